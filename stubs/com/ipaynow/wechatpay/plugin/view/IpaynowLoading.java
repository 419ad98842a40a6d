// Stand-in for the ipaynow WeChat-pay plugin (com.ipaynow.wechatpay.plugin), which no registry here serves; the loading dialog the plugin may show.
package com.ipaynow.wechatpay.plugin.view;

public interface IpaynowLoading {
}
