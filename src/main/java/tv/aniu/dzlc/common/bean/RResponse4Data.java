/*
 * BaseRespond subclass that adds one generically typed data object with a plain getter and setter.
 */
package tv.aniu.dzlc.common.bean;

import tv.aniu.dzlc.wintrader.bean.BaseRespond;

/**
 * 行情服务器的返回，data 为单个对象
 */
public class RResponse4Data<T> extends BaseRespond {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
