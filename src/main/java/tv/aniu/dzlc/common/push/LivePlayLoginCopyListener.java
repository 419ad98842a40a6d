/*
 * Handles the DWLive login started for a live class whose first entry is within three days. On
 * success it opens LivePlayActivity with the class and room IDs, and on failure it falls back to
 * the course detail page; both paths dismiss the shared loading dialog.
 */
package tv.aniu.dzlc.common.push;

import android.content.Intent;

import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import tv.aniu.dzlc.main.live.livedetail.LivePlayActivity;

class LivePlayLoginCopyListener implements DWLiveLoginListener {
    final LiveListCallback liveListCallback;
    final String roomId;

    LivePlayLoginCopyListener(LiveListCallback liveListCallback, String roomId) {
        this.liveListCallback = liveListCallback;
        this.roomId = roomId;
    }

    @Override
    public void onLogin(TemplateInfo arg0, Viewer arg1,
                        RoomInfo arg2, PublishInfo arg3) {
        Intent intent = new Intent(liveListCallback.tabsCallback.context, LivePlayActivity.class);
        // NEW_TASK lets the launch work from a non-Activity context, since tabsCallback.context
        // can be any Context given to goToTZKLivingActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("prgId", liveListCallback.prgId);
        intent.putExtra("productId", liveListCallback.productId);
        intent.putExtra("tabId", liveListCallback.tabId);
        // Start and end times go out as empty strings, and tabId carries the first subclass ID
        // chosen by TeZhanKeTabsCallback.
        intent.putExtra("startTime", "");
        intent.putExtra("endTime", "");
        intent.putExtra("roomid", roomId);
        intent.putExtra("classid", liveListCallback.tabsCallback.id);
        liveListCallback.tabsCallback.context.startActivity(intent);
        liveListCallback.tabsCallback.dialog.dismiss();
    }

    @Override
    public void onException(DWLiveException arg0) {
        PushIntentUtils.startToClassDetailPage(liveListCallback.tabsCallback.context, liveListCallback.tabsCallback.id);
        liveListCallback.tabsCallback.dialog.dismiss();
    }
}
