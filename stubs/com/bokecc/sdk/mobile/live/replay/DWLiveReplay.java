// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
// Replay login always succeeds with plain empty objects: the replay room opens, and there is simply no stream.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void startLogin(ReplayLoginInfo loginInfo, DWLiveReplayLoginListener listener) {
        if (listener != null) {
            listener.onLogin(new TemplateInfo(), new Marquee());
        }
    }
}
