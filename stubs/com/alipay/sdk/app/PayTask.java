// Stand-in for the Alipay SDK's PayTask (alipaysdk), which no registry here serves. Alipay is
// never reachable, so every payment ends as cancelled by the user (6001, unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
