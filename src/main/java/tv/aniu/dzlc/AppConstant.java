/*
 * Collects app-wide constants: broadcast action names, content, payment and main-list type codes,
 * and web page URLs. Most URLs are built by joining a host with a page path. Every host embeds
 * BaseApp.Config.VERSION_NAME, so pages are versioned by the app version. Static initialization
 * reads BaseApp.getInstance() for the cache path, so the app instance must exist before this class
 * is first touched. Constants holding only a path carry no host and must be joined to one before
 * use. genarateUserListener supplies a listener that opens the login screen.
 */
package tv.aniu.dzlc;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.listener.UserListerner;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * Constant extends this class, so every field here is also reachable through Constant.
 */
public class AppConstant {

    /**
     * broadcast Action
     */
    public static final String ACTION_STATUS_BAR = "status_Bar";
    public static final String ACTION_PAGE_REFRESH = "page_refresh";
    /**
     * The action string contains a space, so matching only works when both sender and receiver use
     * this constant.
     */
    public static final String ACTION_MSG = "new _msg";
    public static final String ACTION_CLEARCACHE = "clear_cache";

    public static final String ACTION_REPLY_COMMENT = "reply_comment";
    public static final String ACTION_PAGE_CLOSE = "page_close";
    public static final String ACTION_MAIN_TABBAR = "main_tabbar";


    public static final String EXPERTSINFO = "expertsinfo";
    public static final String KANPAN = "kanpan";
    /**
     * 应用类型
     */
    public static final String ADID = AppUtils.appName() == 1 ? AppUtils.isHuawei() ? "93" : "38" : "39";


    public static final String REMOTE = "remote";
    public static final String MY_EXPERT_LIST_KRY = "sslietkey";

    public static final String LIVE_AD = "liveAd_data";

    /**
     * Read during class loading from the app's cache directory, which is why BaseApp must already
     * be available.
     */
    private static final String ROOT_PATH = BaseApp.getInstance().getCacheDir().getAbsolutePath();
    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    private static final String IMAGE_SAVE = ROOT_PATH + "/imageCache/";

    /**
     * DZ_VERSION, AN_VERSION and WGP_VERSION all resolve to the same VERSION_NAME.
     */
    public static final String DZ_VERSION = BaseApp.Config.VERSION_NAME;
    public static final String AN_VERSION = DZ_VERSION;
    public static final String WGP_VERSION = AN_VERSION;
    //正式域名
    public static final String DZ_HOST = "https://app.example/" + WGP_VERSION + "/";
    public static final String DZ_LIVING_ACTIVE = "https://app.example/" + BaseApp.Config.VERSION_NAME + "/stock/activity.html";
    public static final String DZ_LIVING_GUEST = "https://app.example/" + BaseApp.Config.VERSION_NAME + "/stock/guest.html";
    /**
     * AN_HOST already ends in "/android/". Constants such as ANZT_INFORMATION therefore resolve to
     * "/android/anzt/InformationDetail.html?id=" under the service host.
     */
    public static final String AN_HOST = "https://service.example/" + WGP_VERSION + "/android/";
    public static final String AN_LIVING_DIALOG_URL = "https://service.example/" + WGP_VERSION + "/activity/bigScreen.html";
    public static final String DZ_LIVING_DIALOG_URL = "https://service.example/" + WGP_VERSION + "/activity/bigScreen.html";

    public static final String WGP_HOST = "https://portal.example/" + WGP_VERSION + "/";
    public static final String ANZT_JGB = AN_HOST + "/anzt/UnPurDetail.html";
    public static final String PROPERTY_URL = "/stock/Property.html#/";//资产总览

    public static final String WGP_FXJSS = WGP_HOST + "wgp_vue/agreementRisk.html#/";
    public static final String WGP_TZFWXY = WGP_HOST + "wgp_vue/agreementConsult.html#/";
    public static final String WGP_HELP = "https://portal.example/" + WGP_VERSION + "/dzcj/aboutEarnings.html";
    public static final String WGP_SELECTION_TIMING = "/wgp_vue/TimingSelection.html?index=1";

    public static final String WGP_ASK_INVITE = WGP_HOST + "wgp_vue/invitationFriend.html";

    /**
     * These URLs are not final and can be reassigned at run time. The help-center and contact-us
     * entries both use type=3 and so produce the same URL.
     */
    public static String URL_HOME_DZ_ABOUTDETAIL = DZ_HOST + "/android/AboutDetail.html?type=0#/";
    public static String URL_HOME_DZ__PRESS_RELEASE = DZ_HOST + "/android/AboutDetail.html?type=58#/";
    public static String URL_HOME_DZ_COMPANY_NOTIFICATION = DZ_HOST + "/android/AboutDetail.html?type=57#/";
    public static String URL_HOME_DZ_COMPANY_PARTNERS = DZ_HOST + "/android/AboutDetail.html?type=1#/";
    public static String URL_HOME_DZ_HELP_CENTER = DZ_HOST + "/android/AboutDetail.html?type=3#/";
    public static String URL_HOME_DZ_CONTACT_US = DZ_HOST + "/android/AboutDetail.html?type=3#/";
    public static String URL_HOME_DZ_NOTICE = DZ_HOST + "/android/AboutDetail.html?type=67#/";

    /**
     * Ends with "orderNumber=", so the caller appends the order number as the last token.
     */
    public static final String ORDER_DES = "/anzt/WatiForPayment.html?orderNumber=";
    /**
     * Ends with "?", so query parameters are appended directly after it.
     */
    public static final String LIVING_BUY_DETAIL = "/FillOrderCourse.html?";//直播购买详情
    public static final String LIVING_BUY_DETAIL_DZCJ = "/SettlementDetail.html?";//直播购买详情
    public static final String WGP_PRODUCTPLAN = "/wgp_vue/productPlan.html";//产品方案
    public static final String WGP_MY_PRODUCTPLAN = "/wgp_vue/myProduct.html";//我的产品方案
    public static final String WGP_PRODUCTPLAN_CODE = "/wgp_vue/invitationCode.html";//产品方案邀请码
    public static final String WGP_RECHARGE = "wgp_vue/RechargeUser.html";// 会员中心

    public static final String AN_KAN_PAN = "/stock/stockReading.html";// 看盘

    public static final String SS_NEWS_DETAIL = "stock/stockInformation.html";// 现货资讯

    /**
     * Both college paths end in "?id=" and expect the id to be appended.
     */
    public static final String COLLEGE_DETAILS = "/wgp_vue/collegeDetails.html?id=";// 学堂详情
    public static final String COLLEGE_VIDEO = "/wgp_vue/collegeVideo.html?id=";// 学堂视频详情

    public static final String PUBLIC_CLASS_DETAIL = "html/video/video_Demand_detail.html";// 点播公开课详情

    /**
     * The type=16000 in this query equals C_TYPE_PL, the comment content type.
     */
    public static final String COMMENT_DETAIL = "html/stock/stock_CommentList.html?type=16000&content_id=";//评论详情

    /**
     * Numeric content-type ids; C_TYPE_ALL uses 0.
     */
    public static final int C_TYPE_AD = 15000;
    public static final int C_TYPE_MY_EXPERTSSLIST = 17000;
    public static final int C_TYPE_ALL = 0;
    public static final int C_TYPE_EXPERT_MSG = 10001;
    public static final int C_TYPE_KUAIXUN = 10002;
    public static final int C_TYPE_KUAIXUN_EXPERT = 10004;
    public static final int C_TYPE_RENWEN = 10003;
    public static final int C_TYPE_XIAOKETANG = 11091; //小课堂
    public static final int C_TYPE_CHAOGUYITIAO = 11047; //操股一条
    public static final int C_TYPE_PL = 16000; //评论类型
    public static final int C_TYPE_GONGKAIKE = 11083; //公开课
    public static final int C_TYPE_SZK = 13088; //炒股实战直播
    public static final int C_TYPE_TGB = 13003;
    public static final int C_TYPE_YHX = 13008;
    public static final int C_TYPE_NRDJ = 13001; //内容大家(财经课堂)
    public static final int C_TYPE_ZJ = 14001; //专家

    public static final String PLAYER_REVIEW = "点播";
    public static final String PLAYER_REPLAY = "回看";

    /**
     * Topic relation codes are strings "1" to "6", not ints.
     */
    public static final String TOPIC_RELATION_SHUOSHUO = "1";
    public static final String TOPIC_RELATION_ZHANGPING = "2";
    public static final String TOPIC_RELATION_PLATE = "3";
    public static final String TOPIC_RELATION_STOCK = "4";
    public static final String TOPIC_RELATION_FUND = "5";
    public static final String TOPIC_RELATION_INTEREST = "6";

    /**
     * Each *_INFORMATION URL ends in "?id=", so the detail id is appended at the end.
     */
    public static final String DZCJ_INFORMATION = DZ_HOST + "android/InformationDetail.html?id=";


    /**
     * Payment outcomes: 0 for WeChat, 1 for Alipay, 2 for cancel.
     */
    public static final int PAYMENT_TYPE_WX = 0;
    public static final int PAYMENT_TYPE_ALI = 1;
    public static final int PAYMENT_CANCEL = 2;

    /**
     * Main list item types, numbered 10 to 15.
     */
    public static final int MAIN_TYPE_MSG = 10;
    public static final int MAIN_TYPE_VIDEO = 11;
    public static final int MAIN_TYPE_VOD = 12;
    public static final int MAIN_TYPE_COURSE = 13;
    public static final int MAIN_TYPE_ALBUM = 14;
    public static final int MAIN_TYPE_AD = 15;
    public static final String ANZT_INFORMATION = AN_HOST + "anzt/InformationDetail.html?id=";
    public static final String WGP_INFORMATION = WGP_HOST + "wgp_vue/InformationDetail.html?id=";

    //xiaoke
    public static final String COURSEDETAIL = DZ_HOST + "android/CourseDetail.html?type=3&hasBuy=1&id="; //课程详情
    public static final String COURSE_DETAIL_AN = AN_HOST + "anzt/CourseDetail.html?id="; //课程详情
    public static final String COURSE_DETAIL_WGP = WGP_HOST + "wgp_vue/TzkCourseDetail.html?id="; //课程详情

    //anzt
    public static final String ONLY_VIP = "wgp_vue/RechargeUser.html?index=1#/";//只开通VIP
    public static final String BECOME_VIP = "android/BlendActivity.html?index=1";//开通VIP
    public static final String USER_RECHARGE = "android/BlendActivity.html?index=0";//用户充值
    public static final String ACTIVATION_CODE = "android/ActivationCode.html";//激活码
    public static final String COURSE_DETAIL = "android/CourseDetail.html";//课程详情
    public static final String SELECTION_TIMING = "android/BlendActivity.html?index=2"; //开通选时
    public static final String SS_DETAIL ="android/SSDetail.html";
    public static final String SELECTION_TIME_DETAIL = "android/SelectingTime.html"; //选时详情

    public static final String ANZT_ABOUT_US = "anzt/AboutMenu.html";//关于我们
    public static final String ANZT_GOLD_KING = "anzt/StockKing.html";//金股王者荣耀
    /**
     * ANZT_BECOME_VIP and ANZT_NEW_VIP hold the same path.
     */
    public static final String ANZT_BECOME_VIP = "anzt/RechargeUser.html?index=1";//开通会员
    public static final String ANZT_SELECTION_TIMING = "anzt/RechargeUser.html?index=2";//开通选时
    public static final String ANZT_SS_DETAIL = "dzcj/SSDetail.html";//选时详情
    public static final String ANZT_NEW_VIP = "anzt/RechargeUser.html?index=1";//新手会员
    public static final String MYCOUPON = "android/MyCoupon.html"; //我的优惠券
    public static final String ORDERLIST = "android/OrderList.html"; //订单列表


    /**
     * Returns a new lambda on each call. When invoked with a context, it asks the LoginManager
     * singleton to show the login screen.
     */
    public static UserListerner genarateUserListener() {
        return (context) -> {
            LoginManager.getInstance().showLogin(context);
        };
    }
}
