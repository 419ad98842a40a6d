// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; the store payment is never available, so every payment is reported as cancelled (unpaid).
package com.meizu.mstore.sdk.pay.controller;

import android.app.Activity;

import com.meizu.mstore.sdk.pay.IPayResultListener;
import com.meizu.mstore.sdk.pay.PayInfo;

public class PayController {
    public static final int CODE_CANCELLED = -1;

    public PayController(String appKey, Activity activity) {
    }

    public void pay(String accountId, PayInfo payInfo, IPayResultListener listener) {
        if (listener != null) {
            listener.onFailed(CODE_CANCELLED, "payment cancelled");
        }
    }

    public void release() {
    }
}
