// Stand-in for the CC live module's (com.bokecc.livemodule, not served) size helper: dp to pixels.
package com.bokecc.livemodule.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
