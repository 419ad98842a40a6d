/*
 * OkHttp interceptor that adds common client query parameters and a URL signature to each request.
 * intercept adds channel, client type, client id, devId, time and version, plus platform under
 * both "platform" and "platForm" unless isSpecial matches. addSign then hashes a path, every query
 * parameter sorted by name, and the SIGN key, and intercept appends the hash as "sign". The method
 * and body go on unchanged.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class CommonInterceptor implements Interceptor {

    /**
     * Signs the URL as built so far: the path from a known prefix up to and including "?", then
     * the query as name=value pairs, then BaseApp.Config.SIGN, hashed with MD5.
     */
    private String addSign(HttpUrl.Builder uriBuilder) {
        String url = uriBuilder.build().toString();
        int start;
        // The first matching marker sets where the signed path begins; with none, the whole URL
        // from the scheme onward is signed.
        if (url.contains("/api/v2")) {
            start = url.indexOf("/api/v2");
        } else if (url.contains("/Rest/api")) {
            start = url.indexOf("/Rest/api");
        } else if (url.contains("/search/")) {
            // Adding 6 lands on the slash after "search", so ".../search/find?..." signs "/find?"
            // as its path.
            start = url.indexOf("search/") + 6;
        } else {
            start = 0;
        }

        // One past "?" keeps the "?" in urlPath; intercept always adds parameters, so "?" is
        // present.
        int end = url.indexOf("?") + 1;
        if (start >= 0) {
            String urlPath = url.substring(start, end);
            HttpUrl uri = uriBuilder.build();
            Set<String> keySet = uri.newBuilder().build().queryParameterNames();
            ArrayList<String> keys = new ArrayList<String>(keySet);
            // Case-sensitive String order puts "platForm" before "platform", since 'F' sorts
            // before 'f'.
            Collections.sort(keys, (lhs, rhs) -> lhs.compareTo(rhs));
            StringBuilder params = new StringBuilder();
            for (String key : keys) {
                if (TextUtils.isEmpty(key.trim())) {
                    continue;
                }
                // queryParameterValues returns decoded values, and only the first is signed when a
                // name repeats.
                List<String> list = uri.queryParameterValues(key);
                if (list.isEmpty()) {
                    continue;
                }
                String value = list.get(0);
                params.append("&");
                params.append(key);
                params.append("=");
                params.append(value);
            }

            // For path "/api/v2/x?" and parameters a=1 and b=2 the signed text is
            // "/api/v2/x?a=1&b=2" followed by SIGN.
            String signText = urlPath + params.substring(1);
            signText += BaseApp.Config.SIGN;
            String sign = MD5.md5(signText);
            return sign;
        } else {
            return null;
        }
    }

    /**
     * URLs containing either of these two paths are sent without the platform parameters, and so
     * are also signed without them.
     */
    private boolean isSpecial(Request originalRequest) {
        return originalRequest.url().toString().contains("transcript/query.json") || originalRequest.url().toString().contains("attention/queryguest");
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder uriBuilder = originalRequest.url().newBuilder();
        uriBuilder.scheme(originalRequest.url().scheme());
        uriBuilder.host(originalRequest.url().host());
        // Added after any existing query parameters; addQueryParameter appends even if the same
        // name is already present.
        uriBuilder.addQueryParameter("channelid", AppUtils.getMarketChannel());
        uriBuilder.addQueryParameter("clienttype", BaseConstant.CLIENT);
        uriBuilder.addQueryParameter("clientid", PreferenceHelp.getString("clientId"));
        uriBuilder.addQueryParameter("devid", BaseApp.Config.DEVID);
        uriBuilder.addQueryParameter("time", AppUtils.getCurrentTime());
        uriBuilder.addQueryParameter("version", BaseApp.Config.VERSION_NAME);
        if (!isSpecial(originalRequest)) {
            if (AppUtils.appName() == 3) {
                uriBuilder.addQueryParameter("platform", "app_wg_anzt");
                uriBuilder.addQueryParameter("platForm", "app_wg_anzt");
            } else if (AppUtils.appName() == 1) {
                uriBuilder.addQueryParameter("platform", "app_dz_dzcj ");
                uriBuilder.addQueryParameter("platForm", "app_dz_dzcj ");
            } else {
                uriBuilder.addQueryParameter("platform", "app_anzt_anzt");
                uriBuilder.addQueryParameter("platForm", "app_anzt_anzt");
            }
        }
        // The signature covers every parameter added above and the original ones, so sign has to
        // be added last.
        String sign = addSign(uriBuilder);
        if (!TextUtils.isEmpty(sign)) {
            uriBuilder.addQueryParameter("sign", sign);
        }
        Request.Builder builder = originalRequest.newBuilder();
        builder.method(originalRequest.method(), originalRequest.body());
        builder.url(uriBuilder.build());
        return chain.proceed(builder.build());
    }
}
