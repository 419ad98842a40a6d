// Stand-in for the ipaynow WeChat-pay plugin (com.ipaynow.wechatpay.plugin), which no registry here serves; the payment result callback.
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams result);
}
