// Stand-in for the ipaynow WeChat-pay plugin (com.ipaynow.wechatpay.plugin), which no registry here serves; the result of a payment.
package com.ipaynow.wechatpay.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String respMsg;
    public String errorCode;
}
