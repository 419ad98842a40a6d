/*
 * Sets up the application process: initConfig copies build-time constants and the launcher icon
 * into Config fields, and onCreate, after the base class has run, sets up preferences under
 * "APP_DZCJ", sets Config.userListerner, loads the msaoaidsec native library and registers
 * lifecycle callbacks. Those callbacks count started activities and post AppBackgroundEvent on the
 * default EventBus when the count reaches zero.
 */
package tv.aniu.app.dzlc;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.AppBackgroundEvent;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class MyApplication extends BaseApp {

    public MyApplication() {
    }

    @Override
    protected void initConfig() {
        // Every value except the icon, which comes from resources, is read from BuildConfig, so
        // changing a value means changing the build constants rather than this method.
        Config.DEBUG = BuildConfig.DEBUG;
        Config.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        Config.APPLABEL = BuildConfig.APPLABEL;
        Config.APPICON = R.drawable.app_launcher_dzcj;
        Config.VERSION_CODE = BuildConfig.VERSION_CODE;
        Config.VERSION_NAME = BuildConfig.VERSION_NAME;

        Config.WX_APP_ID = BuildConfig.WX_APP_ID;
        Config.DD_APP_ID = BuildConfig.DD_APP_ID;
        Config.WX_APP_SERCRET = BuildConfig.WX_APP_SERCRET;

        Config.BUGLY_APP_ID = BuildConfig.BUGLY_APP_ID;

        Config.WB_APP_KEY = BuildConfig.WB_APP_KEY;
        Config.QQ_APP_ID = BuildConfig.QQ_APP_ID;
        Config.FILE_PROVIDER = BuildConfig.FILE_PROVIDER;

        Config.CC_LIVE_ID = BuildConfig.CC_LIVE_ID;
        Config.CC_ROOM_ID = BuildConfig.CC_ROOM_ID;

        Config.DEVID = BuildConfig.DEVID;
        Config.SIGN = BuildConfig.SIGN;
        Config.MZ_APP_KEY = BuildConfig.MZ_APP_KEY;

        Config.CTC_APPID = BuildConfig.CTC_APPID;
        Config.CTC_APPSECRET = BuildConfig.CTC_APPSECRET;

        Config.CMCC_APPID = BuildConfig.CMCC_APPID;
        Config.CMCC_APPKEY = BuildConfig.CMCC_APPKEY;

        Config.CUCC_APPID = BuildConfig.CUCC_APPID;
        Config.CUCC_APPSECRET = BuildConfig.CUCC_APPSECRET;

        Config.APPID = BuildConfig.APPID;
        Config.WRITE_KEY = BuildConfig.WRITE_KEY;

        Config.DOU_YIN_KEY = BuildConfig.DOU_YIN_KEY;
        Config.DOU_YIN_SECRET = BuildConfig.DOU_YIN_SECRET;

        Config.MINI_PROGRAM_ID = BuildConfig.MINI_PROGRAM_ID;

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The returned instance is discarded, so this line runs only for whatever setup
        // getInstance performs with the application and the name "APP_DZCJ".
        SharedPreferencesUtil.getInstance(getInstance(), "APP_DZCJ");
        // After super.onCreate(): AppConstant reads the application when it loads.
        Config.userListerner = AppConstant.genarateUserListener();

        System.loadLibrary("msaoaidsec");

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks for a collection after the base handling; System.gc is only a request the VM may
        // ignore.
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Number of activities between onStart and onStop, starting at 0. Example: going from A to B
     * starts B (count 2) before A stops (count 1), so nothing is posted; pressing Home then stops
     * B, the count reaches 0 and the event is posted.
     */
    private int activityAount = 0;
    // Posts AppBackgroundEvent once the last started activity stops
    ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityAount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            // Zero is also reached when the last activity finishes, so the event marks leaving the
            // foreground for any reason.
            if (activityAount == 0) {
                EventBus.getDefault().post(new AppBackgroundEvent());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

}
