/*
 * Unwraps a paged list response into its content list, and when a cache key was given and the page
 * is the first, first stores the whole response as JSON under that key. A response that is not ok,
 * or any exception while handling it, yields null.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class Callback4Content<T> extends RetrofitCallBack<List<T>> {

    /**
     * Only the first page writes the cache, so later pages never overwrite the cached first page;
     * false with the no-argument constructor.
     */
    private boolean firstPage;

    public Callback4Content() {

    }

    public Callback4Content(String key, boolean firstPage) {
        super(key);
        this.firstPage = firstPage;
    }

    @Override
    public <R> List<T> parseNetworkResponse(R response) {
        try {
            Response4ContentList res = (Response4ContentList) response;
            if (res.isOk()) {
                // cache is the base field set by super(key), so an empty or null key skips
                // caching.
                if (!TextUtils.isEmpty(cache) && firstPage) {
                    ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(res));
                }
                // Returns getData().getContent(); the cached JSON keeps the full wrapper, not just
                // this list.
                return res.getData().getContent();
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
