// Stand-in for the Meizu pay SDK's package check (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static boolean checkAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
