/*
 * Bridges the Meizu app store SDK. init registers the app with the platform. meizuPay turns an
 * order JSON string into a PayInfo builder, logs the user in, and starts payV2 only after login
 * succeeds. Both pay outcomes reach the caller's handler as a message with what 51, whose obj is a
 * response carrying a code and text. A login error sends no message.
 */
package tv.aniu.dzlc.common.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.mstore.sdk.MzAppCenterPlatform;
import com.meizu.mstore.sdk.account.ILoginResultListener;
import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;

import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.util.ParseUtil;

public class MeizuUtil {
    /**
     * Reads the order fields from the JSON. createTime, buyAmount, perPrice and totalFee go
     * through ParseUtil. productName and productBody are trimmed, so both must be present in the
     * JSON: trim on a missing field throws NullPointerException.
     */
    private static PayInfo.Builder createMzPayinfo(String str) {
        JSONObject jsonObject = JSON.parseObject(str);
        long parseLong = ParseUtil.parseLong(jsonObject.getString("createTime"));
        String tradeNo = jsonObject.getString("tradeNo");
        String productId = jsonObject.getString("productId");
        String productName = jsonObject.getString("productName").trim();
        String productBody = jsonObject.getString("productBody").trim();
        String productUnit = jsonObject.getString("productUnit");
        int parseInt = ParseUtil.parseInt(jsonObject.getString("buyAmount"));
        double parseDouble = ParseUtil.parseDouble(jsonObject.getString("perPrice"));
        double parseDouble2 = ParseUtil.parseDouble(jsonObject.getString("totalFee"));

        return new PayInfo.Builder(parseLong, tradeNo, productId, productName, productBody, productUnit, parseInt, parseDouble, parseDouble2, jsonObject.getString("attach"));
    }

    public static void init() {
        MzAppCenterPlatform.Companion.init(BaseApp.getInstance(), BaseApp.Config.MZ_APP_KEY, BaseApp.Config.DEBUG);
    }

    public static void meizuPay(final Activity activity, final Handler handler, String str) {
        // Parsing happens before login, so malformed order JSON fails here on the caller's thread,
        // before any SDK call.
        final PayInfo.Builder createMzPayinfo = createMzPayinfo(str);

        final ILoginResultListener iLoginResultListener = new ILoginResultListener() {
            @Override
            public void onLoginSuccess() {
                // build runs only once login succeeds, and the resulting PayInfo goes to payV2.
                MzAppCenterPlatform.getInstance().payV2(activity, createMzPayinfo.build(), new IPayResultListener() {
                    @Override
                    public void onFailed(int i, String str) {
                        // Failure and success share what 51, so the receiver tells them apart by
                        // the response code: here it is the SDK's error int as a string, and on
                        // success it is "0".
                        Message message = new Message();
                        message.what = 51;
                        BaseResponse response = new Response4Data<>();
                        response.setCode(String.valueOf(i));
                        response.setMsg(str);
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess() {
                        Message message = new Message();
                        message.what = 51;
                        BaseResponse response = new Response4Data<>();
                        response.setCode("0");
                        response.setMsg("支付成功");
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
            }

            @Override
            public void onError(int i, @Nullable String str) {
            }
        };

        // This login call starts the flow, and payment begins only from its onLoginSuccess
        // callback.
        MzAppCenterPlatform.getInstance().login(998, activity, iLoginResultListener);
    }
}
