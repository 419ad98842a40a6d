/*
 * Holds one lazily created, process-wide OkHttpClient with a local interceptor, an in-memory
 * cookie jar, a 30 s connect timeout and a 10 MiB disk cache. The static get() and post() methods
 * hand out request builders. execute() enqueues the built call, turns the outcome into a success
 * or error message, and posts every result to the main thread through the shared Handler. Each
 * delivered result is followed by onAfter in the same posted runnable. getSessionId reads the
 * PHPSESSID cookie back out of the client's jar.
 */
package tv.aniu.dzlc.common.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.LocalServerInterceptor;
import tv.aniu.dzlc.common.http.okhttp.builder.GetBuilder;
import tv.aniu.dzlc.common.http.okhttp.builder.PostBuilder;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;
import tv.aniu.dzlc.common.http.okhttp.cookie.SimpleCookieJar;
import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;

/**
 * @Description: OkHttp core utils.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";

    /**
     * 30 000 ms, applied only as the connect timeout, so read and write timeouts stay at OkHttp's
     * defaults.
     */
    public static final int TIMEOUT_MILLISECONDS = 1000 * 30;
    private static final String BROKEN_MSG = "网络不给力，请检查网络连接后再试！";
    public static final String TIMEOUT_MSG = "超时啦，请刷新重试！";
    public static final String ERROR_MSG = "";
    /**
     * 10 * 1024 * 1024 = 10 485 760 bytes of disk cache.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Read once when the singleton is built, so later changes to the config flag are not seen.
     */
    private boolean debug = BaseApp.Config.DEBUG;
    /**
     * Only execute() changes this, replacing an empty value with TAG, so after the first debug
     * request it stays TAG.
     */
    private String tag = "";
    private OkHttpClient mOkHttpClient;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile OkHttpUtils mInstance;

    private OkHttpUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LocalServerInterceptor());
        builder.cookieJar(new SimpleCookieJar());
        builder.connectTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
        // Needs BaseApp.getInstance() to be ready, so the first getInstance() call must come after
        // the application is set up.
        builder.cache(new Cache(BaseApp.getInstance().getCacheDir(), CACHE_SIZE));
        mOkHttpClient = builder.build();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpUtils getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from both building a client.
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    /**
     * Bound to the main looper, so callbacks run on the UI thread no matter which OkHttp worker
     * thread finished the call.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    /**
     * Compares with equals() against each request's tag and walks both the queued and the running
     * calls, because the dispatcher keeps those lists separate.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;

        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 发送请求
     *
     * @param requestCall     请求体
     * @param resultCallback  回调函数
     */
    public void execute(RequestCall requestCall, Callback resultCallback) {
        if (debug) {
            tag = TextUtils.isEmpty(tag) ? TAG : tag;
            LogUtils.d(tag, "{method:" + requestCall.getRequest().method() +
                    ", detail:" + requestCall.getOkHttpRequest().toString() + "}");
        }

        // A null callback is swapped for the default one so the code below never needs a null
        // check, and the final copy can be captured by the anonymous class.
        if (resultCallback == null)
            resultCallback = Callback.CALLBACK_DEFAULT;
        final Callback finalResultCallback = resultCallback;
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // Any 4xx or 5xx status, for example 404, is reported as an error without parsing.
                // Only the body is closed before returning.
                if(response.code() >= 400 && response.code() <= 599)
                {
                    // Guards the error posting so that a throw cannot skip closing the body.
                    try {
                        sendFailResultCallback(ERROR_MSG, finalResultCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FileUtil.close(response.body());
                    return;
                }

                try {
                    // Parsing runs on the OkHttp worker thread, and only the parsed object is
                    // handed over to the main thread.
                    Object o = finalResultCallback.parseNetworkResponse(response);
                    sendSuccessResultCallback(o, finalResultCallback);
                } catch (IOException | OutOfMemoryError e) {
                    // Only IOException and OutOfMemoryError become an error callback. Other
                    // exceptions are not caught here, although the finally block still closes the
                    // body.
                    sendFailResultCallback(ERROR_MSG, finalResultCallback);
                } finally {
                    // The body is closed here, so parseNetworkResponse must fully read anything it
                    // needs before returning; the posted callback runs later.
                    FileUtil.close(response.body());
                }
            }
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A timeout gives TIMEOUT_MSG. Other I/O failures give ERROR_MSG while the network
                // reports as available, and BROKEN_MSG otherwise.
                if (e instanceof SocketTimeoutException) {
                    sendFailResultCallback(TIMEOUT_MSG, finalResultCallback);
                } else {
                    if (NetworkUtil.isNetworkAvailable(false))
                        sendFailResultCallback(ERROR_MSG, finalResultCallback);
                    else
                        sendFailResultCallback(BROKEN_MSG, finalResultCallback);
                }
            }
        });
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getSessionId() {
        // The cast holds because the constructor installs a SimpleCookieJar. Returns null when the
        // jar is empty or no cookie matches, otherwise the value of the first PHPSESSID cookie.
        List<Cookie> cookies = ((SimpleCookieJar) mOkHttpClient.cookieJar()).getAllCookies();
        if (CollectionUtils.isEmpty(cookies)) {
            return null;
        }
        for (Cookie cookie : cookies) {
            if ("PHPSESSID".equals(cookie.name())) {
                return cookie.value();
            }
        }
        return null;
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback) {
        if (callback == null) return;

        // onResponse and onAfter run inside one runnable, so onAfter always comes directly after
        // the result.
        mDelivery.post(() -> {
            callback.onResponse(object);
            callback.onAfter();
        });
    }

    public void sendFailResultCallback(final String msg, final Callback callback) {
        if (callback == null) return;

        mDelivery.post(() -> {
            // Wraps the plain message in a new BaseResponse, so onError always gets an object
            // whose only set field is msg.
            BaseResponse response = new BaseResponse();
            response.setMsg(msg);
            callback.onError(response);
            callback.onAfter();
        });
    }

    public void sendFailResultCallback(BaseResponse response, final Callback callback) {
        if (callback == null) return;
        // Passes the caller's response through unchanged, for failures that already carry server
        // details.
        mDelivery.post(() -> {
            callback.onError(response);
            callback.onAfter();
        });
    }

    public void sendProgressCallback(float progress, final Callback callback) {
        if (callback == null) return;

        // Progress updates are posted without onAfter, which only follows the final result.
        mDelivery.post(() -> callback.inProgress(progress));
    }
}
