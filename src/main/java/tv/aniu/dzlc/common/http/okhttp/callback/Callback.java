/*
 * Base of the OkHttpUtils callbacks, with every method a no-op. Subclasses override
 * parseNetworkResponse to turn the raw response into T and the other methods to consume the
 * result.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import okhttp3.Response;

import java.io.IOException;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;

/**
 * OkHttpUtils 的回调：parseNetworkResponse 在 OkHttp 的线程中解析，其余方法在主线程中回调
 */
public abstract class Callback<T> {

    /**
     * 解析失败时回调给 onError 的提示
     */
    protected String errorMsg = OkHttpUtils.ERROR_MSG;

    /**
     * 不需要回调时使用的空实现
     */
    public static final Callback CALLBACK_DEFAULT = new Callback() {
    };

    /**
     * The default returns null without reading the body.
     */
    public T parseNetworkResponse(Response response) throws IOException {
        return null;
    }

    public void onResponse(T response) {

    }

    public void onError(BaseResponse response) {

    }

    public void onAfter() {

    }

    public void inProgress(float progress) {

    }
}
