/*
 * Connects the WeChat channel helper to the shared third-party client flow. invokePay starts the
 * helper with the charge's query string, and the helper's outcomes become the base client's
 * cancel, error and success notifications.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

public class NowpayWxClient extends ThirdPartyBaseClient {
    private static final String TAG = "NowpayWxClient";

    private NowpayComponentHelper mNowpayHelper;

    public NowpayWxClient(Activity activity, Handler handler, IPayResultListener payResultListener, String chargeInfo) {
        super(activity, handler, payResultListener, chargeInfo);

        mNowpayHelper = new NowpayComponentHelper(activity) {
            @Override
            protected void onCanceled() {
                NowpayWxClient.this.notifyCanceled();
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                // An error that arrives with an empty message is treated as a cancellation, so the
                // caller never gets an error without text.
                if (!TextUtils.isEmpty(errorMessage)) {
                    PayChannelLoger.e(TAG, errorCode, errorMessage);
                    NowpayWxClient.this.notifyError(errorMessage);
                } else {

                    PayChannelLoger.e(TAG, errorCode, errorMessage);
                    NowpayWxClient.this.notifyCanceled();
                }
            }

            @Override
            protected void onSuccess(String errorCode) {
                NowpayWxClient.this.notifySuccess();
            }

        };
    }

    @Override
    protected void invokePay() {
        mNowpayHelper.startPay(mChargeInfo.query);
    }

    @Override
    public void release() {
        // The helper is set to null here, so invokePay must not run after release.
        mNowpayHelper.release();
        mNowpayHelper = null;
    }
}
