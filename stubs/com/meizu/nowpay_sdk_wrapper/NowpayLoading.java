// Stand-in for the Meizu pay SDK's ipaynow loading dialog (com.meizu.nowpay_sdk_wrapper), which no registry here serves; it shows nothing.
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.view.IpaynowLoading;

class NowpayLoading implements IpaynowLoading {
    NowpayLoading(Activity activity) {
    }
}
