/*
 * Shows a remaining time as hours, minutes and seconds in three text boxes separated by two colon
 * boxes, each styled by its own chained setter. setCountTime stores the start in seconds and shows
 * it, and startCountDown runs a one-second platform timer that rewrites the boxes on each tick and
 * at the end, then calls the end listener. Detaching the view cancels the timer.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * A countdown shown as HH:MM:SS in separately styled boxes. Configure with the chained setters,
 * then startCountDown; the end listener is told when it reaches zero.
 */
public class CountDownView extends LinearLayout {
    private final TextView hourTv;
    private final TextView hourColonTv;
    private final TextView minuteTv;
    private final TextView minuteColonTv;
    private final TextView secondTv;
    /**
     * Start value in seconds, read when startCountDown builds the timer.
     */
    private long countTime;
    /**
     * Only one timer runs at a time; a new start cancels the old one.
     */
    private CountDownTimer timer;
    private CountDownEndListener endListener;

    /**
     * Maps the choices offered to callers onto platform gravity flags for one box.
     */
    public enum CountDownViewGravity {
        GRAVITY_CENTER(Gravity.CENTER),
        GRAVITY_LEFT(Gravity.START | Gravity.CENTER_VERTICAL),
        GRAVITY_RIGHT(Gravity.END | Gravity.CENTER_VERTICAL),
        GRAVITY_TOP(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
        GRAVITY_BOTTOM(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        final int gravity;

        CountDownViewGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in display order, so this call order fixes the layout as hour, colon,
        // minute, colon, second.
        hourTv = box(context);
        hourColonTv = colon(context);
        minuteTv = box(context);
        minuteColonTv = colon(context);
        secondTv = box(context);
        // Shows 00:00:00 until a time is set.
        showTime(0);
    }

    private TextView box(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(DisplayUtil.dip2px(3), 0, DisplayUtil.dip2px(3), 0);
        addView(tv);
        return tv;
    }

    private TextView colon(Context context) {
        // A colon is a box with fixed text, so it gets the same padding and gravity.
        TextView tv = box(context);
        tv.setText(":");
        return tv;
    }

    private static void setSize(TextView tv, int widthDp, int heightDp) {
        // The cast holds because addView inside this LinearLayout gave the child LinearLayout
        // params.
        LayoutParams params = (LayoutParams) tv.getLayoutParams();
        // A size of 0 or less means wrap content, so each dimension can be set alone.
        params.width = widthDp > 0 ? DisplayUtil.dip2px(widthDp) : LayoutParams.WRAP_CONTENT;
        params.height = heightDp > 0 ? DisplayUtil.dip2px(heightDp) : LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(params);
    }

    /**
     * Seconds to count down from.
     */
    public CountDownView setCountTime(long seconds) {
        countTime = seconds;
        // Shown at once, before any start, so the full time is visible while waiting.
        showTime(seconds);
        return this;
    }

    public CountDownView setHourTvBackgroundRes(int res) {
        hourTv.setBackgroundResource(res);
        return this;
    }

    public CountDownView setHourTvTextColorHex(String color) {
        // parseColor throws IllegalArgumentException for text it cannot read, such as a colour
        // without its leading #.
        hourTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourTvGravity(CountDownViewGravity gravity) {
        hourTv.setGravity(gravity.gravity);
        return this;
    }

    public CountDownView setHourTvTextSize(float sp) {
        hourTv.setTextSize(sp);
        return this;
    }

    public CountDownView setHourColonTvBackgroundColorHex(String color) {
        hourColonTv.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourColonTvSize(int widthDp, int heightDp) {
        setSize(hourColonTv, widthDp, heightDp);
        return this;
    }

    public CountDownView setHourColonTvTextColorHex(String color) {
        hourColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourColonTvGravity(CountDownViewGravity gravity) {
        hourColonTv.setGravity(gravity.gravity);
        return this;
    }

    public CountDownView setHourColonTvTextSize(float sp) {
        hourColonTv.setTextSize(sp);
        return this;
    }

    public CountDownView setMinuteTvBackgroundRes(int res) {
        minuteTv.setBackgroundResource(res);
        return this;
    }

    public CountDownView setMinuteTvTextColorHex(String color) {
        minuteTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteTvTextSize(float sp) {
        minuteTv.setTextSize(sp);
        return this;
    }

    public CountDownView setMinuteColonTvSize(int widthDp, int heightDp) {
        setSize(minuteColonTv, widthDp, heightDp);
        return this;
    }

    public CountDownView setMinuteColonTvTextColorHex(String color) {
        minuteColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteColonTvTextSize(float sp) {
        minuteColonTv.setTextSize(sp);
        return this;
    }

    public CountDownView setSecondTvBackgroundRes(int res) {
        secondTv.setBackgroundResource(res);
        return this;
    }

    public CountDownView setSecondTvTextColorHex(String color) {
        secondTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setSecondTvTextSize(float sp) {
        secondTv.setTextSize(sp);
        return this;
    }

    /**
     * Colour of both colons.
     */
    public CountDownView setColonTvTextColorHex(String color) {
        hourColonTv.setTextColor(Color.parseColor(color));
        minuteColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setCountDownEndListener(CountDownEndListener listener) {
        endListener = listener;
        return this;
    }

    public CountDownView startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        // Example: countTime 90 gives a 90000 ms timer ticking each second.
        timer = new CountDownTimer(countTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so a tick at 89990 ms shows 89 seconds (00:01:29).
                showTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // No tick reports zero, so the end writes 00:00:00 before telling the listener.
                showTime(0);
                if (endListener != null) {
                    endListener.onCountDownEnd();
                }
            }
        };
        timer.start();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops callbacks from writing to a view that is no longer shown.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void showTime(long seconds) {
        // Example: 3725 seconds gives 01, 02 and 05; hours are not capped, so 90000 gives 25
        // hours. Locale.ROOT keeps the digits ASCII.
        hourTv.setText(String.format(Locale.ROOT, "%02d", seconds / 3600));
        minuteTv.setText(String.format(Locale.ROOT, "%02d", seconds % 3600 / 60));
        secondTv.setText(String.format(Locale.ROOT, "%02d", seconds % 60));
    }
}
