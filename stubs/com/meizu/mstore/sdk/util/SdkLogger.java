// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; its logger, which writes to the Android log while enabled.
package com.meizu.mstore.sdk.util;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "MzAppCenterSdk";
    private static boolean enabled;

    public static final Logger logger = new Logger();

    public static void enable(boolean isDebug) {
        enabled = isDebug;
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static class Logger {
        public void log(String message) {
            if (enabled) {
                Log.d(TAG, message);
            }
        }
    }
}
