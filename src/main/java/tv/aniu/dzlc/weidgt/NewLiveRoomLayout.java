/*
 * Displays a live-room countdown as two hour digits and two minute digits with a blinking
 * separator, driven by a RoomCountDownTimer. showCountDown takes an HHmm string: an empty one is
 * ignored, "00" stops any running timer, and anything else restarts the timer from the duration
 * changeTime computes. Each tick toggles the separator, and the digits are redrawn on the first
 * tick and every 60th after it. When the timer finishes the layout stops it and hides itself, and
 * detaching from the window also cancels it. The static dateFormat turns a target time into the
 * HHmm or "00" strings that showCountDown accepts.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.utils.RoomCountDownTimer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class NewLiveRoomLayout extends ConstraintLayout {

    /**
     * Stop value for showCountDown; dateFormat also returns it when an hour or less is left.
     */
    private static final String FLAG_REST = "00";
    private RoomCountDownTimer ugcTimeCount;
    private Context mContext;
    private static final int REFRESH_TIME = 1000;
    View inflate;
    /**
     * Ticks since the current timer started; destroyTimeCount resets it so a new timer draws its
     * digits on the first tick.
     */
    private long refreshCount;
    private TextView tvTimeMiddle;
    public static final String ZERO = "0";
    private RoomCountDownTimer layoutCount;

    public void showLayout() {
    }

    public NewLiveRoomLayout(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public NewLiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public NewLiveRoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews();
    }

    public void initViews() {
        // With attachToRoot true, inflate returns this layout itself, so hiding inflate hides the
        // whole view.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.lay_live_room, this, true);
        tvTimeMiddle = findViewById(R.id.tv_time_middle);

    }

    /**
     * 设置倒计时的显示
     *
     * @param timerData
     */
    public void showCountDown(String timerData) {
        if (TextUtils.isEmpty(timerData)) {
            return;
        }
        if (TextUtils.equals(FLAG_REST, timerData)) {
            destroyTimeCount();
            return;
        }
        setUgcTimeCount(timerData);
    }

    /**
     * @param millisUntilFinished 一个小时就59分钟判断，执行一次
     */
    private void showTime(long millisUntilFinished) {
        // Minutes are rounded half up: 5,400,000 ms gives 90, and 90 % 60 = 30 shows "3" and "0".
        int minute = (int) new BigDecimal(millisUntilFinished).divide(BigDecimal.valueOf(1000 * 60), RoundingMode.HALF_UP).intValue();
        TextView tvTimeThree = findViewById(R.id.tv_time_three);
        TextView tvTimeFour = findViewById(R.id.tv_time_four);
        tvTimeThree.setText(String.valueOf((minute % 60) / 10));
        tvTimeFour.setText(String.valueOf((minute % 60) % 10));
        TextView tvTimeOne = findViewById(R.id.tv_time_one);
        TextView tvTimeTwo = findViewById(R.id.tv_time_two);
        //让十位显示，至多只能从四位开始，这里加了退位的点
        int hour = (int) new BigDecimal(millisUntilFinished + 59 * 1000).divide(BigDecimal.valueOf(1000 * 60 * 60), RoundingMode.DOWN).intValue();
        if (hour > 0) {
            tvTimeOne.setText(String.valueOf(hour / 10));
            tvTimeTwo.setText(String.valueOf(hour % 10));
        } else {
            tvTimeOne.setText(ZERO);
            tvTimeTwo.setText(ZERO);
        }
    }


    /**
     * 倒计时
     */
    private void setUgcTimeCount(String ugcTime) {
        // Any earlier timer is cancelled first, so only one timer runs and refreshCount starts
        // again at 0.
        destroyTimeCount();
        ugcTimeCount = new RoomCountDownTimer(changeTime(ugcTime), REFRESH_TIME);
        ugcTimeCount.setTimerListener(new RoomCountDownTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTimeMiddle.getVisibility() == View.VISIBLE) {
                    tvTimeMiddle.setVisibility(View.INVISIBLE);
                } else {
                    tvTimeMiddle.setVisibility(View.VISIBLE);
                }
                // 每60次刷新一次时间显示
                if (refreshCount % 60 == 0) {
                    showTime(millisUntilFinished);
                }
                refreshCount++;
            }

            @Override
            public void onFinish(boolean isFinished) {
                // Passing "00" cancels and clears the timer.
                showCountDown(NewLiveRoomLayout.FLAG_REST);
                inflate.setVisibility(GONE);
            }

        });
        ugcTimeCount.start();
    }

    /**
     * 销毁定时器
     */
    private void destroyTimeCount() {
        // Does nothing when no timer exists, and refreshCount is reset only when a timer is
        // cancelled.
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
            refreshCount = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyTimeCount();
    }

    // 格式: HHmm
    public int changeTime(String liveStatus) {
        int time = 0;
        if (TextUtils.isEmpty(liveStatus) || liveStatus.length() != 4) {
            return Integer.MAX_VALUE;
        }
        String h = liveStatus.substring(0, 2);
        String m = liveStatus.substring(2, 4);
        if (!TextUtils.equals("00", h)) {
            time += Integer.parseInt(h) * 60 * 60 * 1000;
        }
        time += Integer.parseInt(m) * 60 * 1000;
        return time;
    }

    /**
     * String转为long类型
     *
     * @param value 值
     */
    public static long parseLong(String value) {
        // Both empty input and unparseable input give 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        long result;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        long date2 = 0;
        long endTime = 0;
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // A space marks the date-time form; if parsing fails, date2 stays 0, which puts the
            // target far in the past.
            if (dateStr.contains(" ")) {
                try {
                    date2 = Objects.requireNonNull(sdf.parse(dateStr)).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                date2 = parseLong(dateStr);
            }

            endTime = date2 - new Date().getTime(); // 目标时间戳减去现在的时间戳

            // Both values truncate toward zero, and Java's % keeps the sign, so a target 15
            // minutes past gives hour 0 and min -15.
            long hour = endTime / (60 * 60 * 1000);
            long min = ((endTime / (60 * 1000)) % 60);

            // More than 10 minutes past within the hour gives "", for example min -15.
            if (min < -10) {
                return "";
            }
            // 2 h 5 min gives "0205"; 100 hours or more gives five or more characters, which
            // changeTime rejects.
            if (hour > 0) {
                StringBuilder hourTime = new StringBuilder();
                if (hour < 10) hourTime.append("0");
                hourTime.append(hour);
                if (min < 10) hourTime.append("0");
                hourTime.append(min);
                return hourTime.toString();
            } else {
                // Under an hour: 25 minutes gives "0025", and 10 minutes or fewer (down to -10)
                // gives "00", which showCountDown treats as stop.
                StringBuilder minTime = new StringBuilder();
                minTime.append("00");
                if (min < 10) minTime.append("0");
                minTime.append(min);
                if (min > 10) {
                    return minTime.toString();
                } else return "00";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
