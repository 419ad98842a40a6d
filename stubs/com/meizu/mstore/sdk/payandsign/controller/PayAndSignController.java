// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; the store's pay-and-sign is never available, so paying is reported as cancelled (unpaid) and unsigning as failed.
package com.meizu.mstore.sdk.payandsign.controller;

import android.app.Activity;

import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener;
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener;
import com.meizu.mstore.sdk.payandsign.PayAndSignInfo;

public class PayAndSignController {
    public static final int CODE_CANCELLED = -1;

    public PayAndSignController(String accountId, String appKey, Activity activity) {
    }

    public void updateAccountId(String accountId) {
    }

    public void pay(PayAndSignInfo payAndSignInfo, IPayAndSignResultListener listener) {
        if (listener != null) {
            listener.onFailed(CODE_CANCELLED, "payment cancelled");
        }
    }

    public void unsign(String cpSignNo, ICancelSignResultListener listener) {
        if (listener != null) {
            listener.onFailed(CODE_CANCELLED, "no signing to cancel");
        }
    }

    public void release() {
    }
}
