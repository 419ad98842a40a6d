// Stand-in for the K-line library's size helper (com.nordaza.klinelib, not served): dp to px.
package com.nordaza.klinelib.f;

import android.content.Context;

public class d_2 {
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
