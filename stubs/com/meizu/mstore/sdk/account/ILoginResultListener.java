// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; Flyme sign-in is never available here.
package com.meizu.mstore.sdk.account;

public interface ILoginResultListener {
    void onLoginSuccess();

    void onError(int code, String message);
}
