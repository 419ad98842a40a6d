// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; no signing exists here to cancel.
package com.meizu.mstore.sdk.payandsign;

public interface ICancelSignResultListener {
    void onFailed(int code, String message);
}
