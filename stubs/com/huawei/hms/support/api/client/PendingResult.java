// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; a call whose result is handed to a callback.
package com.huawei.hms.support.api.client;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
