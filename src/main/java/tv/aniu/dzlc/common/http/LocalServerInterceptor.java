/*
 * Rewrites each request's scheme, host and port from the system property KEY when it holds a
 * parsable URL, leaving path, query, headers and body alone; with no usable value the request
 * passes through unchanged.
 */
package tv.aniu.dzlc.common.http;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 本地服务器设置：系统属性 dzcj.server（如 http://127.0.0.1:8080）有值时，请求改发到该地址的
 * scheme/host/port，路径和参数不变；没有值时保持原地址。每个 OkHttpClient 都把它放在第一个。
 */
public class LocalServerInterceptor implements Interceptor {

    public static final String KEY = "dzcj.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(KEY);
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
