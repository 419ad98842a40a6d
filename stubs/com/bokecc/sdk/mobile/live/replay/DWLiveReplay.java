// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
// Replay login always fails: listeners get onException, so no replay room opens.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void startLogin(ReplayLoginInfo loginInfo, DWLiveReplayLoginListener listener) {
        if (listener != null) {
            listener.onException(new DWLiveException("CC live SDK not available: no replay"));
        }
    }
}
