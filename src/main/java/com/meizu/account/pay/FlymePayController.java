/*
 * Runs one Flyme-order payment through the Meizu system pay service. The constructor stores the
 * order, coupon choice and listener, and rejects an empty order or a null listener. onStartRequest
 * sends these in a Bundle with action "flyme_pay_new", the order under "flyme_order_info", and the
 * caller's package name. Each outcome that arrives while the listener is set becomes one
 * FlymePayListener.onPayResult call: 0 for success, 100 for a service exception, or the error code
 * passed through PayResultCode.fixCode. Once releaseInfo runs, outcomes are dropped.
 */
package com.meizu.account.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.account.pay.service.IMzSystemPayResponse;
import com.meizu.account.pay.service.IMzSystemPayService;

public class FlymePayController extends BaseController {

    private static final String TAG = "FlymePayController";

    private String mOrderInfo;
    private FlymePayListener mListener;
    /** 选中的优惠券信息 */
    private String mSelectedCoupon;
    /** 是否显示优惠券 */
    private boolean mShouldShowCoupon;


    public FlymePayController(Activity activity, String orderInfo, String selectedCoupon,
                              boolean shouldShowCoupon, FlymePayListener listener) {
        super(activity);
        this.mOrderInfo = orderInfo;
        this.mListener = listener;
        this.mSelectedCoupon = selectedCoupon;
        this.mShouldShowCoupon = shouldShowCoupon;
        // Validation follows the assignments, so a thrown exception leaves no usable controller;
        // selectedCoupon may still be null.
        if (TextUtils.isEmpty(orderInfo) || mListener == null) {
            throw new IllegalArgumentException("Params cant be null!");
        }
    }


    @Override
    protected void onServiceError(int errCode, String message) {
        String errorMsg = "service error : " + message + " , " + errCode;
        // Guards against outcomes that arrive after releaseInfo has nulled the listener.
        if (mListener != null) {
            mListener.onPayResult(PayResultCode.fixCode(errCode), mOrderInfo, message);
        }
    }

    @Override
    protected void onServiceException() {
        if (mListener != null) {
            mListener.onPayResult(100, mOrderInfo, "pay service exception.");
        }
    }

    @Override
    protected void onServiceResult(Bundle data) {
        if (mListener != null) {
            mListener.onPayResult(0, mOrderInfo, null);
        }
    }

    @Override
    protected void onStartRequest(IMzSystemPayService service, IMzSystemPayResponse response) throws RemoteException {
        // No activity means no package name, so the request is skipped silently.
        if (mActivity == null) {
            return;
        }

        String packageName = mActivity.getPackageName();
        Bundle params = new Bundle();
        params.putString("action", "flyme_pay_new");
        params.putString("package", packageName);
        params.putString("flyme_order_info", mOrderInfo);
        params.putString("selected_coupon", mSelectedCoupon);
        // A null coupon goes into the Bundle as a null string.
        params.putBoolean("show_coupon", mShouldShowCoupon);
        // The reply comes back through response, not as a return value.
        service.pay(params, response);
    }

    @Override
    protected void releaseInfo() {
        super.releaseInfo();
        mListener = null;
    }
}
