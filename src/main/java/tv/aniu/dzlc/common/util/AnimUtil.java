/*
 * Height folding animates the view's layout-params height with a 300 ms ValueAnimator. At the end
 * it restores WRAP_CONTENT after expanding, or sets 0 and GONE after collapsing. The zoom scales X
 * and Y together through 1, then scale, then back to 1.
 */
package tv.aniu.dzlc.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;


/**
 * Small view animations: folding a view open or shut, and a press-like zoom.
 */
public class AnimUtil {
    private static final long DURATION = 300;

    /**
     * Unfolds a view from height 0 to its measured height.
     */
    public static void animateExpanding(final View view) {
        // Made visible first so the view takes part in layout while its height grows from 0.
        view.setVisibility(View.VISIBLE);
        // Both specs are UNSPECIFIED, so the measured height is the view's unconstrained size, not
        // one limited by its parent's width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        createHeightAnimator(view, 0, view.getMeasuredHeight(), false).start();
    }

    /**
     * Folds a view from its height to 0, then hides it.
     */
    public static void animateCollapsing(final View view) {
        // Starts from the current laid-out height, so a view not yet laid out animates from 0 to 0
        // and simply ends up gone.
        createHeightAnimator(view, view.getHeight(), 0, true).start();
    }

    private static ValueAnimator createHeightAnimator(final View view, int start, int end, final boolean goneAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame writes the height into the layout params and sets them again, which
            // triggers a relayout.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (goneAtEnd) {
                    view.setVisibility(View.GONE);
                }
                // WRAP_CONTENT after expanding lets the view follow later content changes instead
                // of staying at the measured pixel height.
                params.height = goneAtEnd ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * Shrinks the view to the given scale and back within the duration (ms).
     */
    public static void animateZoomIn(View view, float scale, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        set.start();
    }
}
