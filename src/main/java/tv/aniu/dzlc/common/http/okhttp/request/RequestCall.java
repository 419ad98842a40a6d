/*
 * Wraps a built OkHttp Request. getCall creates one Call from OkHttpUtils' client on first use and
 * returns that same Call afterwards, and execute hands this wrapper and a callback to OkHttpUtils.
 */
package tv.aniu.dzlc.common.http.okhttp.request;

import okhttp3.Call;
import okhttp3.Request;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;

/**
 * 构建好的请求，execute 时交给 OkHttpUtils 发送
 */
public class RequestCall {

    private final Request request;
    /**
     * Created without locking; OkHttp lets a Call run only once, so one wrapper sends its request
     * once.
     */
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Returns the same Request as getRequest.
     */
    public Request getOkHttpRequest() {
        return request;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
