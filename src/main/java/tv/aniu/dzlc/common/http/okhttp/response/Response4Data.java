/*
 * Envelope holding one data object of type T, whose getData narrows BaseResponse.getData.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

/**
 * data 为单个对象的返回
 */
public class Response4Data<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
