// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; an asynchronous call. HMS is never present here, so every task fails.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final Exception exception = new Exception("HMS is not available");

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (listener != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
