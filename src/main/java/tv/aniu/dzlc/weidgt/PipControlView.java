/*
 * Control component for the floating video player. It inflates a play/pause button, a loading
 * spinner and a close button, receives a ControlWrapper through attach and updates the two visible
 * widgets from play-state callbacks. Clicks act through the wrapper, so they do nothing until
 * attach has been called. The remaining component callbacks are empty.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.aniu.dzlc.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 悬浮窗播放控制：播放/暂停、加载中、关闭
 */
public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Set by attach; until then it is null, which onClick checks for.
     */
    private ControlWrapper mControlWrapper;
    private final ImageView mPlay;
    private final ProgressBar mLoading;

    public PipControlView(@NonNull Context context) {
        this(context, null);
    }

    public PipControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_control_view, this, true);
        mPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mPlay.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mControlWrapper == null) {
            return;
        }
        if (v.getId() == R.id.start_play) {
            // togglePlay pauses or resumes playback; the button's selected state is then updated
            // from onPlayStateChanged.
            mControlWrapper.togglePlay();
        } else if (v.getId() == R.id.btn_close) {
            // 关闭：暂停播放并隐藏悬浮播放器
            mControlWrapper.pause();
            // Closing hides the view two levels up: this view's parent is taken as the player, and
            // that player's parent is set to GONE; playback is only paused.
            View player = (View) getParent();
            if (player != null && player.getParent() instanceof ViewGroup) {
                ((View) player.getParent()).setVisibility(GONE);
            }
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Preparing and buffering show only the spinner; playing shows the button as selected;
        // paused, buffered and prepared show the button; error and completion hide both.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoading.setVisibility(VISIBLE);
                mPlay.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                mPlay.setVisibility(VISIBLE);
                mPlay.setSelected(true);
                break;
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PREPARED:
                mLoading.setVisibility(GONE);
                mPlay.setVisibility(VISIBLE);
                // BUFFERED can arrive while playback goes on, so the selected state is read from
                // the wrapper instead of being set to false.
                mPlay.setSelected(mControlWrapper != null && mControlWrapper.isPlaying());
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoading.setVisibility(GONE);
                mPlay.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
