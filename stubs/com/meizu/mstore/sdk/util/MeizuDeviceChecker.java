// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; it tells a Meizu phone by the device maker.
package com.meizu.mstore.sdk.util;

import android.os.Build;

public class MeizuDeviceChecker {
    public static boolean isMeizuDevice() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
