/*
 * OkHttp interceptor that adds a "ctime" query parameter, taken from DateUtils.getTimeStrHMS, to
 * each request and passes the request on with its method and body unchanged.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import tv.aniu.dzlc.common.util.DateUtils;

public class CTimeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl.Builder uriBuilder = originalRequest.url().newBuilder();
        // Scheme and host are set back to the values the builder already holds, so only the added
        // parameter changes the URL.
        uriBuilder.scheme(originalRequest.url().scheme());
        uriBuilder.host(originalRequest.url().host());
        uriBuilder.addQueryParameter("ctime", DateUtils.getTimeStrHMS());
        Request.Builder builder = originalRequest.newBuilder();
        builder.method(originalRequest.method(), originalRequest.body());
        builder.url(uriBuilder.build());
        return chain.proceed(builder.build());
    }
}
