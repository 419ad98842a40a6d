// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay), which no registry here serves.
// No payment app is reachable: every request ends as cancelled (unpaid).
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    public static final String CODE_CANCEL = "1000";
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult(CODE_CANCEL, "支付已取消");
        }
    }
}
