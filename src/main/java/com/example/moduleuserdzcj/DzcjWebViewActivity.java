/*
 * Hosts a web page that can take part in a Huawei payment and reports the payment's outcome back
 * to that page. initView registers a PayJsInterface under the JavaScript name "app_pay" and hands
 * it payResultCallback. When a pay request returns status code 0, the callback opens the
 * resolution screen with request code 6666. onActivityResult then reads the PayResultInfo and
 * passes it to handlePayResult, which shows a toast. If setJsCallback has stored a function name,
 * handlePayResult also calls that page function with a JSON status and message.
 */
package com.example.moduleuserdzcj;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.web.WebViewActivity;

public class DzcjWebViewActivity extends WebViewActivity {

    /**
     * Name of the page's JavaScript function that receives the pay outcome; while null or empty,
     * results are only toasted.
     */
    private String jsCallback;

    @Override
    protected void initView() {
        super.initView();
        // The bridge gets payResultCallback, so pay requests started from the page report back
        // into this activity.
        jsjumpWebView.setJavascriptInterface(new PayJsInterface(this, jsjumpWebView.getWebView(), payResultCallback), "app_pay");
    }

    ResultCallback<PayResult> payResultCallback = new ResultCallback<PayResult>() {
        @Override
        public void onResult(PayResult payResult) {
            if (payResult == null) {
                return;
            }

            Status status = payResult.getStatus();
            if (status == null) {
                return;
            }
            // Only code 0 goes on to the resolution screen; a null result, a null status or any
            // other code ends here with no toast and no page call.
            if (status.getStatusCode() == 0) {
                try {
                    // 6666 must match the request code checked in onActivityResult, or the result
                    // is never read.
                    status.startResolutionForResult(activity, 6666);
                } catch (IntentSender.SendIntentException e) {
                    // ignored
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resolution that ends with anything other than RESULT_OK is not reported to the user or
        // the page.
        if (requestCode == 6666 && resultCode == Activity.RESULT_OK) {
            PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
            handlePayResult(payResultInfo);
        }
    }

    private void handlePayResult(PayResultInfo payResultInfo) {
        if (payResultInfo == null) {
            return;
        }

        String msg = "";
        int resultCode = payResultInfo.getReturnCode();
        // Unlisted codes leave msg empty, so code 30003 toasts "" and sends status "30003" with an
        // empty msg.
        switch (resultCode) {
            case 0:
                msg = "支付成功";
                break;
            case 30000:
                msg = "用户取消支付";
                break;
            case 30001:
                msg = "参数错误";
                break;
            case 30002:
                msg = "查询超时";
                break;
            case 30005:
                msg = "网络连接异常";
                break;
        }
        toast(msg);

        // The toast is shown even when no page callback is set.
        if (TextUtils.isEmpty(jsCallback)) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", String.valueOf(resultCode));
        jsonObject.put("msg", msg);

        LogUtils.d(jsonObject.toJSONString());
        // The name is inserted as is; with jsCallback "onPay" and code 0, the page runs onPay with
        // status "0" and msg 支付成功.
        jsjumpWebView.loadUrl("javascript:" + jsCallback + "(" + jsonObject.toJSONString() + ")");
    }

    /**
     * Must be set before the payment finishes for the result to reach the page.
     */
    public void setJsCallback(String jsCallback) {
        this.jsCallback = jsCallback;
    }
}
