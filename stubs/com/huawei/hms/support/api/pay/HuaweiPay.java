// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; Huawei pay is never available here, so every payment ends unpaid: the pay call reports a cancelled status (30000) and a result intent reads as cancelled.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HuaweiPay {
    public static final int PAY_CANCELED = 30000;

    public static final Api<Api.ApiOptions.NoOptions> PAY_API = new Api<>("HuaweiPay.API");

    public static final HuaweiPayApi HuaweiPayApi = new HuaweiPayApi();

    public static class HuaweiPayApi {
        public PendingResult<PayResult> pay(HuaweiApiClient client, PayReq payReq) {
            return callback -> callback.onResult(new PayResult(new Status(PAY_CANCELED)));
        }

        public PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return new PayResultInfo(PAY_CANCELED);
        }
    }
}
