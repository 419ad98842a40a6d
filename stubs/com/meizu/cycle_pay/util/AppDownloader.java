// Stand-in for the Meizu pay SDK's app-store download helper (com.meizu.cycle_pay), which no registry here serves; the Meizu store is never present here, so it reports the failure with the given message.
package com.meizu.cycle_pay.util;

import android.app.Activity;

import com.meizu.cycle_pay.interfaces.IBaseListener;

public class AppDownloader {
    public static final int CODE_APP_NEEDED = 1004;

    public static void downloadFromMStore(Activity activity, String message, String packageName, IBaseListener listener) {
        if (listener != null) {
            listener.onFailed(CODE_APP_NEEDED, message);
        }
    }
}
