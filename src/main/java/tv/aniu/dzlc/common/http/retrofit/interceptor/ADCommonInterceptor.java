/*
 * OkHttp interceptor that adds common client fields and a signature to every request. intercept
 * builds a map of channel, client type, client id, devId, version, optional OAID, platform and
 * time. For a form body it merges the form fields into that map and rebuilds the form; otherwise
 * it puts the map on the URL and merges the URL's own query parameters. getSign then hashes the
 * path, the merged fields sorted by name and a secret key with MD5, and the result is added as
 * "sign". isWgpLogin picks which devId and key to use, and intercept and getSign call it on the
 * same path.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

public class ADCommonInterceptor implements Interceptor {

    /**
     * Java matches the numbered cases first even with default written first: 3 gives "wgp_agree",
     * 2 and 4 give "anzt_agree", and every other value gives "dzcj_agree".
     */
    private String getKeyStr() {
        String key = null;
        switch (AppUtils.appName()) {
            default:
                key = "dzcj_agree";
                break;
            case 3:
                key = "wgp_agree";
                break;
            case 2:
            case 4:
                key = "anzt_agree";
                break;
        }
        return key;
    }

    //签名
    private HttpUrl getMethod(HttpUrl url, String path, Map<String, String> params) {
        HttpUrl.Builder uriBuilder = url.newBuilder();
        // Common fields go onto the URL before its existing query names are read back into params,
        // so the URL's own values win on a name clash in the signed map.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uriBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        // sign is added last so it is not part of its own input.
        uriBuilder.addQueryParameter("sign", getSign(path, params));
        return uriBuilder.build();
    }

    private String getSign(String url, Map<String, String> params) {
        String urlPath = url;
        // For app 3 the path is cut to start at "/api/v2" when that appears after position 0, so
        // "/gw/api/v2/user" is signed as "/api/v2/user".
        if (AppUtils.appName() == 3 && url.indexOf("/api/v2") > 0) {
            urlPath = url.substring(url.indexOf("/api/v2"));
        }
        StringBuilder sb = new StringBuilder();
        //api签名
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        // Names sort by String.compareTo, which is case-sensitive, so the signature does not
        // depend on HashMap order.
        Collections.sort(keys, (lhs, rhs) -> lhs.compareTo(rhs));
        for (String key : keys) {
            // Empty names are skipped; values are appended as they are, with no URL encoding.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        boolean wgpLogin = isWgpLogin(urlPath);
        String wgSign = wgpLogin ? "WGP_SIGN_KEY_PLACEHOLDER" : BaseApp.Config.SIGN;
        // sb always starts with "&", so substring(1) drops it; intercept always fills params, so
        // sb is never empty here. For params a=1 and b=2 on "/x" this hashes "/x?a=1&b=2" followed
        // by the key.
        String sign = urlPath + "?" + sb.substring(1) + wgSign;

        return MD5.md5(sign);
    }

    /**
     * 是否使用专用的签名密钥和devId，登录相关接口需要特殊处理
     */
    private boolean isWgpLogin(String urlPath) {
        // App 1 always returns true. For other apps, the two paths checked below return false, any
        // other path returns true for app 3, and every other case returns false.
        boolean isFinanceApp = AppUtils.appName() == 1;
        boolean isWgLogin = urlPath.contains("user/wgloginbywx") || urlPath.contains("wguser/info");
        boolean isWgpay = AppUtils.appName() == 3;
        if (isFinanceApp) {
            isWgLogin = true;
        } else {
            if (isWgLogin) {
                isWgLogin = false;
            } else if (isWgpay) {
                isWgLogin = true;
            } else {
                isWgLogin = false;
            }
        }
        return isWgLogin;
    }

    private RequestBody postFormBodyMethod(FormBody requestBody, String url, Map<String, String> params) {
        // Form fields are written into params after the common fields, so a form field with the
        // same name replaces the common value.
        if (requestBody != null) {
            for (int i = 0; i < requestBody.size(); i++) {
                params.put(requestBody.name(i), requestBody.value(i));
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The rebuilt form carries every merged field plus sign, in HashMap order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        String sign = getSign(url, params);
        formBuilder.add("sign", sign);
        return formBuilder.build();
    }

    @NotNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // Only the path is used for signing, so host and query string never enter the signed text.
        Uri uri = Uri.parse(originalRequest.url().toString());

        String url = uri.getPath();
        Map<String, String> params = new HashMap<>();
        params.put("channelId", AppUtils.getMarketChannel());
        params.put("clientType", BaseConstant.CLIENT);
        // When the flag stored under getKeyStr() is false, a fixed clientId string is sent instead
        // of the device id.
        boolean needClientId = PreferenceHelp.getBoolean(getKeyStr());

        if (needClientId) {
            String clientId = AppUtils.getDeviceId();
            params.put("clientId", clientId);
        } else {
            params.put("clientId", "first_install_android_id");
        }

        // The same result picks the devId here and the signing key in getSign, so both stay in
        // agreement for a given path.
        boolean wgpLogin = isWgpLogin(url);

        params.put("devId", wgpLogin ? "800039" : BaseApp.Config.DEVID);
        params.put("version", BaseApp.Config.VERSION_NAME);
        //添加OAID
        if (!TextUtils.isEmpty((String) SharedPreferencesUtil.getData("oaid", ""))) {
            Object data = SharedPreferencesUtil.getData("oaid", "");
            params.put("oaId", "" + data);
        }

        //不同的APP的platform不一样
        if (AppUtils.appName() == 3) {
            params.put("platform", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            params.put("platform", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            params.put("platform", "app_anzt_anzt");
        } else if (AppUtils.appName() == 4) {
            params.put("platform", "app_anzt_anzt");
        }
        params.put("time", AppUtils.getCurrentTime());
        params.put("version", BaseApp.Config.VERSION_NAME);

        HttpUrl requestUrl = originalRequest.url();
        RequestBody body = originalRequest.body();
        // Only FormBody bodies are signed in the body; GET requests with a null body and other
        // body types get the fields and sign in the query string, and their body is passed on
        // unchanged.
        if (originalRequest.body() != null && originalRequest.body() instanceof FormBody) {
            body = postFormBodyMethod((FormBody) body, url, params);
        } else {
            requestUrl = getMethod(requestUrl, url, params);
        }
        // The original method is kept with the new body, so a POST stays a POST with the rebuilt
        // form.
        builder.method(originalRequest.method(), body);
        builder.url(requestUrl);
        return chain.proceed(builder.build());
    }

}
