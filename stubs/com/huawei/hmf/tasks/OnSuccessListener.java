// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; called when a task succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
