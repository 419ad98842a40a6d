/*
 * Wraps a Retrofit Call so a service method can return it, and passes it with a tag and callback
 * to RetrofitHelper, which runs the request.
 */
package tv.aniu.dzlc.common.http.retrofit.calladapter;

import retrofit2.Call;

import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;

/**
 * 封装有了请求的Call[{@link retrofit2.Call}]
 */
public class RCall<R> {

    public Call<R> call;

    public RCall(Call<R> call) {
        this.call = call;
    }

    public <T> void execute(RetrofitCallBack<T> callback) {
        execute(null, callback);
    }

    public Call<R> getCall() {
        return call;
    }

    /**
     * The one-argument execute passes a null tag here.
     */
    public <T> void execute(Object tag, RetrofitCallBack<T> callback) {
        RetrofitHelper.getInstance().execute(tag, call, callback);
    }
}
