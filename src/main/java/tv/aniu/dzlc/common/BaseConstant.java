/*
 * Holds app-wide constants and a few mutable static switches; its static setup reads the device
 * type and the app's cache directory once, the first time the class is used.
 */
package tv.aniu.dzlc.common;

import tv.aniu.dzlc.common.util.AppUtils;

/**
 * 描述      基础常量
 */
public class BaseConstant {
    public static boolean isOpenMonitorNetwork = false;//监听网络状态默认未打开

    // 客户端
    public static final String CLIENT = AppUtils.isPad() ? "4" : "3";

    // 应用缓存目录
    public static final String ROOT_PATH = BaseApp.getInstance().getCacheDir().getAbsolutePath();

    /**
     * Built from ROOT_PATH, which calls BaseApp.getInstance() during class setup, so this class
     * must first be used after BaseApp.onCreate has stored the instance or setup throws. With a
     * cache dir of /x/cache the value is /x/cache/imageCache/, ending in a slash so a file name
     * can be appended directly.
     */
    public static final String IMAGE_SAVE = ROOT_PATH + "/imageCache/";

    public static final int ALIPAY_SDK_PAY_FLAG = 34;
    public static final int MEIZU_SDK_PAY_FLAG = 51;

    /**
     * A four-character string, so a code of "0" or the int 0 does not match it.
     */
    public static final String RET_CODE_SUCCESS = "0000";
    public static final int LIANYUN_PAY = 2;

    public static boolean screenshotShare = false;// 截屏分享 开关控制
    public static final String ACTION_CLOSE_SCREEENSHOT = "close_screenshot";

    /**
     * Mutable; starts at 0, which matches none of the four type codes below, 1 to 4.
     */
    public static int WX_RESPONSE_TYPE = 0;
    public static final int WX_RESPONSE_TYPE_LOGIN = 0x0001;
    public static final int WX_RESPONSE_TYPE_SHARE = 0x0002;
    public static final int WX_RESPONSE_TYPE_BIND = 0x0003;
    public static final int WX_RESPONSE_TYPE_PAY = 0x0004;

    public static final String ACTION_WX_LOGIN = "wx_login";
    public static final String ACTION_WX_BIND = "wx_bind";
    public static final String ACTION_WXPAY = "action_wxpay";
    public static final String ACTION_YSFPAY = "action_ysfpay";
    // 抖音Action
    public static final String ACTION_DY_LOGIN = "dy_login";

    public static final int ASC = 1;
    public static final int DESC = -1;
    public static final int NOSORT = 0;

    // 微博重定向地址。请注意这个定义要与你新浪后台设置的重定向地址一致。
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    // 微博授权所需的权限，可选。
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
}
