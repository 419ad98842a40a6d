// Stand-in for the Meizu pay SDK's ipaynow result reader (com.meizu.nowpay_sdk_wrapper), which no registry here serves: "00" is success, "02" cancelled, anything else an error.
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.open.pay.R;

class NowpayResult {
    interface Result {
        void onNowPayCanceled();

        void onNowPayError(String errorCode, String errorMsg);

        void onNowPaySuccess(String errorCode);
    }

    private final String respCode;
    private final String respMsg;
    private final String errorCode;

    NowpayResult(String respCode, String respMsg, String errorCode) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.errorCode = errorCode;
    }

    void parseResult(Activity activity, Result result) {
        if ("00".equals(respCode)) {
            result.onNowPaySuccess(errorCode);
        } else if ("02".equals(respCode)) {
            result.onNowPayCanceled();
        } else {
            result.onNowPayError(errorCode, TextUtils.isEmpty(respMsg)
                    ? activity.getString(R.string.pay_base_channel_pay_unknown_error) : respMsg);
        }
    }
}
