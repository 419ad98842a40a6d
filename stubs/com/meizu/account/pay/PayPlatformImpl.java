// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; external and order payments are reported as cancelled (unpaid).
package com.meizu.account.pay;

import android.app.Activity;

public class PayPlatformImpl {
    public static IPayController extPay(Activity activity, String token, String couponId, boolean showCoupon, ExtPayListener callback) {
        ExtPayController controller = new ExtPayController(activity, token, couponId, showCoupon, callback);
        controller.start();
        return controller;
    }

    public static IPayController pay(Activity activity, OutTradeOrderInfo outTradeOrderInfo, PayListener callback) {
        if (callback != null) {
            callback.onPayResult(PayResultCode.PAY_CANCELED, outTradeOrderInfo, "pay service not available");
        }
        return () -> {
        };
    }
}
