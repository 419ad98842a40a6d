/*
 * Provides a video-player overlay shown when playback completes. On completion it awards "VIDEO"
 * integral points, becomes visible and runs a five-second countdown: a Handler re-posts message 0
 * every second and then calls the OnPlayNextListener. Any other play state cancels the countdown
 * and hides the view. The replay buttons restart playback through the ControlWrapper stored by
 * attach. stopCountDown drops the listener and removes pending messages.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.integral.IntegralUtils;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class AutoPlayCompleteView extends FrameLayout implements IControlComponent {

    private TextView countDown;
    private ImageView cover;
    private TextView title;
    private ControlWrapper mControlWrapper;
    /**
     * Holds the seconds left in the countdown and is reset to 5 on each completion.
     */
    private int sec = 5;
    private OnPlayNextListener listener;

    /**
     * Each message shows sec, decrements it and schedules the next message 1000 ms later. Starting
     * from 5, the text reads 5, 4, 3, 2, 1, and the sixth message, about five seconds in, finds 0
     * and calls onPlayNext.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message message) {
            // At zero, nothing is re-posted, so the countdown ends here; if no listener is set,
            // nothing plays next.
            if (sec == 0) {
                if (listener != null) {
                    listener.onPlayNext();
                }
                return true;
            }

            countDown.setText(sec + "秒后播放下一条掌评");
            sec--;
            handler.sendEmptyMessageDelayed(0, 1000);
            return true;
        }
    });

    public AutoPlayCompleteView(Context context) {
        this(context, null);
    }

    public AutoPlayCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays hidden until onPlayStateChanged reports completed playback.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_complete_view, this, true);

        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mControlWrapper.replay(true);
                // Removing message 0 stops the countdown, so a replay is not followed by an
                // automatic jump to the next item.
                handler.removeMessages(0);
            }
        });

        findViewById(R.id.tv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeMessages(0);
                mControlWrapper.replay(true);
            }
        });

        findViewById(R.id.next_play_now).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onPlayNext();
            }
        });

        countDown = findViewById(R.id.complete_count_down);
        cover = findViewById(R.id.next_cover);
        title = findViewById(R.id.next_title);
        // Being clickable, the overlay consumes touches, so they do not reach the player views
        // beneath it.
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Points are awarded each time playback completes, including after replays.
            IntegralUtils.addIntegral("VIDEO", null);
            setVisibility(VISIBLE);
            // Moves the overlay to the top of its parent's drawing order, above the other player
            // components.
            bringToFront();
            sec = 5;
            handler.sendEmptyMessage(0);
        } else {
            // Any other state, such as playback restarting after a replay, cancels pending ticks
            // and hides the overlay.
            handler.removeMessages(0);
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void setListener(OnPlayNextListener listener) {
        this.listener = listener;
    }

    public interface OnPlayNextListener {
        void onPlayNext();
    }

    public void setNextCover(String url) {
        // The field null checks let these setters do nothing if the inflated layout lacks the
        // view.
        if (cover != null) {
            Glide.with(getContext()).load(url).into(cover);
        }
    }

    public void setNextTitle(String titleStr) {
        if (title != null) {
            title.setText(titleStr);
        }
    }

    public void stopCountDown() {
        // Clearing the listener also prevents onPlayNext from running if a zero tick is already
        // being handled.
        listener = null;
        handler.removeMessages(0);
    }
}
