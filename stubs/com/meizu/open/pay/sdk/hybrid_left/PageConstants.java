// Stand-in for the Meizu pay SDK's page settings (com.meizu.open.pay.sdk), which no registry here serves; H5 page debug is always off.
package com.meizu.open.pay.sdk.hybrid_left;

import android.content.Context;

public class PageConstants {
    public static boolean isH5PageDebug(Context context) {
        return false;
    }
}
