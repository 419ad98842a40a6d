/*
 * Starts payments either through the UnifyPay plugin, where the channel code string picks the
 * wallet, or, for cloud quick pay, directly through the UnionPay assist SDK. Each method takes a
 * payment payload string and forwards it unchanged, except payCloudQuickPay, which may pull a
 * transaction number out of it. The WeChat and Alipay mini-program paths set a result listener on
 * the plugin instance before sending. payWX also writes the shared BaseConstant.WX_RESPONSE_TYPE.
 */
package tv.aniu.dzlc.common.yunshanfu;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.common.BaseConstant;

public class PayUtils {

    /**
     * Sends the Alipay request without setting a listener here.
     */
    public static void payAliPay(Context context, String data) {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "02";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.payData = data;

        UnifyPayPlugin.getInstance(context).sendPayRequest(request);
    }

    public static void payWX(Context context, String data) {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "01";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.payData = data;

        // The shared response type is set to 4 before the request goes out, so it already holds
        // that value when the WeChat result returns.
        BaseConstant.WX_RESPONSE_TYPE = 4;
        String ss = "payWX ===> " + request.payData;
        UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                String ss = "payWX ===>s= " + resultCode;
                String ss1 = "payWX ===>s1= " + resultInfo;
                String ss2 = "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo;
            }
        });
        UnifyPayPlugin.getInstance(context).sendPayRequest(request);
    }

    public static void payAliPayMiniPro(Context context, String data) {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "04";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.payData = data;
        String ss = "payAliPayMiniPro ===> " + request.payData;

        UnifyPayPlugin.getInstance(context).setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                String ss = "payAliPayMiniPro ===>s= " + resultCode;
                String ss1 = "payAliPayMiniPro ===>s1= " + resultInfo;
                String ss2 = "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo;
            }
        });
        UnifyPayPlugin.getInstance(context).sendPayRequest(request);
    }

    public static void payCloudQuickPay(Context context, String data) {
        // tn falls back to the raw payload. {"tn":"123"} yields "123". A plain "123" fails to
        // parse and stays "123". Valid JSON without a tn key makes getString throw, so tn is the
        // whole JSON string.
        String tn = data;
        try {
            JSONObject jsonObject = new JSONObject(data);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
        }
        UnifyPayListener listener = new UnifyPayListener() {
            @Override
            public void onResult(String s, String s1) {
                String ss = "payCloudQuickPay ===>s= " + s;
                String ss1 = "payCloudQuickPay ===>s1= " + s1;
                String ss2 = "onResult resultCode=" + s + ", resultInfo=" + s1;
            }
        };
        UnifyPayPlugin.getInstance(context).setListener(listener);
        // The payment is launched directly with tn and does not go through
        // UnifyPayPlugin.sendPayRequest.
        UPPayAssistEx.startPay(context,null,null, tn, "00");
        String ss2 = "云闪付支付 tn = "+tn;
    }

}
