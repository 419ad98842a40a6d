// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public abstract class DWLiveReplayLoginListener {

    public abstract void onLogin(TemplateInfo templateInfo, Marquee marquee);

    public abstract void onException(DWLiveException e);
}
