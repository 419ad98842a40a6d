// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; receives the result of a pending call.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
