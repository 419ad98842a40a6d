/*
 * Live player control bar with no added behaviour; its only constructor passes the context to
 * LiveControlView.
 */
package tv.aniu.dzlc.dkplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.LiveControlView;

/**
 * 直播控制条：播放/暂停（iv_play）与全屏（fullscreen）按钮，直播页和特训课直播间共用。
 */
public class CustomLiveVodControlView extends LiveControlView {

    public CustomLiveVodControlView(@NonNull Context context) {
        super(context);
    }
}
