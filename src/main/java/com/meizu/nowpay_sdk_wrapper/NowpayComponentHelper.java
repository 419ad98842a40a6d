/*
 * Adapts the WechatPayPlugin result callback to three abstract outcomes that subclasses implement:
 * canceled, error and success. startPay obtains the plugin's shared instance, binds it to the
 * activity, installs a loading dialog and registers this object as receiver before paying. The
 * plugin later calls onIpaynowTransResult, which hands the raw codes to NowpayResult for
 * classification. release detaches the dialog and receiver so the shared plugin stops calling back
 * here.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.meizu.open.pay.R;
import com.meizu.pay_base_channel.PayChannelLoger;

abstract class NowpayComponentHelper implements ReceivePayResult {

    private static final String TAG = "NowpayComponentHelper";

    private Activity mActivity;

    private WechatPayPlugin mPayPlugin;

    NowpayComponentHelper(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onIpaynowTransResult(ResponseParams result) {
        // A missing result is reported as error code "-1" with the localized unknown-error text
        // instead of being dropped.
        if (result == null) {
            PayChannelLoger.e(TAG, "onIpaynowTransResult result ResponseParams is null!");
            onError("-1",mActivity.getString(R.string.pay_base_channel_pay_unknown_error));
            return;
        }
        NowpayResult nowpayResult = new NowpayResult(result.respCode, result.respMsg, result.errorCode);
        nowpayResult.parseResult(mActivity, new NowpayResult.Result() {
            @Override
            public void onNowPayCanceled() {
                NowpayComponentHelper.this.onCanceled();
            }

            @Override
            public void onNowPayError(String errorCode, String errorMsg) {
                NowpayComponentHelper.this.onError(errorCode, errorMsg);
            }

            @Override
            public void onNowPaySuccess(String errorCode) {
                NowpayComponentHelper.this.onSuccess(errorCode);
            }
        });
    }

    protected abstract void onCanceled();

    protected abstract void onError(String errorCode, String errorMessage);

    protected abstract void onSuccess(String errorCode);

    public void release() {
        if (mPayPlugin != null) {
            PayChannelLoger.w(TAG, "release nowpay instance");
            // getInstance returns a shared plugin, so clearing its receiver keeps a later result
            // from reaching this helper and its activity.
            mPayPlugin.setCustomDialog(null).setCallResultReceiver(null);
            mPayPlugin = null;
        }
    }

    public void startPay(String chargeInfo) {
        PayChannelLoger.w(TAG, "init nowpay instance");

        mPayPlugin = WechatPayPlugin.getInstance();
        mPayPlugin.init(mActivity);
        mPayPlugin.setCustomDialog(new NowpayLoading(mActivity)).setCallResultReceiver(this);

        mPayPlugin.pay(chargeInfo);
    }
}
