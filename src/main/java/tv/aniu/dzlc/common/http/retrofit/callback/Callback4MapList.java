package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.List;

import tv.aniu.dzlc.common.http.okhttp.response.Response4MapList;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * Unwraps a Response4MapList into a map of lists; returns null when the response is not ok or
 * handling throws.
 */
public class Callback4MapList<T> extends RetrofitCallBack<LinkedHashMap<String, List<T>>>{

    /**
     * Shadows the base cache field, which stays null; null here too with the no-argument
     * constructor.
     */
    private String cache;

    public Callback4MapList() {

    }

    public Callback4MapList(String cache) {
        this.cache = cache;
    }

    @Override
    public <R> LinkedHashMap<String, List<T>> parseNetworkResponse(R response) {
        try {
            Response4MapList res = (Response4MapList) response;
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
