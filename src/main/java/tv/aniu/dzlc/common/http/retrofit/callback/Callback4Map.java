package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Unwraps a Response4Map into its map; returns null when the response is not ok or handling
 * throws.
 */
public class Callback4Map<T> extends RetrofitCallBack<LinkedHashMap<String, T>> {

    /**
     * Shadows the base cache field, which stays null.
     */
    private String cache;

    public Callback4Map(String cache) {
        this.cache = cache;
    }

    @Override
    public <R> LinkedHashMap<String, T> parseNetworkResponse(R response) {
        try {
            Response4Map res = (Response4Map) response;
            if (res.isOk()) {
                if (!TextUtils.isEmpty(cache)) {
                    ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(response));
                }
                return res.getData();
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
