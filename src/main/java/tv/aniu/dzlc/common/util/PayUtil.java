/*
 * Starts payments with two providers. aliPay runs the Alipay SDK's pay call through DzcjTask and
 * posts the result to the caller's Handler. wxPay builds a WeChat PayReq from server-issued order
 * fields and sends it to the WeChat app.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;

public class PayUtil {

    public static void aliPay(Activity activity,Handler handler,String info){
        // The pay call runs inside assign, and its return value is what whenDone receives as
        // object.
        DzcjTask.withoutContext().assign(() -> {
            PayTask payTask = new PayTask(activity);
            return payTask.pay(info, false);
        }).whenDone(object -> {
            Message msg = new Message();
            // The receiving Handler must check for what 34 to pick out this payment result.
            msg.what = 34;
            msg.obj = object;
            handler.sendMessage(msg);
        }).execute();
    }

    public static void wxPay(JSONObject jsonObject){
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApp.getInstance(), BaseApp.Config.WX_APP_ID);
        // When checkWeChatEnv returns true, the method returns without sending any request.
        if (AppUtils.checkWeChatEnv(wxApi, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = BaseApp.Config.WX_APP_ID;
        // Each key is read as-is from the order JSON; a missing key leaves that field null.
        payReq.partnerId = jsonObject.getString("partnerid");
        payReq.prepayId = jsonObject.getString("prepayid");
        payReq.packageValue = jsonObject.getString("package");
        payReq.nonceStr = jsonObject.getString("noncestr");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.sign = jsonObject.getString("sign");
        wxApi.sendReq(payReq);
    }

}
