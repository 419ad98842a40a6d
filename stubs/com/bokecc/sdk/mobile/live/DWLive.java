// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
// Login always fails: listeners get onException, so no live room opens.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void startLogin(LoginInfo loginInfo, DWLiveLoginListener listener) {
        if (listener != null) {
            listener.onException(new DWLiveException("CC live SDK not available: no room"));
        }
    }

    public void sendPublicChatMsg(String msg) {
    }
}
