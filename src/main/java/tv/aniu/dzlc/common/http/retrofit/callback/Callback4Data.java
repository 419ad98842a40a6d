package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Unwraps a Response4Data into its data; returns null when the response is not ok or handling
 * throws. A non-empty cache saves the response under that key.
 */
public class Callback4Data<T> extends RetrofitCallBack<T> {

    public Callback4Data() {

    }

    public Callback4Data(String key) {
        super(key);
    }

    @Override
    public <R> T parseNetworkResponse(R response) {
        try {
            Response4Data<T> res = (Response4Data<T>) response;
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
