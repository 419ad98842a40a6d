/*
 * Envelope whose data is a list of T, whose getData narrows BaseResponse.getData's Object return.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.List;

/**
 * data 为列表的返回
 */
public class Response4List<T> extends BaseResponse {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
