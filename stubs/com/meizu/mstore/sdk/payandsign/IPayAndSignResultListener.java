// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; no payment or signing is ever made here.
package com.meizu.mstore.sdk.payandsign;

public interface IPayAndSignResultListener {
    void onFailed(int code, String message);
}
