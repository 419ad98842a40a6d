package tv.aniu.dzlc.common.yunshanfu;

import android.content.Context;

import com.chinaums.pppay.a.a;
import com.chinaums.pppay.a.b;
import com.chinaums.pppay.a.c_2;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.common.BaseConstant;

public class PayUtils {

    public static void payAliPay(Context context, String data) {
        c_2 request = new c_2();
        request.b = "02";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.a = data;

        b.b(context).i(request);
    }

    public static void payWX(Context context, String data) {
        c_2 request = new c_2();
        request.b = "01";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.a = data;

        BaseConstant.WX_RESPONSE_TYPE = 4;
        String ss = "payWX ===> " + request.a;
        b.b(context).j(new a() {
            @Override
            public void a(String resultCode, String resultInfo) {
                String ss = "payWX ===>s= " + resultCode;
                String ss1 = "payWX ===>s1= " + resultInfo;
                String ss2 = "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo;
            }
        });
        b.b(context).i(request);
    }

    public static void payAliPayMiniPro(Context context, String data) {
        c_2 request = new c_2();
        request.b = "04";// 支付类型，1 微信； 2-支付宝 ； 4-支付宝小程序支付
        request.a = data;
        String ss = "payAliPayMiniPro ===> " + request.a;

        b.b(context).j(new a() {
            @Override
            public void a(String resultCode, String resultInfo) {
                String ss = "payAliPayMiniPro ===>s= " + resultCode;
                String ss1 = "payAliPayMiniPro ===>s1= " + resultInfo;
                String ss2 = "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo;
            }
        });
        b.b(context).i(request);
    }

    public static void payCloudQuickPay(Context context, String data) {
        String tn = data;
        try {
            JSONObject jsonObject = new JSONObject(data);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
        }
        a listener = new a() {
            @Override
            public void a(String s, String s1) {
                String ss = "payCloudQuickPay ===>s= " + s;
                String ss1 = "payCloudQuickPay ===>s1= " + s1;
                String ss2 = "onResult resultCode=" + s + ", resultInfo=" + s1;
            }
        };
        b.b(context).j(listener);
        UPPayAssistEx.startPay(context,null,null, tn, "00");
        String ss2 = "云闪付支付 tn = "+tn;
    }

}
