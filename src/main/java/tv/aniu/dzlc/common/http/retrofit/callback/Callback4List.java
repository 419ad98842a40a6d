package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Unwraps a Response4List into its list; returns null when the response is not ok or handling
 * throws. A non-empty cache saves the response under that key.
 */
public class Callback4List<T> extends RetrofitCallBack<List<T>> {

    public Callback4List() {

    }

    public Callback4List(String key) {
        super(key);
    }

    @Override
    public <R> List<T> parseNetworkResponse(R response) {
        try {
            Response4List<T> res = (Response4List<T>) response;
            if (res.isOk()) {
                if (!TextUtils.isEmpty(cache)) {
                    ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(res));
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
