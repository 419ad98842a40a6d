/*
 * Appends a fixed set of client query parameters to every outgoing request URL, then signs the
 * resulting query and adds the digest as one more "sign" parameter. intercept fills a single
 * HttpUrl.Builder and passes it to addSign, which reads the builder's current URL without changing
 * it. Only afterwards is "sign" appended, so the signature covers every other parameter but not
 * itself. The request method, headers and body pass through untouched; only the URL is replaced.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class NKMCommonInterceptor implements Interceptor {
    /**
     * 添加sign
     */
    private String addSign(HttpUrl.Builder builder) {
        String url = builder.build().toString();
        int index1;
        if (url.contains("/api/v2")) {//v2
            index1 = url.indexOf("/api/v2");
        } else if (url.contains("/Rest2/api")) {
            index1 = url.indexOf("/Rest2/api");
        } else if (url.contains("/search/")) {
            // 从 "search" 之后的 "/" 开始截取
            index1 = url.indexOf("search/") + 6;
        } else {
            index1 = 0;
        }

        // index2 points just past the "?", so urlPath ends with "?". intercept has already
        // appended query parameters, so the URL always contains one. For ".../api/v2/a.json?b=1",
        // urlPath is "/api/v2/a.json?".
        int index2 = url.indexOf("?") + 1;
        if (index1 >= 0) {
            String urlPath = url.substring(index1, index2);
            HttpUrl requestBase = builder.build();
            HttpUrl.Builder urlBuilder = requestBase.newBuilder();
            Set<String> set = urlBuilder.build().queryParameterNames();
            ArrayList<String> names = new ArrayList<>(set);
            // String.compareTo puts uppercase before lowercase, so "platForm" is signed before
            // "platform".
            Collections.sort(names, (Comparator<String>) (o1, o2) -> o1.compareTo(o2));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                if (TextUtils.isEmpty(name.trim())) {
                    continue;
                }
                if (requestBase.queryParameterValues(name).isEmpty()) {
                    continue;
                }
                // Only the first value of a repeated name is signed: an existing "version=1"
                // followed by the appended "version" contributes just "version=1".
                String value = requestBase.queryParameterValues(name).get(0);
                sb.append("&");
                sb.append(name);
                sb.append("=");
                sb.append(value);
            }
            // substring(1) drops the leading "&"; the text hashed is the path ending in "?", the
            // sorted name=value pairs joined by "&", then the fixed salt.
            return MD5.md5(urlPath + sb.substring(1) + "NKM_SIGN_SALT_PLACEHOLDER");
        } else {
            return null;
        }
    }

    /**
     * 是否为成绩单查询或游客关注查询请求
     */
    private boolean isSpecial(Request request) {
        return request.url().toString().contains("transcript/query.json") || request.url().toString().contains("attention/queryguest");
    }

    @NotNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder builder = originalRequest.url().newBuilder();
        // Setting scheme and host to their current values leaves them as they were.
        // addQueryParameter appends, so a parameter the caller already set is kept and the common
        // one follows it.
        builder.scheme(originalRequest.url().scheme()).host(originalRequest.url().host())
                .addQueryParameter("channelid", AppUtils.getMarketChannel())
                .addQueryParameter("clienttype", BaseConstant.CLIENT)
                .addQueryParameter("clientid", AppUtils.getDeviceId())
                .addQueryParameter("devid", "800009")
                .addQueryParameter("time", AppUtils.getCurrentTime())
                .addQueryParameter("version", BaseApp.Config.VERSION_NAME);
        // Both spellings of platform carry the same value, picked from AppUtils.appName(); any
        // value other than 1 or 3 takes the default branch.
        switch (AppUtils.appName()) {
            case 1:
                builder.addQueryParameter("platform", "app_dz_dzcj ");
                builder.addQueryParameter("platForm", "app_dz_dzcj ");
                break;
            case 3:
                builder.addQueryParameter("platform", "app_wg_anzt");
                builder.addQueryParameter("platForm", "app_wg_anzt");
                break;
            default:
                builder.addQueryParameter("platform", "app_anzt_anzt");
                builder.addQueryParameter("platForm", "app_anzt_anzt");
                break;
        }
        // The sign has to be computed after every common parameter is in the builder, since
        // addSign hashes the builder's current query.
        String sign = addSign(builder);
        if (!TextUtils.isEmpty(sign)) {
            builder.addQueryParameter("sign", sign);
        }
        Request.Builder newBuilder = originalRequest.newBuilder();
        newBuilder.method(originalRequest.method(), originalRequest.body())
                .url(builder.build());
        return chain.proceed(newBuilder.build());
    }
}
