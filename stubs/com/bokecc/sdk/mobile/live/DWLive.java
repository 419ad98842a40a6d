// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
// Login always succeeds with plain empty room objects: the room opens, and there is simply no stream.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void startLogin(LoginInfo loginInfo, DWLiveLoginListener listener) {
        if (listener != null) {
            listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
        }
    }

    public void sendPublicChatMsg(String msg) {
    }
}
