// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; no payment is ever made here.
package com.meizu.mstore.sdk.pay;

public interface IPayResultListener {
    void onSuccess();

    void onFailed(int code, String message);
}
