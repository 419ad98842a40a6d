/*
 * Static helpers that share little state. The click guards keep their last times in static fields.
 * appName maps the configured label to a number, which getKeyStr uses to pick the consent key that
 * checkAgreement reads. Time checks use the device clock and default time zone, device checks read
 * Build fields, and the channel comes from manifest meta-data.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.helper.PreferenceHelp;

/**
 * App-wide helpers: which app variant runs, double-click guards, times, device and channel info.
 */
public class AppUtils {
    public static String APP_IP = "";// 本机ip
    public static String App_Cookie = "";// 访问cookie

    private static long lastClickTime;
    /**
     * Set while the main-loop message that accepted a tap runs, and cleared by a posted runnable,
     * so the same tap checked again in that message passes.
     */
    private static boolean tapInProgress;
    private static long myLastClickTime;
    private static long myLongLastClickTime;

    /**
     * 1 dzcj, 2 anzt, 3 wgp, 4 any other label.
     */
    public static int appName() {
        String label = BaseApp.Config.APPLABEL;
        if ("dzcj".equals(label)) {
            return 1;
        } else if ("anzt".equals(label)) {
            return 2;
        } else if ("wgp".equals(label)) {
            return 3;
        }
        return 4;
    }

    // 防止快速重复点击
    public static boolean isFastDoubleClick() {
        // The same tap checked again (by a base class and its subclass) within its main-loop
        // message is not a second tap.
        if (tapInProgress) {
            return false;
        }
        long time = System.currentTimeMillis();
        // Example: taps at 1000 and 1300 ms give 300 < 500, so the second is a double click. A
        // rejected tap does not update the time, so a tap at 1600 ms is compared with 1000 and
        // passes at 600.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        tapInProgress = true;
        // When called on the main thread, this runnable runs after the current message, so the
        // flag covers only the handling of this tap.
        new Handler(Looper.getMainLooper()).post(() -> tapInProgress = false);
        return false;
    }

    public static boolean isMyFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The same guard with a 1 s window and its own timestamp, independent of
        // isFastDoubleClick.
        if (time - myLastClickTime < 1000) {
            return true;
        }
        myLastClickTime = time;
        return false;
    }

    public static boolean isMyLongFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A 3 s window with yet another timestamp of its own.
        if (time - myLongLastClickTime < 3000) {
            return true;
        }
        myLongLastClickTime = time;
        return false;
    }

    /**
     * Returns true (and tells the user) when WeChat cannot take the request.
     */
    public static boolean checkWeChatEnv(IWXAPI api, String appId) {
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.showShortText("您还未安装微信客户端");
            return true;
        }
        // The app is registered only when WeChat is installed; true means the caller should stop.
        api.registerApp(appId);
        return false;
    }

    // 渠道号，来自清单的 CHANNEL meta-data
    public static String getMarketChannel() {
        try {
            Context context = BaseApp.getInstance();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The meta-data value may be stored as a number or a string; String.valueOf turns
            // either into text.
            if (metaData != null && metaData.get("CHANNEL") != null) {
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Days from the given yyyy-MM-dd date to today; 0 when it does not parse.
     */
    public static int calcuDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Surrounding spaces are trimmed before parsing. A null date throws and so yields 0.
            Date day = format.parse(date.trim());
            // Today is formatted and parsed again to drop the time of day, so both values are at
            // midnight.
            Date today = format.parse(format.format(new Date()));
            // Three days before today gives 3; a future date gives a negative number.
            return (int) ((today.getTime() - day.getTime()) / (24 * 60 * 60 * 1000L));
        } catch (Exception e) {
            return 0;
        }
    }

    // unix时间戳(秒)
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getCurrentHMSTime() {
        return new SimpleDateFormat("HHmmss", Locale.CHINA).format(new Date());
    }

    public static String convertTime(String time, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            // On an unparsable time or an invalid pattern, the input is returned unchanged.
            return time;
        }
    }

    /**
     * True when now lies between start and end, both given as yyyy-MM-ddHH:mm.
     */
    public static boolean checkTime(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.CHINA);
            long now = System.currentTimeMillis();
            // Both ends are inclusive. The pattern expects the date followed directly by HH:mm,
            // with no space between them.
            return now >= format.parse(startTime).getTime() && now <= format.parse(endTime).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null or unparsable start or end gives false.
            return false;
        }
    }

    private static int minuteOfDay() {
        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight: 9:15 is 555 and 15:00 is 900.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static boolean isWeekday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    // 交易时段(含集合竞价) 9:15-15:00
    public static boolean judgeIsSetBiddingTime() {
        int minute = minuteOfDay();
        // Both bounds are inclusive and only Monday to Friday count; public holidays are not
        // checked.
        return isWeekday() && minute >= 9 * 60 + 15 && minute <= 15 * 60;
    }

    // 开盘(9:30)之后
    public static boolean judgeAfterTime() {
        // Unlike judgeIsSetBiddingTime there is no weekday check; this is true from 9:30 until
        // midnight on any day.
        return minuteOfDay() >= 9 * 60 + 30;
    }

    /**
     * True when the time of day lies between start and end, both HH:mm.
     */
    public static boolean isCurrentBetweenTime(String start, String end) {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // String comparison orders correctly only for zero-padded HH:mm, as in "09:05" < "10:00".
        // A range that crosses midnight, such as 22:00 to 02:00, never matches.
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiRongYao() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isPad() {
        // Large and xlarge screen layouts both count as a pad.
        return (BaseApp.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha runs from 0 to 1 and applies to the whole activity window.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    // 同意隐私协议的偏好键, 每个应用一个(2和4共用)
    public static String getKeyStr() {
        switch (appName()) {
            case 2:
            case 4:
                // Variants 2 and 4 share one consent key, so consent given in either counts for
                // both.
                return "anzt_agree";
            case 3:
                return "wgp_agree";
            default:
                return "dzcj_agree";
        }
    }

    public static boolean checkAgreement() {
        return PreferenceHelp.getBoolean(getKeyStr(), false);
    }

    public static String getDeviceId() {
        return getAndroid();
    }

    public static String getAndroid() {
        // The device id is the system ANDROID_ID setting read through the content resolver.
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPackageName() {
        return BaseApp.getInstance().getPackageName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    public static String getRomNameVersionCode() {
        return Build.MANUFACTURER + "_" + Build.DISPLAY;
    }

    // 是否头条渠道
    public static boolean isTouTiaoSDK() {
        // A case-insensitive substring match on the channel; an empty channel gives false.
        return getMarketChannel().toLowerCase(Locale.ROOT).contains("toutiao");
    }

    // 618大促期间(6月1日-18日)
    public static boolean is618() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, which the constant accounts for. This covers June 1 to
        // 18 inclusive in the device time zone.
        return calendar.get(Calendar.MONTH) == Calendar.JUNE && calendar.get(Calendar.DAY_OF_MONTH) <= 18;
    }

    // 双11大促期间(11月1日-11日)
    public static boolean isDouble11() {
        Calendar calendar = Calendar.getInstance();
        // November 1 to 11 inclusive, by the device clock.
        return calendar.get(Calendar.MONTH) == Calendar.NOVEMBER && calendar.get(Calendar.DAY_OF_MONTH) <= 11;
    }

    // 状态栏高度
    public static int getStateBar2(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system status_bar_height dimen by name, and returns 0 when the platform has
        // none.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The UTF-8 text of a Base64 string passed in by a web page; the input itself when it is not
     * Base64.
     */
    public static String decodeBase64Str(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            // Non-Base64 input throws IllegalArgumentException and is returned unchanged. Text
            // that happens to be valid Base64 is decoded as well.
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }

    public static boolean isContainsLetter(String str) {
        // matches needs the whole string to fit, hence the .* on both sides; true when any ASCII
        // letter appears.
        return str != null && str.matches(".*[a-zA-Z]+.*");
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity checks that some app can handle the url before starting it, so no
        // ActivityNotFoundException is thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showShortText("未找到可以打开的应用");
        }
    }

    /**
     * The type raw&lt;args&gt; for JSON parsing; raw itself when no args are given.
     */
    public static Type type(final Class<?> raw, final Type... args) {
        if (args == null || args.length == 0) {
            return raw;
        }
        // A hand-built ParameterizedType lets a JSON parser see generic arguments. For example,
        // type(List.class, User.class) stands for List<User>, and calls can nest for deeper
        // generics.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                // No owner type is given, so this suits top-level classes.
                return null;
            }

            @Override
            public String toString() {
                return raw.getName() + Arrays.toString(args);
            }
        };
    }
}
