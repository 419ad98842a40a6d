/*
 * Starts third-party SDKs and fetches the device OAID, all through the Application from
 * BaseApp.getInstance, so it must run after BaseApp.onCreate. initOtherSDK is the entry point: it
 * does nothing unless a stored preference flag is true, then starts each SDK in turn and finally
 * calls getOAID, which caches the id in shared preferences under Key.OAID.
 */
package tv.aniu.dzlc.common;

import android.text.TextUtils;

import com.bokecc.livemodule.LiveSDKHelper;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.bugly.crashreport.CrashReport;

import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.OAIDHelper;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class SDKUtils {

    public static void getOAID() {
        // Returns at once when a non-empty OAID is already stored, so repeat calls cost only a
        // preference read.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtil.getData(Key.OAID, ""))) {
            return;
        }
        if (AppUtils.isHuaweiRongYao()) {
            // When AppUtils.isHuaweiRongYao() is true the id comes from AdvertisingIdClient on a
            // new thread, so getOAID returns before the id is stored; a null info or an exception
            // leaves nothing stored, so a later call tries again.
            new Thread(() -> {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(BaseApp.getInstance());
                    if (info != null) {
                        SharedPreferencesUtil.putData(Key.OAID, info.id);
                        String msg = "getAdvertisingIdInfo id=" + info.id + ", isLimitAdTrackingEnabled=" + info.isLimit;
                    }
                } catch (Exception e) {
                    String msg = "getAdvertisingIdInfo Exception: " + e.getMessage();
                }
            }).start();
        } else {
            try {
                // Otherwise OAIDHelper's callback stores the id whenever it arrives; an exception
                // here is caught, leaving nothing stored.
                OAIDHelper helper = new OAIDHelper(oaid -> SharedPreferencesUtil.putData(Key.OAID, oaid));
                helper.getDeviceIds(BaseApp.getInstance());
            } catch (Exception ex) {

            }
        }
    }

    private static void initGetui() {
        PushManager.getInstance().initialize(BaseApp.getInstance());
        // The logger drops every message it receives.
        PushManager.getInstance().setDebugLogger(BaseApp.getInstance(), new IUserLoggerInterface() {
            @Override
            public void log(String log) {
            }
        });
    }

    public static void initOtherSDK() {
        // The flag is read under a key from AppUtils.getKeyStr() and defaults to false, so with
        // nothing saved no SDK starts.
        if (PreferenceHelp.getBoolean(AppUtils.getKeyStr(), false)) {
            // Each SDK has its own try block, so a failing start is printed and the rest still
            // run.
            try {
                CrashReport.initCrashReport(BaseApp.getInstance(), BaseApp.Config.BUGLY_APP_ID, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                LiveSDKHelper.initSDK(BaseApp.getInstance());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                initGetui();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (AppUtils.appName() == 1) {
                    DouYinOpenApiFactory.init(new DouYinOpenConfig(BaseApp.Config.DOU_YIN_KEY));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                initWbSDK();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // oaid
            if (!BaseApp.Config.DEBUG) {
                // Runs only when Config.DEBUG is false, and after the other SDKs have been
                // started.
                getOAID();
            }
        }
    }


    /**
     * 初始化微博SDK
     */
    private static void initWbSDK() {
        // Reading REDIRECT_URL and SCOPE loads BaseConstant if it is not yet loaded, which needs
        // BaseApp.getInstance() to be set.
        AuthInfo mAuthInfo = new AuthInfo(BaseApp.getInstance(), BaseApp.Config.WB_APP_KEY, BaseConstant.REDIRECT_URL, BaseConstant.SCOPE);
        // 注册到新浪微博
        WBAPIFactory.createWBAPI(BaseApp.getInstance()).registerApp(BaseApp.getInstance(), mAuthInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(Exception e) {
            }
        });
    }
}
