/*
 * Shows a live room screen with top and bottom control bars, a play button and a rest-time panel,
 * and registers itself with the RoomManager singleton as its RoomView, posting title and
 * viewer-count text updates to the UI thread. Tapping the room toggles the bars, which hide again
 * after three seconds, while play and full-screen taps go to a single RoomStatusListener.
 * showUgcTime takes an HHmm string, hides the controls and starts a one-second countdown; every
 * 60th tick updateRestTime redraws the hour and minute digits, and when fewer than ten rounded
 * minutes remain, or the time runs out, it switches to the "00" end state. The countdown is
 * cancelled when a new time arrives or the view leaves the window.
 */
package com.bokecc.livemodule.live.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.live.RoomManager;
import com.bokecc.livemodule.live.RoomView;
import com.bokecc.livemodule.utils.RoomCountDownTimer;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 播放界面，控制播放器
 */
public class UgcRoomLayout extends ConstraintLayout implements RoomView {
    private ConstraintLayout bottomLayout, topLayout, roomLayout, restLayout;
    private TextView userCountText;
    private TextView titleText;
    /**
     * One-shot 3-second timer created by toggleControls that hides both bars; hideControls cancels
     * it when the user hides them first.
     */
    private RoomCountDownTimer hideTimer;
    private Context context;
    /**
     * Countdown of the remaining rest time, created by setUgcTimeCount and released by
     * cancelCountDown; null while no countdown runs.
     */
    private RoomCountDownTimer countDownTimer;
    /** 倒计时已走过的次数（每秒一次）*/
    private long elapsedTicks;

    ImageView playImage;
    private TextView timeText;
    private RoomStatusListener statusListener;

    /**
     * Only the first non-null listener is stored; once one is set, later calls are ignored.
     */
    public void setRoomStatusListener(RoomStatusListener listener) {
        if (statusListener == null) {
            statusListener = listener;
        }
    }

    public interface RoomStatusListener {
        void onPlayClick();
        void onFullScreenClick();
    }

    @Override
    public void onStateChanged(boolean isPlay) {

    }

    @Override
    public void onRoomEnd() {
    }

    /**
     * Each constructor registers this view as the RoomManager's room view, then inflates the
     * layout and wires its clicks.
     */
    public UgcRoomLayout(Context context) {
        super(context);
        this.context = context;
        registerRoomCallback();
        initViews();
    }

    public UgcRoomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        registerRoomCallback();
        initViews();
    }

    public UgcRoomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        registerRoomCallback();
        initViews();
    }

    public void initViews() {
        // Inflates with attachToRoot true, so the findViewById calls below search the inflated
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.ugc_room_layout, this, true);

        playImage = findViewById(R.id.img_play);
        titleText = findViewById(R.id.tv_portrait_live_title);
        userCountText = findViewById(R.id.tv_portrait_live_user_count);
        topLayout = findViewById(R.id.cl_top);
        bottomLayout = findViewById(R.id.cl_bottom);
        roomLayout = findViewById(R.id.cl_room);
        restLayout = findViewById(R.id.cl_rest);
        timeText = findViewById(R.id.tv_time_middle);

        // Tapping anywhere on the room area shows or hides the top and bottom bars.
        roomLayout.setOnClickListener(v -> {
            toggleControls();
        });


        // Full-screen and play taps are only forwarded to the listener; with none set they do
        // nothing.
        findViewById(R.id.iv_portrait_live_full).setOnClickListener(v -> {
            if(null != statusListener){
                statusListener.onFullScreenClick();
            }
        });

        playImage.setOnClickListener(v -> {
            if(null != statusListener){
                statusListener.onPlayClick();
            }
        });

    }

    /**
     * 设置房间展示的背景，默认为主播的头像
     */
    public void setRoomBackground(Drawable drawable) {
        if (roomLayout != null) {
            roomLayout.setBackground(drawable);
        }
    }

    private void finishContextActivity(View v) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void showUgcTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }

        // Any non-empty time hides the top bar, bottom bar and play button, leaving only the rest
        // state on screen.
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        playImage.setVisibility(GONE);
        //时间为"00"，取消计时器，UI变为结束状态
        if (TextUtils.equals("00",time)) {
            cancelCountDown();
            restLayout.setVisibility(GONE);
            // In the end state the room background is replaced by the rest drawable, overriding
            // whatever setRoomBackground set.
            roomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ugc_rest));
            return;
        }
        restLayout.setVisibility(VISIBLE);

        // Any other value is parsed as HHmm and restarts the countdown; a value that is not four
        // characters long counts down from Integer.MAX_VALUE milliseconds.
        setUgcTimeCount(time);
    }

    /**
     * 以剩余的小时、分钟数展示给用户
     * @param millisUntilFinished  倒计时的剩余时间(毫秒)
     */
    private void updateRestTime(long millisUntilFinished){
        //剩余分钟数，四舍五入
        int tempSecond = new BigDecimal(millisUntilFinished).divide(new BigDecimal(60000), RoundingMode.HALF_UP).intValue();

        //小于 10分钟  则使用  00代替
        if(tempSecond < 10){
            // tempSecond holds whole minutes rounded half up: 569,999 ms is 9.49 minutes and gives
            // 9, which switches to the end state, while 570,000 ms is 9.5 and rounds to 10, which
            // keeps counting.
            showUgcTime("00");
            return;
        }else {
            // These two views show the tens and units of the minutes within the current hour.
            TextView timeThree = restLayout.findViewById(R.id.tv_time_three);
            TextView timeFour = restLayout.findViewById(R.id.tv_time_four);

            //分钟数取 60 的余数，拆成两位显示
            if(tempSecond >= 10){
                // Only the minute remainder is shown, split into tens and units, so 90 minutes
                // shows "3" "0". Exactly 10 minutes shows "1" "0".
                int minute = tempSecond %60;
                timeThree.setText(String.valueOf(minute/10));
                timeFour.setText(String.valueOf(minute%10));
            }
        }


        TextView timeOne = restLayout.findViewById(R.id.tv_time_one);
        TextView timeTwo = restLayout.findViewById(R.id.tv_time_two);

        //剩余小时数
        int second = new BigDecimal(millisUntilFinished + 59000).divide(new BigDecimal(3600000), RoundingMode.DOWN).intValue();

        // The hour count adds 59 seconds before flooring, so 3,541,000 ms becomes 3,600,000 and
        // shows hour 1, and 5,400,000 ms (90 minutes) becomes 5,459,000 and also shows hour 1.
        if (second > 0) {
            //显示小时数
            timeOne.setText(String.valueOf(second / 10));
            timeTwo.setText(String.valueOf(second % 10));
        }else {
            timeOne.setText("0");
            timeTwo.setText("0");
        }

        //不足一小时且不超过10分钟时显示奖杯
        ImageView img = restLayout.findViewById(R.id.iv_rest);
        // Since values under 10 minutes already returned, the cup and the second rest image appear
        // only when the rounded minutes are exactly 10, that is 570,000 to 629,999 ms, where the
        // hour count is 0.
        if (second == 0 && tempSecond <= 10) {
            restLayout.findViewById(R.id.iv_cup).setVisibility(View.VISIBLE);
            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ugc_tx_rest_2));
        } else {
            restLayout.findViewById(R.id.iv_cup).setVisibility(View.GONE);
            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ugc_tx_rest));
        }
    }

    /**
     * 设置ugc播放时间    每60刷新 剩余时间，每秒刷新 中间 分割点
     */
    private void setUgcTimeCount(String startTime) {
        // Cancelling first stops any earlier countdown and, if one existed, resets elapsedTicks,
        // so the old timer stops updating these views.
        cancelCountDown();
        // Ticks once per second from the parsed time; for example, "0130" gives 5,400,000 ms.
        countDownTimer = new RoomCountDownTimer(parseTimeToMillis(startTime), 1000);
        countDownTimer.setTimerListener(new RoomCountDownTimer.TimerListener() {
            @Override
            public void onFinish(boolean end) {
                // When the countdown runs out, the view switches to the end state.
                showUgcTime("00");
            }

            @Override
            public void onTick(long millisUntilFinished){

                // Each tick flips the middle separator between visible and invisible, so it blinks
                // with a two-second period.
                if(timeText.getVisibility() == VISIBLE){
                    timeText.setVisibility(INVISIBLE);
                }else {
                    timeText.setVisibility(VISIBLE);
                }
                //每过 60秒刷新时间
                if(elapsedTicks % 60 == 0){
                    // The digits are redrawn on every 60th tick; with elapsedTicks at 0, the first
                    // tick draws them right after the countdown starts.
                    updateRestTime(millisUntilFinished);
                }
                elapsedTicks ++;
            }
        });
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            elapsedTicks = 0 ;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, so its callbacks no longer touch
        // the detached views.
        cancelCountDown();
    }

    /**
     * If the top bar is visible, both bars are hidden; otherwise they are shown and a new 3-second
     * timer hides them again. The visibility changes are posted to topLayout's message queue.
     */
    public void toggleControls() {
        if (topLayout.getVisibility() == VISIBLE) {
            topLayout.post(this::hideControls);
        } else {
            topLayout.post(this::showControls);
            hideTimer = new RoomCountDownTimer(3000, 3000);
            hideTimer.setTimerListener(new RoomCountDownTimer.TimerListener() {
                @Override
                public void onFinish(boolean end) {
                    topLayout.setVisibility(GONE);
                    bottomLayout.setVisibility(GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }

            });
            hideTimer.start();
        }
    }

    private void hideControls() {
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        // Cancelling the auto-hide timer keeps it from firing after a manual hide.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    private void showControls() {
        topLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
    }

    private void registerRoomCallback() {
        RoomManager manager = RoomManager.getInstance();
        // With no RoomManager instance, the view stays unregistered.
        if (manager == null) {
            return;
        }
        manager.setRoomView(this);
    }

    private void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void setTitle(String title) {
        // View.post runs the update on the UI thread, so callers on other threads can use it;
        // setUserCount works the same way.
        titleText.post(() -> setTitleText(title));
    }

    private void setUserCountText(int userCount) {
        userCountText.setText(String.valueOf(userCount));
    }

    @Override
    public void setUserCount(int userCount) {
        userCountText.post(() -> setUserCountText(userCount));
    }


    /**
     * Turns a four-character HHmm string into milliseconds: "0130" gives 3,600,000 + 1,800,000 =
     * 5,400,000. Null or any other length returns Integer.MAX_VALUE, and non-digit characters make
     * Integer.parseInt throw NumberFormatException.
     */
    public int parseTimeToMillis(String startTime) {
        int mills = Integer.MAX_VALUE;

        //截取 小时，分（HHmm）
        if(!TextUtils.isEmpty(startTime) && startTime.length() == 4){
            String hh = startTime.substring(0, 2);
            String mm = startTime.substring(2, 4);
            mills = 0;
            // Skipping "00" hours adds nothing either way; the largest input, "9999", gives
            // 356,400,000 + 5,940,000 = 362,340,000, which fits in an int.
            if(!TextUtils.equals("00",hh)){
                mills += Integer.parseInt(hh) * 60 * 60 * 1000;
            }
            mills += Integer.parseInt(mm) * 60 * 1000;
        }

        return mills;
    }

}
