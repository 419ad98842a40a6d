/*
 * Static getters and setters over one private SharedPreferences file named by NAME, which is
 * looked up through the application instance on every call. Writes use apply, so the new value is
 * readable at once while the disk write finishes asynchronously.
 */
package tv.aniu.dzlc.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import tv.aniu.dzlc.common.BaseApp;

/**
 * 应用的简单配置（登录信息、是否同意隐私协议、首次启动等），保存在一个 SharedPreferences 文件中
 */
public class PreferenceHelp {

    private static final String NAME = "preference_help";

    private PreferenceHelp() {
    }

    private static SharedPreferences getPreferences() {
        return BaseApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A key that was never written reads as an empty string, not null.
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有调用过 setNotFirst(key) 时为 true
     */
    public static boolean isFirst(String key) {
        // The default of true makes a key that was never written count as the first time;
        // setNotFirst stores false, after which this returns false.
        return getPreferences().getBoolean(key, true);
    }

    public static void setNotFirst(String key) {
        putBoolean(key, false);
    }
}
