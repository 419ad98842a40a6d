// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; called when a task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
