/*
 * Wraps the check and the runtime request of one vendor permission that gives access to the OAID,
 * using the AndroidX compat helpers.
 */
package tv.aniu.dzlc.user.promotion;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * OPPO 推广：OAID 权限
 */
public class OppoPromotionUtils {
    public static final String PERMISSION_OAID = "com.oplus.permission.OBTAIN_OAID";

    /**
     * @return PackageManager.PERMISSION_GRANTED(0) 已授权，PERMISSION_DENIED(-1) 未授权
     */
    public static int checkOAIDPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, PERMISSION_OAID);
    }

    public static void requestOAIDPermission(Activity activity, int requestCode) {
        // Returns at once; the result comes later to the activity's onRequestPermissionsResult
        // with the same requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION_OAID}, requestCode);
    }
}
