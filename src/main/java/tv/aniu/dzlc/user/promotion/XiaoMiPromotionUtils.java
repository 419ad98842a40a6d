/*
 * Sends a promotion conversion event as an HTTP GET to a fixed tracking endpoint, on a background
 * thread. xiaoMiDataUpload builds the query from the per-app identifiers and an info value.
 * getXiaoMiUploadInfo makes that info value: it signs an oaid/time query with MD5, then scrambles
 * the result with encrypt. The app-specific constants are fixed once, when the class loads, from
 * AppUtils.appName().
 */
package tv.aniu.dzlc.user.promotion;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.common.util.Base64Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tv.aniu.dzlc.common.http.retrofit.interceptor.LoggingInterceptor;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class XiaoMiPromotionUtils {
    private static final String TAG = "XiaoMiPromotion";
    private static final String debugStr = "https://trail.e.mi.com/global/test?";
    private static final String releaseStr = "https://trail.e.mi.com/global/log?";

    public static final String CONV_TYPE_REGISTER = "APP_REGISTER";

    /**
     * Each key here takes its first value only when AppUtils.appName() returns 1, and its second
     * value otherwise.
     */
    private static final String APP_ID = 1 == AppUtils.appName() ?
            "YOUR_APP_ID_A" : "YOUR_APP_ID_B";
    private static final String ENCRYPT_KEY = 1 == AppUtils.appName() ?
            "YOUR_ENCRYPT_KEY_A" : "YOUR_ENCRYPT_KEY_B";
    private static final String SIGN_KEY = 1 == AppUtils.appName() ?
            "YOUR_SIGN_KEY_A" : "YOUR_SIGN_KEY_B";
    private static final String CUSTOMER_ID = 1 == AppUtils.appName() ?
            "YOUR_CUSTOMER_ID_A" : "YOUR_CUSTOMER_ID_B";


    // 与密钥逐位异或后做Base64编码
    private static String encrypt(String content, String key) {
        // Character i is XORed with key character i % keyLen, so with a 5-char content and a
        // 3-char key, positions 3 and 4 reuse key chars 0 and 1. Only the low 8 bits of each
        // result are kept. Empty content, an empty key or any exception yields null.
        String encryptResult = null;
        try {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(key)) {
                char[] messageChars = content.toCharArray();
                char[] keyChars = key.toCharArray();
                int contentLen = messageChars.length;
                int keyLen = keyChars.length;
                byte[] bytes = new byte[contentLen];
                for (int i = 0; i < contentLen; i++) {
                    bytes[i] = (byte) ((messageChars[i] ^ keyChars[i % keyLen]) & 0xFF);
                }
                encryptResult = Base64Utils.encode(bytes);
            }
        } catch (Exception e) {
        }
        return encryptResult;
    }

    private static String getXiaoMiUploadInfo() {
        String oaid = (String) SharedPreferencesUtil.getData("oaid", "");
        String ip = AppUtils.APP_IP;
        String timeStr = String.valueOf(System.currentTimeMillis());
        String queryString = "oaid=" + urlEncoder(oaid) + "&" + "conv_time=" + urlEncoder(timeStr);
        // The signature covers SIGN_KEY joined by "&" to the URL-encoded query, so the query is
        // encoded a second time here, while baseData keeps the once-encoded form.
        String property = SIGN_KEY + "&" + urlEncoder(queryString);
        String signature = MD5.md5(property);
        String baseData = queryString + "&" + "sign=" + signature;
        String data = encrypt(baseData, ENCRYPT_KEY);
        return data;
    }

    /**
     * UTF-8 is always supported in Java, so the Uri.encode branch only satisfies the checked
     * exception.
     */
    private static String urlEncoder(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Uri.encode(name);
        }
    }

    /**
     * 小米推广数据上送
     * @param convType 此条数据类型
     */
    public static void xiaoMiDataUpload(String convType){
        // Nothing is sent unless the AppUtils device check passes.
        if(!AppUtils.isXiaomi()){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append(releaseStr);
                    // The info value is Base64 text, which can contain '+', '/' and '=', so it is
                    // URL-encoded as well.
                    builder.append("appId=").append(urlEncoder(APP_ID)).append("&")
                            .append("conv_type=").append(urlEncoder(convType)).append("&")
                            .append("customer_id=").append(urlEncoder(CUSTOMER_ID)).append("&")
                            .append("info=").append(urlEncoder(getXiaoMiUploadInfo()));
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    clientBuilder.addInterceptor(new LoggingInterceptor("OppoPromotionUtils"));
                    OkHttpClient okClient = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(builder.toString()).get();
                    // execute() blocks, which is why the request runs on its own thread. The body
                    // is read and dropped, and any failure, including a null body, is only
                    // printed.
                    okClient.newCall(requestBuilder.build()).execute().body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
