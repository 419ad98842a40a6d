// Stand-in for the K-line library's size helper (com.nordaza.klinelib, not served).
package com.nordaza.klinelib.utils;

import android.content.Context;

public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
