/*
 * Adds common client parameters and an MD5.md5-based "sign" to each request, placing them in the
 * form body for form POSTs and in the URL query otherwise. intercept builds one HashMap of common
 * values. Then postFormBodyMethod or getMethod merges the request's own parameters into that same
 * map and passes it to getSign, which sorts the keys and hashes path, pairs and a salt.
 * isWgpLogin, driven by AppUtils.appName() and the path, decides both the devId value and the
 * salt, so the two stay in step.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

/**
 * 公共参数拦截器，为所有请求添加公共参数和sign
 */
public class NewCommonInterceptor implements Interceptor {

    /**
     * Preference key whose boolean decides, in intercept, whether the real device id or the fixed
     * "first_install_android_id" is sent as clientId. appName 2 and 4 share a key; anything other
     * than 2, 3 or 4 uses the default.
     */
    private String getKeyStr() {
        int app = AppUtils.appName();
        switch (app) {
            case 2:
            case 4:
                return "anzt_agree";
            case 3:
                return "wgp_agree";
            default:
                return "dzcj_agree";
        }
    }

    private HttpUrl getMethod(HttpUrl baseRequest, String url, Map<String, String> sortMap) {
        HttpUrl.Builder builder = baseRequest.newBuilder();
        Set<Map.Entry<String, String>> map = sortMap.entrySet();
        Iterator it = map.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> me = (Map.Entry<String, String>) it.next();
            builder.addQueryParameter(me.getKey(), me.getValue());
        }

        // Request parameters are merged into sortMap only after the common ones were copied into
        // the builder, so the URL does not receive them twice. A request parameter with a common
        // name replaces the common value in the signed map while both stay in the URL, and
        // queryParameter yields only its first value.
        Set<String> keys = baseRequest.queryParameterNames();
        for (String key : keys) {
            sortMap.put(key, baseRequest.queryParameter(key));
        }

        String sign = getSign(url, sortMap);
        builder.addQueryParameter("sign", sign);

        return builder.build();
    }

    @NotNull
    private String getSign(String url, Map<String, String> sortMap) {
        // indexOf > 0 trims only when "/api/v2" is not already at the start, so
        // "/gw/api/v2/x.json" becomes "/api/v2/x.json". The trimmed path is what gets hashed and
        // checked by isWgpLogin.
        if (AppUtils.appName() == 3 && url.indexOf("/api/v2") > 0) {
            url = url.substring(url.indexOf("/api/v2"));
        }

        ArrayList<String> keys = new ArrayList<>(sortMap.keySet());
        Collections.sort(keys, (Comparator<String>) (o1, o2) -> o1.compareTo(o2));

        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // Empty keys are left out of the signed text; values are appended as they are, so a
            // null value appears as "null".
            if (TextUtils.isEmpty(key))
                continue;

            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(sortMap.get(key));
        }

        String signSalt;
        if (isWgpLogin(url)) {
            signSalt = "WGP_SIGN_SALT_PLACEHOLDER";
        } else {
            signSalt = BaseApp.Config.SIGN;
        }

        // For url "/p" and map {b=2, a=1}, the hashed text is "/p?a=1&b=2" followed by the salt;
        // substring(1) removes the first "&".
        return MD5.md5(url + "?" + sb.substring(1) + signSalt);
    }

    /**
     * appName 1 always gives true, appName 3 gives true except for the two listed paths, and every
     * other appName gives false.
     */
    private boolean isWgpLogin(String url) {
        if (AppUtils.appName() == 1) {
            return true;
        }

        if (url.contains("user/wgloginbywx") || url.contains("wguser/info")) {
            return false;
        }

        if (AppUtils.appName() == 3) {
            return true;
        }

        return false;
    }

    /**
     * Form fields overwrite common values with the same name. The rebuilt body holds each key once
     * in HashMap iteration order, which need not match the original field order, and sign is added
     * last, after signing.
     */
    private RequestBody postFormBodyMethod(FormBody formBody, String url, Map<String, String> sortMap) {
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                sortMap.put(formBody.name(i), formBody.value(i));
            }
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> map = sortMap.entrySet();
        Iterator it = map.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> me = (Map.Entry<String, String>) it.next();
            formBuilder.add(me.getKey(), me.getValue());
        }

        String print = "VVVVVV-postMethod---map->" + GsonUtils.toJson(sortMap);

        String sign = getSign(url, sortMap);
        formBuilder.add("sign", sign);

        return formBuilder.build();
    }

    @NotNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Uri uri = Uri.parse(request.url().toString());
        // Only the path is used for signing and for isWgpLogin, without scheme, host or query, for
        // example "/api/v2/x.json".
        String url = uri.getPath();

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("channelId", AppUtils.getMarketChannel());
        sortMap.put("clientType", BaseConstant.CLIENT);
        if (PreferenceHelp.getBoolean(getKeyStr())) {
            sortMap.put("clientId", AppUtils.getDeviceId());
        } else {
            sortMap.put("clientId", "first_install_android_id");
        }
        sortMap.put("devId", (isWgpLogin(url) ? "800039" : BaseApp.Config.DEVID));
        sortMap.put("version", BaseApp.Config.VERSION_NAME);
        sortMap.put("androidId", "" + AppUtils.getAndroid());
        if (!TextUtils.isEmpty((String) SharedPreferencesUtil.getData("oaid", ""))) {
            sortMap.put("oaId", "" + SharedPreferencesUtil.getData("oaid", ""));
        }
        if (AppUtils.appName() == 3) {
            sortMap.put("platform", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            sortMap.put("platform", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            sortMap.put("platform", "app_anzt_anzt");
        } else if (AppUtils.appName() == 4) {
            sortMap.put("platform", "app_anzt_anzt");
        }
        // platForm copies platform so both spellings carry the same value.
        sortMap.put("platForm", sortMap.get("platform"));
        sortMap.put("time", AppUtils.getCurrentTime());

        sortMap.put("version", BaseApp.Config.VERSION_NAME);
        HttpUrl baseRequest = request.url();
        RequestBody baseBody = request.body();
        // Only FormBody posts get the parameters in the body. Other bodies, such as JSON, and
        // bodiless requests keep their body and get the parameters and sign in the URL instead.
        HttpUrl finalRequest;
        RequestBody finalBody;
        //拦截post请求的formbody
        if (request.body() != null && (request.body() instanceof FormBody)) {

            FormBody formBody = (FormBody) baseBody;

            finalBody = postFormBodyMethod(formBody, url, sortMap);
            finalRequest = baseRequest;
        } else {
            finalBody = baseBody;
            finalRequest = getMethod(baseRequest, url, sortMap);
        }

        Request.Builder builder = request.newBuilder();
        Request newRequest = builder.method(request.method(), finalBody)
                .url(finalRequest)
                .build();
        return chain.proceed(newRequest);
    }

}
