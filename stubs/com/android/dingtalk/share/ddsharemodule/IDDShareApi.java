// Stand-in for the DingTalk share SDK (com.alibaba.android:ddsharemodule-release), which no
// registry here serves. DingTalk is never installed, so nothing is sent.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public interface IDDShareApi {
    boolean isDDAppInstalled();

    boolean sendReq(SendMessageToDD.Req req);
}
