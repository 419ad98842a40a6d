/*
 * Base Application that stores itself in a static field so any code can reach the app context
 * through getInstance, and keeps process-wide static settings in Config. onCreate runs the
 * subclass hook initConfig first and only then publishes the instance and sets tempCL.
 */
package tv.aniu.dzlc.common;

import android.annotation.SuppressLint;
import android.app.Application;

import tv.aniu.dzlc.common.listener.UserListerner;

public abstract class BaseApp extends Application {

    @SuppressLint("StaticFieldLeak")
    private static volatile Application mInstance = null;//提供外部的全局Context(Application类型)

    protected abstract void initConfig();//留给子类初始化各个配置的抽象方法

    public static Application getInstance() {//提供一个全局唯一的Application对象
        return mInstance;
    }

    /**
     * Starts false in each new process and becomes true once onCreate finishes its setup.
     */
    public static boolean tempCL = false;
    public static boolean isColdLaunch;

    @Override
    public void onCreate() {//程序启动时执行的回调函数
        super.onCreate();
        // Runs before mInstance is set, so inside initConfig getInstance still returns null, and
        // anything reached from there that reads it, such as BaseConstant's ROOT_PATH setup,
        // fails.
        initConfig();//初始化各个配置
        mInstance = this;//保存当前Application对象到类变量中进行保存
        tempCL = true;
    }

    @Override
    public void onLowMemory() {//系统内存不足时执行的回调函数
        super.onLowMemory();
        System.gc();//提醒系统回收内存
    }

    /**
     * Every field here is static and mutable and none is assigned in this class, so each holds its
     * Java default of 0, false or null until set; SDKUtils reads several of them.
     */
    public static class Config {
        public static int APPICON = 0;// app图标
        public static String APPLABEL;// app标题
        public static String APPID;//app分配id
        public static String APPLICATION_ID;//原包名
        public static String VERSION_NAME;//版本名
        public static int VERSION_CODE;//版本号
        public static String DEVID;
        public static boolean DEBUG;//是否开启debug模式
        public static UserListerner userListerner;
        public static String BUGLY_APP_ID;//Bugly的AppId

        public static String WX_APP_ID;
        public static String WX_APP_SERCRET;
        public static String CTC_APPID;
        public static String CTC_APPSECRET;
        public static String CUCC_APPID;
        public static String CUCC_APPSECRET;
        public static String CMCC_APPID;
        public static String CMCC_APPKEY;
        public static String MINI_PROGRAM_ID;


        public static String WB_APP_KEY;//微博 AppKey
        public static String CC_LIVE_ID;
        public static String CC_ROOM_ID;
        public static String SIGN;
        public static String DOU_YIN_KEY;
        public static String DOU_YIN_SECRET;
        public static String FILE_PROVIDER;
        public static String DD_APP_ID;
        public static String QQ_APP_ID;
        public static String MZ_APP_KEY;
        public static String WRITE_KEY;

    }
}
