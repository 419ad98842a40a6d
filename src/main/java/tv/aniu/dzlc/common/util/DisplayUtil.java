/*
 * Reads the application's current display metrics and resources on each call, so the results
 * follow the configuration in effect at that moment.
 */
package tv.aniu.dzlc.common.util;

import android.util.DisplayMetrics;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Screen sizes and dp conversion, read from the application's display metrics.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return BaseApp.getInstance().getResources().getDisplayMetrics();
    }

    public static int dip2px(double dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 1.5 dp at
        // density 3.0 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    public static int getDimensionPixelSize(int dimenId) {
        return BaseApp.getInstance().getResources().getDimensionPixelSize(dimenId);
    }
}
