/*
 * Each addLikeView adds a 16 dp dot in a random colour at the bottom centre and animates it upward
 * over two seconds while it drifts sideways and fades, then removes it.
 */
package tv.aniu.dzlc.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * Floating likes: each addLikeView sends a coloured dot up from the bottom, drifting and fading.
 */
public class FlowLikeView extends FrameLayout {
    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF00A699, 0xFF457EF4, 0xFFB10000};
    private final Random random = new Random();

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final View like = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(COLORS[random.nextInt(COLORS.length)]);
        like.setBackground(dot);
        int size = DisplayUtil.dip2px(16);
        addView(like, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Negative because the dot moves upward; the rise is the height minus the dot, but at
        // least four dot sizes, e.g. a 500 px height and 48 px dot give -452.
        float rise = -Math.max(getHeight() - size, size * 4);
        // Random sideways offset within a quarter of the width either way.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(like, "translationY", 0, rise),
                ObjectAnimator.ofFloat(like, "translationX", 0, drift),
                ObjectAnimator.ofFloat(like, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing finished dots keeps the children from piling up with each like.
                removeView(like);
            }
        });
        set.start();
    }
}
