/*
 * Collects shared String constants used as keys, names, separators and labels, with a private
 * constructor. Every constant except APPNAME is a literal, so the compiler copies its value into
 * each class that uses it, and changing a value means recompiling those classes.
 */
package tv.aniu.dzlc.common;

/**
 * @Description 常量
 */
public class Key {
    /**
     * Private so Key is used only through its static fields.
     */
    private Key() {
    }

    /**
     * NIL, ZERO, ONE, TWO and THREE are strings, not numbers, so they match text values such as
     * "1" but never an int.
     */
    public static final String NIL = "";
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String ASK_WGP = "ask_wgp";
    public static final String STOCK_WGP = "stock_wgp";

    public static final String HTTP = "http";
    /**
     * Not a compile-time constant: it copies BaseApp.Config.APPLABEL once, when Key is first
     * loaded, so if APPLABEL is set later APPNAME keeps the earlier value, which may be null.
     */
    public static final String APPNAME = BaseApp.Config.APPLABEL;

    public static final String USER_INFO = "user_info";
    public static final String INIT_SDK = "init_sdk";

    public static final String REFRESH = "refresh";
    /**
     * LINE, COMMA and the other separators below are one character long except DOUBLE_LINE and
     * DOUBLE_SPACE, which are two; joining "a" and "b" with COMMA gives "a,b".
     */
    public static final String LINE = "-";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String DOUBLE_LINE = "--";
    public static final String SPACE = " ";
    public static final String DOUBLE_SPACE = "  ";
    public static final String SLASH = "/";
    /**
     * Starts with $, which regular expressions treat as special, so replacing it calls for
     * String.replace or Pattern.quote rather than using it as a raw replaceAll pattern.
     */
    public static final String IMG_PLACEHOLDER = "$img";
    public static final String ULINE = "_";
    public static final String FK = "feng_kou"; // 风控
    public static final String FLOW_DIALOG = "flow_dialog";
    public static final String IS_SHOW_FLOWDIALOG = "isShowFlowDialog";
    public static final String CHECK_VISIBLE = "check_visible";

    public static final String DATA = "data";
    public static final String STOP = "stop";
    public static final String RESET_WEBVIEW_HEIGHT = "resetWebViewHeight";
    public static final String REFRESH_WEBVIEW = "refreshWebView";

    public static final String USER_UPDATED = "userUpdated";
    public static final String REFRESH_MONEY_NUMS = "refreshmoneynus";

    public static final String REFRESH_FUND = "refresh_fund";
    public static final String REFRESH_FUNDLIST = "refresh_fundlist";
    public static final String FOLLOW_CHANGED = "follow_changed";
    public static final String RIGHTS_UPDATED = "rightsUpdated";
    public static final String PNO = "pno";
    public static final String JZ = "jz";
    public static final String PSIZE = "psize";
    public static final String CHANNELID = "channelId";
    public static final String ADDRESS = "address";
    public static final String POSTCODE = "postcode";
    public static final String LINKMAN = "linkman";
    public static final String MOBILE = "mobile";
    public static final String PRODUCT_ID = "productId";
    public static final String DEVICEID = "deviceId";
    /**
     * SDKUtils uses this as the preference key under which a fetched OAID is stored and later
     * checked.
     */
    public static final String OAID = "oaid";
    public static final String NICKNAME = "nickname";
    public static final String CUSTOMER_INFO = "customerInfo";
    /**
     * Differs from CUSTOMER_INFO only by letter case; string keys are case-sensitive, so the two
     * never address the same entry.
     */
    public static final String CUSTOMERINFO = "customerinfo";
    /**
     * The value is add_time, not the constant's name, so lookups must use that string.
     */
    public static final String ADD_COLSE_TIME = "add_time";
    public static final String ENDTIME = "endTime";
    public static final String EXPERTUIDS = "expertUids";
    public static final String STARTTIME = "startTime";
    public static final String ONLY_LIVE_PRG = "onlyliveprg";
    public static final String AUTO_PLAY = "autoplay";
    public static final String ANZT_PROCESS = "anztProcess";
    public static final String ZQXS_PROCESS = "zqxsProcess";
    public static final String CLASSTYPEIDS = "classTypeIds";
    public static final String FORAPP = "forapp";
    public static final String PLATFORM = "platform";
    public static final String STEP = "step";
    public static final String DATABEAN = "databean";
    public static final String TID = "tId";
    public static final String PROCESS = "process";
    public static final String INDEX = "index";
    /**
     * START_DATE is startDate while STARTDATE below is startdate; they differ in case and are
     * separate keys.
     */
    public static final String START_DATE = "startDate";
    public static final String ORDER_ITEM_NUMBER = "orderItemNumber";
    public static final String ORDER_DETAIL_NUMBER = "orderDetailNumber";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String PREPAYID = "prepayId";
    public static final String PAPER_ID = "paperId";
    public static final String PRG_DATE = "prgdate";
    public static final String CONTRACT_SER = "contractSer";
    public static final String CONTRACT_NO = "contractNo";
    public static final String LOGIN_TYPE = "loginType";
    public static final String UGC_LOGIN = "ugcLogin";
    public static final String STATUS = "status";
    public static final String CODE = "code";
    public static final String STARTDATE = "startdate";
    public static final String PRGID = "prgid";
    public static final String SERIESID = "seriesId";
    public static final String APPID = "appid";
    public static final String BIRTHDAY = "birthday";
    public static final String SEX = "sex";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    /**
     * MORE, MONTH, YEAR and COLLAPSE are written as Unicode escapes, which Java turns into the
     * characters themselves at compile time; compare against those characters, not the escape
     * text.
     */
    public static final String MORE = "\u66f4\u591a";
    public static final String AVATAR = "avatar";
    public static final String SCREEN_ORIENTATION = "screenOrientation";
    public static final String DATE = "date";
    public static final String FREQUENCY = "frequency";
    public static final String DOUBLE_ZERO = "00";
    public static final String OUT = "out";

    public static final String FILE = "file";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String PERCENT = "%";

    public static final String MONTH = "\u6708";
    public static final String YEAR = "\u5e74";
    public static final String COLLAPSE = "\u6536\u8d77";
    public static final String ACTION = "action";
    public static final String START = "start";
    public static final String CALLBACK = "callback";
    /**
     * ANIU_UID is all lower case while ANIUUID has a capital U, and PRODUCT_ID_LOWER_CASE likewise
     * differs from PRODUCT_ID; pick the one whose case the receiving side expects.
     */
    public static final String ANIU_UID = "aniuuid";
    public static final String ANIUUID = "aniuUid";
    public static final String LOGIN_TOKEN = "loginToken";

    public static final String PRODUCT_ID_LOWER_CASE = "productid";

    public static final String ORDERTYPE = "orderType";
    public static final String PERMISSIONX_FLOAT = "permissionx_float";
    public static final String PHONE_COOKIE = "cookie";
    public static final String SMS_CODE = "smscode";
    public static final String TARGET = "target";
    public static final String USERID = "userId";
    public static final String ID = "id";
    public static final String PARAMS = "params";
    public static final String URL = "url";
    public static final String CLIENTID = "clientId";
    /**
     * USER_ID is userid while USERID above is userId; each is a separate key.
     */
    public static final String USER_ID = "userid";

    public static final String PIC_DATA = "picData";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String MARKET = "market";
    public static final String SYMBOL = "symbol";
    /**
     * MACD, VOL, KDJ, BOLLINGER and MA hold upper-case values equal to their names, unlike most
     * keys here, which are lower or camel case.
     */
    public static final String MACD = "MACD";
    public static final String VOL = "VOL";
    public static final String KDJ = "KDJ";
    public static final String BOLLINGER = "BOLLINGER";
    public static final String LABELS = "labels";
    public static final String MA = "MA";
    public static final String TEXT = "text";
    public static final String KEYWORD = "keyword";
    public static final String CONDITIONS = "conditions";
    public static final String TYPE = "type";
    public static final String ORDER = "order";
    public static final String TIME = "time";
    public static final String SIZE = "size";
    public static final String SORT = "sort";
    public static final String CTIME = "ctime";
    public static final String EMAIL = "email";
    /**
     * Holds the literal client; BaseConstant.CLIENT is a different constant holding the client
     * type code "3" or "4".
     */
    public static final String CLIENT = "client";
    public static final String CLIENTTYPE = "clientType";
    public static final String TOKEN = "token";
    public static final String PID = "pid";
    public static final String VERSION = "version";

    public static final String UID = "uid";

    public static final String DEVID = "devId";
    public static final String ADD = "add";
    public static final String CLEAR = "clear";
    public static final String SCREENSHOT = "screenshot";
    public static final String PLAY_IN4G = "play_in4g";
    public static final String PLAY_WEBVIEW = "play_webview";
    public static final String GPTYPE = "gptype";
    public static final String ANIU_COIN = "aniuCoin";
    public static final String ANIU_COUPON = "aniuCoupon";
    public static final String SIGN = "sign";
    public static final String GROUP_ID = "group_id";
    public static final String PUSH = "push";
    public static final String DZCJ_MY_TABS_BEAN = "dzcj_my_tabs_bean"; // 表头配置

    /**
     * Its value is its own name in upper case, unlike PERMISSIONX_FLOAT, whose value is lower
     * case.
     */
    public static final String PERMISSIONX_TIME = "PERMISSIONX_TIME";
}
