/*
 * Decides where a pushed class opens once its live list arrives: the course detail page, a live
 * room or a replay. It reads the room ID and the first list entry together with isLive, which
 * TeZhanKeTabsCallback set earlier. Live paths log in through DWLive and replay paths through
 * DWLiveReplay. Each login gets a listener that reads this object's fields and the context, id and
 * loading dialog held by tabsCallback.
 */
package tv.aniu.dzlc.common.push;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import tv.aniu.dzlc.bean.AniuCCliveList;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.user.UserManager;

class LiveListCallback extends Callback4Data<AniuCCliveList> {
    final TeZhanKeTabsCallback tabsCallback;
    final boolean isLive;
    final String prgId;
    final String productId;
    final String tabId;

    LiveListCallback(TeZhanKeTabsCallback tabsCallback, boolean isLive, String prgId, String productId, String tabId) {
        this.tabsCallback = tabsCallback;
        this.isLive = isLive;
        this.prgId = prgId;
        this.productId = productId;
        this.tabId = tabId;
    }

    @Override
    public void onResponse(AniuCCliveList backtraceResponse) {
        super.onResponse(backtraceResponse);
        // With no list, no room or a blank room ID there is nothing to log into, so the detail
        // page opens.
        if (backtraceResponse.getAniuCcLiveList() == null || backtraceResponse.getAniuCcRoom() == null || TextUtils.isEmpty(backtraceResponse.getAniuCcRoom().getRoomId())) {
            PushIntentUtils.startToClassDetailPage(tabsCallback.context, tabsCallback.id);
            tabsCallback.dialog.dismiss();
            return;
        }
        String roomId = backtraceResponse.getAniuCcRoom().getRoomId();
        if (backtraceResponse.getAniuCcLiveList().isEmpty()) {
            // An empty list continues only for a live class, which logs in straight away and skips
            // the three-day age check below.
            if (!isLive) {
                PushIntentUtils.startToClassDetailPage(tabsCallback.context, tabsCallback.id);
                tabsCallback.dialog.dismiss();
                return;
            }
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setRoomId(roomId);
            loginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
            // The viewer name joins user ID and nickname with "##", e.g. 42 and abc give
            // "42##abc".
            loginInfo.setViewerName(UserManager.getInstance().getId() + "##" + UserManager.getInstance().getNickname());
            DWLive.getInstance().startLogin(loginInfo, new LivePlayLoginListener(this, roomId));
            return;
        }

        AniuCCliveList.AniuCcLiveListDTO dto = backtraceResponse.getAniuCcLiveList().get(0);
        long startTime = DateUtils.parseDate(DateUtils.FORMAT_DAY_T, dto.getStartTime()).getTimeInMillis();
        //3天前
        boolean b = System.currentTimeMillis() - startTime > 3 * 24 * 60 * 60 * 1000;
        if (b) {
            PushIntentUtils.startToClassDetailPage(tabsCallback.context, tabsCallback.id);
            tabsCallback.dialog.dismiss();
            return;
        }
        if (isLive) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setRoomId(roomId);
            loginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
            loginInfo.setViewerName(UserManager.getInstance().getId() + "##" + UserManager.getInstance().getNickname());
            DWLive.getInstance().startLogin(loginInfo, new LivePlayLoginCopyListener(this, roomId));
        } else {
            // Replay needs the first entry's record ID in addition to the room ID.
            String recordId = dto.getRecordId();
            ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
            replayLoginInfo.setRoomId(roomId);
            replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
            replayLoginInfo.setViewerName(UserManager.getInstance().getId() + "##" + UserManager.getInstance().getNickname());
            replayLoginInfo.setRecordId(recordId);
            DWLiveReplay.getInstance().startLogin(replayLoginInfo, new ReplayLoginListener(this, roomId, recordId));
        }

    }
}
