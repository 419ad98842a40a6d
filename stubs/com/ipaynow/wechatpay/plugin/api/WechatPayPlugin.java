// Stand-in for the ipaynow WeChat-pay plugin (com.ipaynow.wechatpay.plugin), which no registry here serves; no payment is made, every payment is reported to the receiver as cancelled (respCode "02").
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.wechatpay.plugin.view.IpaynowLoading;

public class WechatPayPlugin {
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private ReceivePayResult receiver;

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public WechatPayPlugin init(Activity activity) {
        return this;
    }

    public WechatPayPlugin setCustomDialog(IpaynowLoading loading) {
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String preSignStr) {
        if (receiver != null) {
            ResponseParams params = new ResponseParams();
            params.respCode = "02";
            params.respMsg = "cancelled";
            receiver.onIpaynowTransResult(params);
        }
    }
}
