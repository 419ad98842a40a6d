/*
 * Reads the active network from ConnectivityManager to report whether the device is online and
 * what kind of link it uses, as a code or a string. It also reads the network operator name. Each
 * call queries the system again, with no caching.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Network state of the device.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active. Callers treat null as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(false);
    }

    /**
     * With showToast, tells the user when there is no network.
     */
    public static boolean isNetworkAvailable(boolean showToast) {
        NetworkInfo info = activeNetwork();
        boolean available = info != null && info.isConnected();
        if (!available && showToast) {
            // The message tells the user the network is unavailable and asks them to check the
            // network settings.
            ToastUtil.showShortText("网络不可用，请检查网络设置");
        }
        return available;
    }

    /**
     * 0 no network, 1 wifi, 2 mobile, 3 other.
     */
    public static int getNetType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any connected type other than wifi or mobile, such as ethernet or VPN, gives 3.
        return 3;
    }

    public static String getNetTypeStr() {
        switch (getNetType()) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                // Code 0 (offline) and any other value map to "none".
                return "none";
        }
    }

    public static String getOperatorName() {
        TelephonyManager manager = (TelephonyManager) BaseApp.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Gives "" when the telephony service is unavailable, for example on devices without it.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
