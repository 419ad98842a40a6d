// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; Flyme sign-in is never available here, so every login reports an error and no account id is known.
package com.meizu.mstore.sdk.account;

import android.app.Activity;

public class FlymeAccountHelper {
    private int requestCode;

    public FlymeAccountHelper(Activity activity) {
    }

    public void login(int requestCode, ILoginResultListener listener) {
        this.requestCode = requestCode;
        if (listener != null) {
            listener.onError(-1, "Flyme account is not available");
        }
    }

    public int loginRequestCode() {
        return requestCode;
    }

    public String accountId() {
        return "";
    }
}
