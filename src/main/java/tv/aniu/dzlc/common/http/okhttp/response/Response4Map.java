/*
 * Envelope whose data maps string keys to T in a LinkedHashMap, so iteration follows the order the
 * keys were inserted during parsing.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.LinkedHashMap;

/**
 * data 为按 key 排列的对象的返回，保持服务器给出的顺序
 */
public class Response4Map<T> extends BaseResponse {

    private LinkedHashMap<String, T> data;

    public LinkedHashMap<String, T> getData() {
        return data;
    }

    public void setData(LinkedHashMap<String, T> data) {
        this.data = data;
    }
}
