/*
 * Handles the DWLiveReplay login for a recorded class whose first entry is at most three days old.
 * On success it posts a "closed" event and opens ReplayMixPlayActivity with the room and record
 * IDs. On failure it opens the course detail page, and both paths dismiss the loading dialog.
 */
package tv.aniu.dzlc.common.push;

import android.content.Intent;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.main.live.livedetail.ReplayMixPlayActivity;

class ReplayLoginListener extends DWLiveReplayLoginListener {
    final LiveListCallback liveListCallback;
    final String roomId;
    final String recordId;

    ReplayLoginListener(LiveListCallback liveListCallback, String roomId, String recordId) {
        this.liveListCallback = liveListCallback;
        this.roomId = roomId;
        this.recordId = recordId;
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
        Intent intent = new Intent(liveListCallback.tabsCallback.context, ReplayMixPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", "特战课");
        // Appending "" turns a null ID into the text "null" rather than leaving a null extra.
        intent.putExtra("prgId", liveListCallback.prgId + "");
        intent.putExtra("productId", liveListCallback.productId + "");
        intent.putExtra("tabId", liveListCallback.tabId + "");
        intent.putExtra("roomid", roomId);
        intent.putExtra("recordid", recordId);
        intent.putExtra("classid", liveListCallback.tabsCallback.id);
        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "closed";
        // The event goes out on the default EventBus before startActivity, and its tag "closed" is
        // the only field set here.
        EventBus.getDefault().post(baseEventBusBean);
        liveListCallback.tabsCallback.context.startActivity(intent);
        liveListCallback.tabsCallback.dialog.dismiss();
    }

    @Override
    public void onException(DWLiveException arg0) {
        // Failure falls back to the detail page for the original id.
        PushIntentUtils.startToClassDetailPage(liveListCallback.tabsCallback.context, liveListCallback.tabsCallback.id);
        liveListCallback.tabsCallback.dialog.dismiss();
    }
}
