package tv.aniu.app.dzlc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.aniu.app.dzlc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 70929;
  public static final String APPLABEL = "dzcj";
  public static final String VERSION_NAME = "7.9.29";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String DD_APP_ID = "YOUR_DD_APP_ID";
  public static final String WX_APP_SERCRET = "YOUR_WX_APP_SECRET";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String WB_APP_KEY = "YOUR_WB_APP_KEY";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String FILE_PROVIDER = "tv.aniu.app.dzlc.fileProvider";
  public static final String CC_LIVE_ID = "YOUR_CC_LIVE_ID";
  public static final String CC_ROOM_ID = "YOUR_CC_ROOM_ID";
  public static final String DEVID = "YOUR_DEVID";
  public static final String SIGN = "YOUR_SIGN";
  public static final String MZ_APP_KEY = "YOUR_MZ_APP_KEY";
  public static final String CTC_APPID = "YOUR_CTC_APPID";
  public static final String CTC_APPSECRET = "YOUR_CTC_APPSECRET";
  public static final String CMCC_APPID = "YOUR_CMCC_APPID";
  public static final String CMCC_APPKEY = "YOUR_CMCC_APPKEY";
  public static final String CUCC_APPID = "YOUR_CUCC_APPID";
  public static final String CUCC_APPSECRET = "YOUR_CUCC_APPSECRET";
  public static final String APPID = "1000";
  public static final String WRITE_KEY = "YOUR_WRITE_KEY";
  public static final String DOU_YIN_KEY = "YOUR_DOU_YIN_KEY";
  public static final String DOU_YIN_SECRET = "YOUR_DOU_YIN_SECRET";
  public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
}
