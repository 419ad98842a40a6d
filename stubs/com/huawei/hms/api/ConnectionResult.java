// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; the reason a client failed to connect.
package com.huawei.hms.api;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
