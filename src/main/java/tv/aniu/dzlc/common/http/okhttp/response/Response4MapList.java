/*
 * Envelope whose data maps string keys to lists of T in a LinkedHashMap, so groups iterate in
 * insertion order.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * data 为按 key 排列的列表的返回
 */
public class Response4MapList<T> extends BaseResponse {

    private LinkedHashMap<String, List<T>> data;

    public LinkedHashMap<String, List<T>> getData() {
        return data;
    }

    public void setData(LinkedHashMap<String, List<T>> data) {
        this.data = data;
    }
}
