/*
 * Adds common client parameters and a "sign" to each request, in the form body for form POSTs and
 * in the URL query otherwise, with platform fixed to "wap_anzt_anzt" whatever AppUtils.appName()
 * returns. intercept fills a HashMap of common values. postFormBodyMethod or getMethod then merges
 * the request's own parameters into that map and hands it to getSign, which hashes the path, the
 * key-sorted pairs and a salt. isWgpLogin chooses both the devId and the salt from appName and the
 * path.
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
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

/**
 * 公共参数拦截器，为所有请求添加公共参数和sign
 */
public class SBCommonInterceptor implements Interceptor {

    /**
     * Names the preference flag that decides whether intercept sends the device id or the fixed
     * "first_install_android_id"; 2 and 4 share one key, and other values use the default.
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

        // Merging happens after the builder loop so request parameters are not appended to the URL
        // a second time; on a shared name the request value wins in the signed map.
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
        // For appName 3, a path like "/x/api/v2/y.json" is cut to "/api/v2/y.json" before hashing;
        // a path already starting with "/api/v2" has index 0 and is left as is.
        if (AppUtils.appName() == 3 && url.indexOf("/api/v2") > 0) {
            url = url.substring(url.indexOf("/api/v2"));
        }

        ArrayList<String> keys = new ArrayList<>(sortMap.keySet());
        Collections.sort(keys, (Comparator<String>) (o1, o2) -> o1.compareTo(o2));

        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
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

        // Keys sort with uppercase before lowercase, so "platForm" precedes "platform". For map
        // {a=1} and path "/p", the result is the hash of "/p?a=1" plus the salt.
        return MD5.md5(url + "?" + sb.substring(1) + signSalt);
    }

    /**
     * True for appName 1 on any path, true for appName 3 unless the path contains one of the two
     * listed segments, false otherwise.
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
     * Form fields replace same-named common values, and the new body lists every map key once in
     * HashMap iteration order, followed by sign.
     */
    private RequestBody postFormBodyMethod(FormBody baseBody, String url, Map<String, String> sortMap) {
        if (baseBody != null) {
            for (int i = 0; i < baseBody.size(); i++) {
                sortMap.put(baseBody.name(i), baseBody.value(i));
            }
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> map = sortMap.entrySet();
        Iterator it = map.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> me = (Map.Entry<String, String>) it.next();
            formBuilder.add(me.getKey(), me.getValue());
        }

        String sign = getSign(url, sortMap);
        formBuilder.add("sign", sign);

        return formBuilder.build();
    }

    @NotNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Uri uri = Uri.parse(request.url().toString());
        // getPath gives only the path, so host and query never enter the signature.
        String url = uri.getPath();

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("channelId", AppUtils.getMarketChannel());
        sortMap.put("clientType", BaseConstant.CLIENT);
        if (PreferenceHelp.getBoolean(getKeyStr())) {
            sortMap.put("clientId", AppUtils.getDeviceId());
        } else {
            sortMap.put("clientId", "first_install_android_id");
        }
        // devId depends on isWgpLogin, the same test that picks the salt in getSign.
        sortMap.put("devId", (isWgpLogin(url) ? "800039" : BaseApp.Config.DEVID));
        sortMap.put("version", BaseApp.Config.VERSION_NAME);
        sortMap.put("androidId", "" + AppUtils.getAndroid());
        if (!TextUtils.isEmpty((String) SharedPreferencesUtil.getData("oaid", ""))) {
            sortMap.put("oaId", "" + SharedPreferencesUtil.getData("oaid", ""));
        }
        sortMap.put("platform", "wap_anzt_anzt");
        sortMap.put("platForm", sortMap.get("platform"));
        sortMap.put("time", AppUtils.getCurrentTime());
        sortMap.put("version", BaseApp.Config.VERSION_NAME);

        HttpUrl baseRequest = request.url();
        RequestBody baseBody = request.body();
        // Non-form bodies and requests without a body keep their body unchanged and carry the
        // parameters and sign in the URL.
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
