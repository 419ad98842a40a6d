// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; Flyme payments start a controller that reports them as cancelled (unpaid).
package com.meizu.account.pay;

import android.app.Activity;
import android.content.Context;

public class MzPayPlatform {
    public static boolean isCouponPayEnable(Context context) {
        return true;
    }

    public static IPayController flymePay(Activity activity, String token, FlymePayListener callback) {
        FlymePayController controller = new FlymePayController(activity, token, null, true, callback);
        controller.start();
        return controller;
    }

    public static IPayController flymePayPreSelectCoupon(Activity activity, String token, String couponId, FlymePayListener callback) {
        FlymePayController controller = new FlymePayController(activity, token, couponId, false, callback);
        controller.start();
        return controller;
    }
}
