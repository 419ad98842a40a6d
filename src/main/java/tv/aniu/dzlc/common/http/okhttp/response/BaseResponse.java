/*
 * Serializable envelope with the code and msg shared by every response type; isOk is true only for
 * code "0", so a null code or any other value counts as failure.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 为 "0" 表示成功，msg 为服务器的提示信息
 */
public class BaseResponse implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 公共部分不带 data；带 data 的返回（Response4Data 等）各自覆盖
     */
    public Object getData() {
        return null;
    }

    public boolean isOk() {
        return "0".equals(code);
    }
}
