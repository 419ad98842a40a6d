// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; the outcome of a payment.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private final int returnCode;

    public PayResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
