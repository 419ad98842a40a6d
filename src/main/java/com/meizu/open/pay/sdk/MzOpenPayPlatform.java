/*
 * Serves as the public pay entry point: every method first runs logPaySdkVersion, then checks the
 * same guard. When the H5 page debug switch is on or coupon pay is disabled for the activity, it
 * returns a controller whose releasePay does nothing. Otherwise it forwards to PayPlatformImpl or
 * MzPayPlatform and returns their controller.
 */
package com.meizu.open.pay.sdk;

import android.app.Activity;

import com.meizu.account.pay.ExtPayListener;
import com.meizu.account.pay.FlymePayListener;
import com.meizu.account.pay.IPayController;
import com.meizu.account.pay.MzPayPlatform;
import com.meizu.account.pay.OutTradeOrderInfo;
import com.meizu.account.pay.PayListener;
import com.meizu.account.pay.PayPlatformImpl;
import com.meizu.open.pay.sdk.hybrid_left.PageConstants;

public class MzOpenPayPlatform {
    private static final String TAG = "MzOpenPayPlatform";

    public static IPayController extOpenPay(Activity activity, String token, String uiParam, ExtPayListener callback) {
        logPaySdkVersion();
        // No callback is invoked when the guard returns the empty controller, so a caller waiting
        // on its listener hears nothing in that case.
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        // Unlike extPayPreSelectCoupon, this passes a null coupon id and true as the flag argument
        // to PayPlatformImpl.extPay.
        return PayPlatformImpl.extPay(activity, token, null, true, callback);
    }

    public static IPayController extPayPreSelectCoupon(Activity activity, String token, String couponId, String uiParam, ExtPayListener callback) {
        logPaySdkVersion();
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        return PayPlatformImpl.extPay(activity, token, couponId, false, callback);
    }

    @Deprecated
    public static IPayController openPlatformPay(Activity activity, OutTradeOrderInfo outTradeOrderInfo, String uiParam, PayListener callback) {
        logPaySdkVersion();
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        return PayPlatformImpl.pay(activity, outTradeOrderInfo, callback);
    }

    @Deprecated
    public static IPayController openPay(Activity activity, OutTradeOrderInfo outTradeOrderInfo, String uiParam, PayListener callback) {
        logPaySdkVersion();
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        return PayPlatformImpl.pay(activity, outTradeOrderInfo, callback);
    }

    public static IPayController flymePay(Activity activity, String token, String uiParam, FlymePayListener callback) {
        logPaySdkVersion();
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        return MzPayPlatform.flymePay(activity, token, callback);
    }

    public static IPayController flymePayPreSelectCoupon(Activity activity, String token, String couponId, String uiParam, FlymePayListener callback) {
        logPaySdkVersion();
        if (PageConstants.isH5PageDebug(activity) || !MzPayPlatform.isCouponPayEnable(activity)) {
            return new EmptyController();
        }
        return MzPayPlatform.flymePayPreSelectCoupon(activity, token, couponId, callback);
    }

    private static void logPaySdkVersion() {
    }

    /**
     * Returned when the guard blocks payment; since nothing was started, releasePay has nothing to
     * release.
     */
    private static class EmptyController implements IPayController {

        @Override
        public void releasePay() {

        }
    }
}
