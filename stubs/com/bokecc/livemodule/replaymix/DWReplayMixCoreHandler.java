// Stand-in for the CC live module's (com.bokecc.livemodule, not served) replay player handler.
// Without the CC SDK there is no replay player, so switching the replay does nothing.
package com.bokecc.livemodule.replaymix;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWReplayMixCoreHandler {

    private static final DWReplayMixCoreHandler INSTANCE = new DWReplayMixCoreHandler();

    public static DWReplayMixCoreHandler getInstance() {
        return INSTANCE;
    }

    public void changeReplay(ReplayLoginInfo loginInfo) {
    }
}
