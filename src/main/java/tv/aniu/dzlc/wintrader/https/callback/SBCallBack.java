/*
 * Turns an OkHttp response body into T with fastjson. If a cache key was given and the body is not
 * empty, it also stores the raw body under that key. If reading or parsing throws, it logs the
 * error, reports errorMsg through OkHttpUtils' failure callback, and returns what the base
 * Callback returns.
 */
package tv.aniu.dzlc.wintrader.https.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import okhttp3.Response;

import java.io.IOException;

import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class SBCallBack<T> extends Callback<T> {

    private Class<T> mClass;
    private String cache;

    public SBCallBack(Class<T> clazz) {
        mClass = clazz;
    }

    public SBCallBack(Class<T> clazz, String cacheKey) {
        mClass = clazz;
        cache = cacheKey;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        try {
            // The body can be read only once, so the same string is used for logging, parsing and
            // caching.
            String body = response.body().string();
            LogUtils.d(body);
            Object o = JSON.parseObject(body, AppUtils.type(mClass));

            // A parse exception skips this step, so only bodies that parsed are cached.
            if (!TextUtils.isEmpty(cache) && !TextUtils.isEmpty(body)) {
                ListCacheUtil.saveValueToJsonFile(cache, body);
            }
            return (T) o;
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().sendFailResultCallback(errorMsg, this);
        return super.parseNetworkResponse(response);
    }
}
