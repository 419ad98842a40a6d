/*
 * Passes each request on unchanged; when BaseApp.Config.DEBUG is set it logs the method and URL
 * before sending and the status code with the URL after the response, under the given tag.
 */
package tv.aniu.dzlc.common.http.retrofit.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * debug 模式下以 tag 打印请求的方法、地址和返回的状态码，请求本身不变
 */
public class LoggingInterceptor implements Interceptor {

    private final String tag;

    public LoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (BaseApp.Config.DEBUG) {
            LogUtils.d(tag, request.method() + " " + request.url());
        }
        // An IOException from proceed propagates, so a failed request logs only its first line.
        Response response = chain.proceed(request);
        if (BaseApp.Config.DEBUG) {
            LogUtils.d(tag, response.code() + " " + request.url());
        }
        return response;
    }
}
