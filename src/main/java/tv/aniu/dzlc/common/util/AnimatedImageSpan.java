package tv.aniu.dzlc.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;

/**
 * A span that shows an AnimatedGifDrawable in text and steps through its frames while the GIF has
 * more than one. Each step is posted when the span is drawn, so the steps stop once its text is no
 * longer drawn, as when the screen that holds it is closed.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final AnimatedGifDrawable mDrawable;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mStepPosted;
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            mStepPosted = false;
            mDrawable.nextFrame();
        }
    };

    public AnimatedImageSpan(Drawable drawable) {
        super(ALIGN_BOTTOM);
        mDrawable = (AnimatedGifDrawable) drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        if (!mStepPosted && mDrawable.getNumberOfFrames() > 1) {
            mStepPosted = mHandler.postDelayed(mNextFrame, mDrawable.getFrameDuration());
        }
    }

    @Override
    public Drawable getDrawable() {
        Drawable frame = mDrawable.getDrawable();
        return frame != null ? frame : new ColorDrawable(0);
    }
}
