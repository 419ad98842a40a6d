/*
 * Drives the animation with a self-reposting Runnable. start posts it once; each run advances
 * frame, invalidates, and reposts after FRAME_MS only while playing is true. stop clears the flag,
 * removes any pending run and redraws the resting bars. Detaching from the window calls stop.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small "now playing" icon: bars that move while started and rest when stopped.
 */
public class VoisePlayingIcon extends View {
    private static final int BARS = 3;
    private static final long FRAME_MS = 150;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (playing) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFB10000"));
    }

    public void start() {
        // The guard stops repeated start calls from queuing a second ticker, which would advance
        // frame twice per interval.
        if (!playing) {
            playing = true;
            post(ticker);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(ticker);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three bars with equal gaps between them make five slots. For example, width 50 gives
        // bars 10 wide at x 0, 20 and 40.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // While playing, the height ratio swings between 0.3 and 1.0 of the view, and each
            // bar's phase is offset by 2 frames so the bars move out of step. Stopped bars all
            // rest at 0.4.
            float ratio = playing ? 0.3f + 0.7f * (float) Math.abs(Math.sin((frame + i * 2) * 0.6)) : 0.4f;
            float top = getHeight() * (1 - ratio);
            float left = i * barWidth * 2;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
