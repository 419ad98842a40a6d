/*
 * Gives page script payment entry points. wxPay and aliPay start payments through PayUtil, while
 * wxPay2, aliMiniPay2 and ylPay first check that the target app is installed and then go through
 * PayUtils. Results come back either as broadcasts (action_wxpay to payReciver, action_ysfpay to
 * payYSFReciver) or as Handler messages (34 for an Alipay result string, 51 for a Response4Data).
 * Each result reaches the page through a javascript: URL that calls the stored callback name with
 * a status and msg object. Callback names are stored per call, so a later payment of the same kind
 * replaces the earlier target.
 */
package tv.aniu.dzlc.web.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import tv.aniu.dzlc.common.bean.AliPayResult;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.PayUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.yunshanfu.PayUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.promotion.PromotionUtils;

/**
 * @Description: 页面注入的JsInterface在此
 */

public class WebViewPayInterface {

    /**
     * Serves as the Context for receivers and package checks, and aliPay casts it to Activity, so
     * that method needs an Activity here.
     */
    protected Context mContext;
    private String wxCallBackName;

    private WebView webView;
    private String aliCallBackName;
    /**
     * Shared by wxPay2, aliMiniPay2, ylPay and handler message 51, so whichever call ran last
     * decides which page function receives the result.
     */
    protected String llCallBackName;

    public WebViewPayInterface(Context context, WebView webView) {
        mContext = context;
        this.webView = webView;
    }

    private boolean verify(String data, String sign, String orderId) {
        return true;
    }

    /**
     * Handles action_wxpay by parsing the "name" extra as an int. 0 counts as success and also
     * reports the payment to PromotionUtils, -2 counts as a cancel, and anything else as a
     * failure. The raw string, not the parsed int, is passed on as status.
     */
    private BroadcastReceiver payReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("name");
            int state = ParseUtil.parseInt(status);
            String msg = "";
            switch (state) {
                case 0:
                    PromotionUtils.promotionPay(UserManager.getInstance().getAniuUid());
                    msg = "支付成功";
                    break;
                case -2:
                    msg = "取消支付";
                    break;
                default:
                    msg = "支付失败";
                    break;
            }
            payCallback(status, wxCallBackName, msg);
            // Unregistering after the first result means each wxPay registration handles a single
            // broadcast.
            mContext.unregisterReceiver(payReciver);
        }
    };
    /**
     * Handles action_ysfpay for wxPay2, aliMiniPay2 and ylPay by matching the "data" extra,
     * ignoring case, against success, fail and cancel.
     */
    private BroadcastReceiver payYSFReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("data");
            String data = intent.getStringExtra("result_data");
            String msg = "";
            if (status.equalsIgnoreCase("success")) {
                PromotionUtils.promotionPay(UserManager.getInstance().getAniuUid());
                msg = "支付成功！";
            } else if (status.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (status.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            // The status is reduced to 0 or -1 from the message text. "success" gives a message
            // containing 成功 and so status 0. "fail", "cancel" or any other value (which leaves msg
            // empty) give -1.
            int payCode = msg.contains("成功") ? 0 : -1;
            payYSFCallback(String.valueOf(payCode), llCallBackName, msg);
            mContext.unregisterReceiver(payYSFReciver);
        }
    };
    /**
     * Bound through Handler(Callback) to the looper of the constructing thread. aliPay hands it to
     * PayUtil.aliPay, and its messages arrive in handlePayMessage.
     */
    protected Handler mHandler = new Handler(this::handlePayMessage);

    private boolean handlePayMessage(Message msg) {
        String resultStatus;
        switch (msg.what) {
            case 34: {    //阿里支付

                // Alipay codes keep their raw value as status except 4000, which becomes -1. For
                // example, 6001 reaches the page as status "6001" with the cancel message. Only
                // 9000 triggers the promotion report.
                AliPayResult result = new AliPayResult((String) msg.obj);
                resultStatus = result.getResultStatus();
                String msgStr;
                switch (resultStatus) {
                    case "9000":
                        PromotionUtils.promotionPay(UserManager.getInstance().getAniuUid());
                        msgStr = "支付成功";
                        break;
                    case "8000":
                        msgStr = "支付结果确认中";
                        break;
                    case "4000":
                        resultStatus = "-1";
                        msgStr = "订单支付失败";
                        break;
                    case "5000":
                        msgStr = "重复请求";
                        break;
                    case "6001":
                        msgStr = "用户中途取消";
                        break;
                    case "6002":
                        msgStr = "网络连接出错";
                        break;
                    case "6004":
                        msgStr = "支付结果未知";
                        break;
                    default:
                        msgStr = "支付失败";
                        break;
                }
                payCallback(resultStatus, aliCallBackName, msgStr);
                break;
            }
            case 51: {
                // Code and message come straight from the response and go to the shared
                // llCallBackName target.
                BaseResponse response = (Response4Data) msg.obj;
                payCallback(response.getCode(), llCallBackName, response.getMsg());
                break;
            }
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so a
     * missing app yields false through the catch.
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo installedPackageInfo = manager.getPackageInfo(packageName, 0);
            if (installedPackageInfo != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The callback name is joined into the script as given, with the JSON object as its single
     * argument. For example, the name cb gives javascript:cb({...}).
     */
    private void payCallback(String errcode, String statusCallback, String message) {
        JSONObject object = new JSONObject();
        object.put("status", errcode);
        object.put("msg", message);
        LogUtils.d(object.toJSONString());
        webView.loadUrl("javascript:" + statusCallback + "(" + object.toJSONString() + ")");
    }

    private void payYSFCallback(String errcode, String statusCallback, String message) {
        JSONObject object = new JSONObject();
        object.put("status", errcode);
        object.put("msg", message);
        LogUtils.d(object.toJSONString());
        webView.loadUrl("javascript:" + statusCallback + "(" + object.toJSONString() + ")");
    }

    /**
     * From API 33 the receiver is flagged as not exported. Below that, registering with a
     * permission named after the package limits senders to apps that hold it.
     */
    private void registeYSFrReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_ysfpay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(payYSFReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(payYSFReciver, filter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wxpay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(payReciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(payReciver, filter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * The receiver is registered before the payment starts so the result broadcast is not missed.
     * A null or empty payInfo does nothing, and the page gets no callback.
     */
    @JavascriptInterface
    public void wxPay(String payInfo, String wxCallBackName) {
        LogUtils.d(payInfo);
        if (payInfo != null && !TextUtils.isEmpty(payInfo)) {
            this.wxCallBackName = wxCallBackName;
            registerReciver();
            PayUtil.wxPay(JSON.parseObject(payInfo));
        }
    }

    /**
     * Unlike wxPay, the installed check comes first, and a missing app is reported to the page
     * with status -3. Results then arrive through the action_ysfpay receiver.
     */
    @JavascriptInterface
    public void wxPay2(String payInfo, String statusCallback) {
        if (!isInstalled("com.tencent.mm")) {
            unInstallCallBack(statusCallback, "微信未安装");
            return;
        }
        LogUtils.d(payInfo);
        if (payInfo != null && !TextUtils.isEmpty(payInfo)) {
            this.llCallBackName = statusCallback;
            registeYSFrReciver();
            PayUtils.payWX(mContext, payInfo);
        }
    }

    /**
     * No receiver is registered here; the Alipay result comes back through mHandler as message 34.
     */
    @JavascriptInterface
    public void aliPay(String orderInfo, String aliCallBackName) {
        LogUtils.e(orderInfo);
        if (!TextUtils.isEmpty(orderInfo)) {
            this.aliCallBackName = aliCallBackName;
            PayUtil.aliPay((Activity) mContext, mHandler, orderInfo);
        }
    }

    @JavascriptInterface
    public void aliMiniPay2(String payInfo, String statusCallback) {
        if (!isInstalled("com.eg.android.AlipayGphone")) {
            unInstallCallBack(statusCallback, "支付宝未安装");
            return;
        }
        LogUtils.d(payInfo);
        if (payInfo != null && !TextUtils.isEmpty(payInfo)) {
            this.llCallBackName = statusCallback;
            registeYSFrReciver();
            PayUtils.payAliPayMiniPro(mContext, payInfo);
        }
    }

    @JavascriptInterface
    public void ylPay(String orderInfo, String statusCallback) {
        if (!isInstalled("com.unionpay")) {
            unInstallCallBack(statusCallback, "云闪付未安装");
            return;
        }
        LogUtils.d(orderInfo);
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo)) {
            this.llCallBackName = statusCallback;
            registeYSFrReciver();
            PayUtils.payCloudQuickPay(mContext, orderInfo);
        }
    }

    /**
     * Bridge methods run on a background thread, so the script call is posted to the WebView's
     * thread. Status -3 marks the missing app.
     */
    private void unInstallCallBack(String statusCallback, String msg) {
        ToastUtil.showShortText(msg);
        JSONObject object = new JSONObject();
        object.put("status", "-3");
        object.put("msg", msg);
        LogUtils.d(object.toJSONString());
        webView.post(() -> webView.loadUrl("javascript:" + statusCallback + "(" + object.toJSONString() + ")"));
    }
}
