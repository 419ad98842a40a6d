/*
 * A lazily created singleton owns one base OkHttpClient, with the local server rewrite first and
 * shared timeouts, and caches one Retrofit service proxy per interceptor kind and interface. Each
 * getXxxApi derives a client with its own common-parameter interceptor and takes the base URL
 * reflectively from the interface's API field. execute enqueues a call, records it under an
 * optional tag so cancelTag can cancel the group, and posts the result to the main thread, where
 * HTTP status, body and server code choose between onError and onResponse before onAfter.
 */
package tv.aniu.dzlc.common.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCallFactory;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.http.retrofit.interceptor.ADCommonInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.CTimeInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.CommonInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.NKMCommonInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.NewCommonInterceptor;
import tv.aniu.dzlc.common.http.retrofit.interceptor.SBCommonInterceptor;

/**
 * Retrofit 入口：getXxxApi(Api.class) 以接口的 API 常量为 baseUrl，配上各自的公共参数拦截器，
 * 接口方法返回的 RCall 通过 execute 发送，回调在主线程中执行。
 */
public class RetrofitHelper {

    /**
     * 接口没有 API 常量时的 baseUrl，同 AnztApi.API
     */
    private static final String DEFAULT_API = "https://api.example/";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile RetrofitHelper mInstance;

    /**
     * 请求结果都转到主线程回调
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    /**
     * Every service client is derived from this one with newBuilder, so they share its connection
     * pool and dispatcher and keep LocalServerInterceptor ahead of their own interceptor.
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * Service proxies keyed by kind and interface name; only create touches it, under the instance
     * lock.
     */
    private final Map<String, Object> mApis = new HashMap<>();
    /**
     * Calls still in flight grouped by tag; every access locks on this map itself.
     */
    private final Map<Object, List<Call<?>>> mTagCalls = new HashMap<>();

    private RetrofitHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LocalServerInterceptor())
                .connectTimeout(OkHttpUtils.TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(OkHttpUtils.TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(OkHttpUtils.TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static RetrofitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 旧版公共参数（小写参数名）
     */
    public <T> T getApi(Class<T> service) {
        return create("api", service, new CommonInterceptor());
    }

    /**
     * 新版公共参数和签名
     */
    public <T> T getNewApi(Class<T> service) {
        return create("new", service, new NewCommonInterceptor());
    }

    /**
     * 广告接口
     */
    public <T> T getADNewApi(Class<T> service) {
        return create("ad", service, new ADCommonInterceptor());
    }

    public <T> T getNKMApi(Class<T> service) {
        return create("nkm", service, new NKMCommonInterceptor());
    }

    public <T> T getSBApi(Class<T> service) {
        return create("sb", service, new SBCommonInterceptor());
    }

    /**
     * 行情接口，每次请求带上 ctime
     */
    public <T> T getStockApi(Class<T> service) {
        return create("stock", service, new CTimeInterceptor());
    }

    private synchronized <T> T create(String type, Class<T> service, Interceptor interceptor) {
        // Example: getNewApi(ZjtApi.class) caches under "new:tv.aniu.dzlc.common.http.ZjtApi", so
        // the same interface fetched with getApi gets a separate proxy with CommonInterceptor. The
        // interceptor argument is only used on a cache miss and is discarded afterwards.
        String key = type + ":" + service.getName();
        Object api = mApis.get(key);
        if (api == null) {
            // addInterceptor appends, so the kind's interceptor runs after the local server
            // rewrite.
            OkHttpClient client = mOkHttpClient.newBuilder().addInterceptor(interceptor).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(service))
                    .client(client)
                    .addCallAdapterFactory(RCallFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(service);
            mApis.put(key, api);
        }
        return (T) api;
    }

    /**
     * 接口的 API 常量，没有时用 DEFAULT_API
     */
    private static String getBaseUrl(Class<?> service) {
        try {
            // Reads a public static API field; a missing field, a non-public one or a non-String
            // value all fall back to DEFAULT_API.
            Object api = service.getField("API").get(null);
            if (api instanceof String) {
                return (String) api;
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_API;
    }

    /**
     * 取消以 tag 发出且尚未结束的请求
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        List<Call<?>> calls;
        synchronized (mTagCalls) {
            // The whole list is removed under the lock and cancelled outside it. Cancelled calls
            // still reach onFailure, where removeCall finds nothing and the posted delivery
            // returns early because isCanceled is true.
            calls = mTagCalls.remove(tag);
        }
        if (calls == null) return;
        for (Call<?> call : calls) {
            call.cancel();
        }
    }

    /**
     * 发送请求：服务器返回 code 非 "0" 时回调 onError(返回体)，否则回调
     * onResponse(callback.parseNetworkResponse(返回体))；网络错误回调 onError；最后回调 onAfter。
     * 取消的请求不再回调。
     */
    public <T, R> void execute(Object tag, Call<R> call, RetrofitCallBack<T> callback) {
        // A null callback becomes a bare RetrofitCallBack, so delivery never has to null-check.
        final RetrofitCallBack<T> finalCallback = callback == null ? new RetrofitCallBack<>() : callback;
        // Registered before enqueue so a cancelTag issued right after execute can already reach
        // this call.
        addCall(tag, call);
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> c, Response<R> response) {
                // The tag bookkeeping runs on the OkHttp thread; only the callbacks are posted to
                // the main thread.
                removeCall(tag, c);
                mDelivery.post(() -> deliverResponse(c, response, finalCallback));
            }

            @Override
            public void onFailure(Call<R> c, Throwable t) {
                removeCall(tag, c);
                mDelivery.post(() -> deliverFailure(c, t, finalCallback));
            }
        });
    }

    private <T, R> void deliverResponse(Call<R> c, Response<R> response, RetrofitCallBack<T> finalCallback) {
        // Checked again on the main thread because cancelTag may run between network completion
        // and this posted runnable.
        if (c.isCanceled()) return;
        R body = response.body();
        // Example: HTTP 500 gives onError with code "500" and ERROR_MSG; HTTP 200 whose
        // BaseResponse body has code "1" gives onError with that body itself.
        if (!response.isSuccessful() || body == null) {
            BaseResponse error = new BaseResponse();
            error.setCode(String.valueOf(response.code()));
            error.setMsg(OkHttpUtils.ERROR_MSG);
            finalCallback.onError(error);
        } else if (body instanceof BaseResponse && !((BaseResponse) body).isOk()) {
            finalCallback.onError((BaseResponse) body);
        } else {
            // A body that is not a BaseResponse skips the code check and goes straight to parsing.
            finalCallback.onResponse(finalCallback.parseNetworkResponse(body));
        }
        finalCallback.onAfter();
    }

    private <T, R> void deliverFailure(Call<R> c, Throwable t, RetrofitCallBack<T> finalCallback) {
        if (c.isCanceled()) return;
        BaseResponse error = new BaseResponse();
        // A timeout gets TIMEOUT_MSG and any other failure ERROR_MSG; code stays null either way.
        error.setMsg(t instanceof SocketTimeoutException ? OkHttpUtils.TIMEOUT_MSG : OkHttpUtils.ERROR_MSG);
        finalCallback.onError(error);
        finalCallback.onAfter();
    }

    private void addCall(Object tag, Call<?> call) {
        if (tag == null) return;
        synchronized (mTagCalls) {
            List<Call<?>> calls = mTagCalls.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                mTagCalls.put(tag, calls);
            }
            calls.add(call);
        }
    }

    private void removeCall(Object tag, Call<?> call) {
        if (tag == null) return;
        synchronized (mTagCalls) {
            List<Call<?>> calls = mTagCalls.get(tag);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    // Empty lists are dropped so the map does not keep tags that have no calls
                    // left.
                    mTagCalls.remove(tag);
                }
            }
        }
    }
}
