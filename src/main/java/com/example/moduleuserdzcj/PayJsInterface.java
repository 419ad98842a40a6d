package com.example.moduleuserdzcj;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.pay.PayResult;

import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.lianyun.HwUtil;

/**
 * The "app_pay" bridge of DzcjWebViewActivity: the common pay methods plus Huawei pay, whose result
 * comes back to the activity through the given callback and is then reported to the page's
 * callback.
 */
public class PayJsInterface extends WebViewPayInterface {

    private final ResultCallback<PayResult> payResultCallback;

    public PayJsInterface(Activity activity, WebView webView, ResultCallback<PayResult> payResultCallback) {
        super(activity, webView);
        this.payResultCallback = payResultCallback;
    }

    @JavascriptInterface
    public void hwPay(String payInfo, String statusCallback) {
        if (mContext instanceof DzcjWebViewActivity) {
            ((DzcjWebViewActivity) mContext).setJsCallback(statusCallback);
        }
        HwUtil.checkConnectAndPay(payResultCallback, payInfo, (Activity) mContext);
    }
}
