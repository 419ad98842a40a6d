package tv.aniu.dzlc.common.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;

/**
 * A span that shows an AnimatedGifDrawable in text and steps through its frames while the GIF has
 * more than one.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final AnimatedGifDrawable mDrawable;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AnimatedImageSpan(Drawable drawable) {
        super(ALIGN_BOTTOM);
        mDrawable = (AnimatedGifDrawable) drawable;
        if (mDrawable.getNumberOfFrames() > 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawable.nextFrame();
                    mHandler.postDelayed(this, mDrawable.getFrameDuration());
                }
            }, mDrawable.getFrameDuration());
        }
    }

    @Override
    public Drawable getDrawable() {
        Drawable frame = mDrawable.getDrawable();
        return frame != null ? frame : new ColorDrawable(0);
    }
}
