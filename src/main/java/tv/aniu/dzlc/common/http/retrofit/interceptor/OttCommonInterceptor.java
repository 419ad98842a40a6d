/*
 * Adds fixed client values and a signature to each request as HTTP headers, leaving the URL,
 * method and body as they were. intercept collects the values in a TreeMap so they iterate in key
 * order. signRequestParamsWithKey then turns that order into both the signed text and the header
 * list.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.TreeMap;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class OttCommonInterceptor implements Interceptor {

    private static final String CLIENTTYPE_TV = "5";


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder builder = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());
        //公共参数
        TreeMap<String, String> params = new TreeMap<>();//按字母排序
        // TreeMap orders keys by String.compareTo, so the signed order is channelId, clientType,
        // devId, time, v.
        params.put("channelId", AppUtils.getMarketChannel());
        params.put("clientType", CLIENTTYPE_TV);
        params.put("devId", BaseApp.Config.DEVID);
        params.put("time", AppUtils.getCurrentTime());
        params.put("v", "new");

        Request.Builder newBuilder = originalRequest.newBuilder();
        newBuilder.method(originalRequest.method(), originalRequest.body())
                .url(builder.build());
        Headers signHeaders = signRequestParamsWithKey(originalRequest.url().toString(), params);
        for (int i = 0; i < signHeaders.size(); i++) {
            // header() replaces any header of the same name already on the request.
            newBuilder.header(signHeaders.name(i), signHeaders.value(i));
        }
        return chain.proceed(newBuilder.build());
    }

    /**
     * 参数加key的sign
     */
    private Headers signRequestParamsWithKey(String topUrl, TreeMap<String, String> keyValues) {
        // A null value still appears in the signed text as "null" but is not added to Headers.Builder.
        StringBuilder md5Map = new StringBuilder();
        Headers.Builder body = new Headers.Builder();
        for (String key : keyValues.keySet()) {
            String value = keyValues.get(key);
            md5Map.append(key).append("=").append(value).append("&");
            if (value != null) {
                body.add(key, value);
            }
        }
        // Removes the trailing "&" left by the loop; the length check keeps delete from running on
        // an empty map.
        if (md5Map.length() > 0) {
            md5Map.delete(md5Map.length() - 1, md5Map.length());
        }
        if (!topUrl.endsWith("?")) {
            topUrl = topUrl + "?";
        }
        md5Map.insert(0, topUrl);
        md5Map.append(BaseApp.Config.SIGN);
        body.add("sign", MD5.md5(md5Map.toString()));
        return body.build();
    }

}
