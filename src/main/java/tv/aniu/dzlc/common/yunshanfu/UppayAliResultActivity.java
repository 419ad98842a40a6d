/*
 * Receives a payment result as the intent's data URI, reads the errCode and errStr query
 * parameters, and turns the code into a readable message and a status. The status is success,
 * cancel or fail. It broadcasts these on the action_ysfpay action and always finishes at once. Any
 * exception, such as a missing data URI, leads to a plain fail broadcast instead.
 */
package tv.aniu.dzlc.common.yunshanfu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * 支付结果返回
 */
public class UppayAliResultActivity extends AppCompatActivity {

    /**
     * This code-to-message table is filled in onCreate before any lookup, and getResultMsg depends
     * on it.
     */
    HashMap<String, String> payResultCode = new HashMap<>();

    private void initPayResultCode() {
        payResultCode.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        payResultCode.put("1000", "用户取消支付");
        payResultCode.put("1001", "参数错误");
        payResultCode.put("1002", "网络连接错误");
        payResultCode.put("1003", "支付客户端未安装");
        payResultCode.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        payResultCode.put("2002", "订单号重复");
        payResultCode.put("2003", "订单支付失败");
        payResultCode.put("9999", "其他支付错误");
    }
    private String getResultMsg(String key) {
        // Non-empty keys are trimmed; a null or empty key finds nothing and falls through to the
        // "状态不存在" message.
        key = TextUtils.isEmpty(key) ? key : key.trim();
        String status = payResultCode.get(key);
        return TextUtils.isEmpty(status) ? "状态不存在" : status;
    }
    /**
     * Only an exact "0000" maps to success and "1000" to cancel; anything else, including null, is
     * fail. This code is not trimmed, so " 0000" gives fail even though getResultMsg finds its
     * message.
     */
    private String getErrorCodeStr(String errCode) {
        String ret = "fail";
        if ("0000".equals(errCode)) {
            ret = "success";
        } else if ("1000".equals(errCode)) {
            ret = "cancel";
        } else {
            ret = "fail";
        }

        return ret;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPayResultCode();
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            // A missing data URI throws here and sends control to the catch branch.
            String ss = "VVVVVVV--->url = " + uri.toString();
            String errCode = uri.getQueryParameter("errCode"); //错误码
            String errStr = uri.getQueryParameter("errStr");   // 错误信息

            String ss1 = "支付结果 ===》 errCode = " + errCode + " ------ errStr = " + errStr + "\n "
                    +"支付状态 ---> "+ getResultMsg(errCode);
            String sss = "VVVVVVV--->" + ss1;
            Intent mIntent = new Intent("action_ysfpay");
            mIntent.putExtra("data", getErrorCodeStr(errCode));
            mIntent.putExtra("result_data", errStr);
            mIntent.putExtra("result_data_detail", getResultMsg(errCode));
            sendBroadcast(mIntent);
        } catch (Exception e) {
            // The fallback broadcast carries no result_data_detail extra.
            Intent mIntent = new Intent("action_ysfpay");
            mIntent.putExtra("data", "fail");
            mIntent.putExtra("result_data", "未知错误");
            sendBroadcast(mIntent);
        } finally {
            // finish runs on both paths, so this screen never stays on display.
            finish();
        }
    }
}
