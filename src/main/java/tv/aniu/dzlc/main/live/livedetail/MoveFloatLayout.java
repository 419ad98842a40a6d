/*
 * A draggable LinearLayout that follows the finger, stays clamped inside the screen bounds, and
 * snaps to the left or right edge when released. onSizeChanged seeds the tracked edges from the
 * layout. ACTION_MOVE shifts those edges by the raw finger delta and applies them with setX and
 * setY. ACTION_UP animates the view to the side its left edge is nearer to. Subclasses may
 * override init, which each constructor calls, to change the bounds.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import tv.aniu.dzlc.common.util.DisplayUtil;

public class MoveFloatLayout extends LinearLayout {
    private static final String TAG = MoveFloatLayout.class.getSimpleName();

    protected int screenWidth;  // 屏幕宽度
    protected int screenWidthHalf;  // 屏幕一半的宽度
    protected int screenHeight;  // 屏幕高度

    /**
     * Raw screen coordinates of the previous touch event; they are refreshed on DOWN and after
     * each MOVE, so each move applies only the latest delta.
     */
    private int lastX = 0, lastY = 0;  // 记录移动时，上一次的位置信息
    /**
     * Tracked edges in the parent's coordinates; they are seeded only when the size changes and
     * are updated here on every move and release.
     */
    private int left, right, top, bottom;  // 记录当前视图的位置信息

    public MoveFloatLayout(Context context) {
        super(context);
        init();
    }

    public MoveFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        screenWidth = DisplayUtil.getDisplayWidth();
        screenWidthHalf = screenWidth / 2;
        screenHeight = DisplayUtil.getDisplayHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        left = getLeft();
        right = getRight();
        top = getTop();
        bottom = getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A view whose left edge is at or past half the screen snaps right. On a 1080px
                // screen, a 200px view at left 600, right 800 moves by 280 and ends at 880 to
                // 1080.
                if (left >= screenWidthHalf) {
                    animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(50)
                            .xBy(screenWidth - right)
                            .start();

                    right = screenWidth;
                    left = screenWidth - getWidth();
                } else {
                    // Otherwise it slides left by its own left offset and ends at x 0.
                    animate().setInterpolator(new DecelerateInterpolator())
                            .setDuration(50)
                            .xBy(0- left)
                            .start();

                    left = 0;
                    right = 0 + getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                x -= lastX;
                y -= lastY;

                left += x;
                top += y;
                right += x;
                bottom += y;

                // Clamping resets both edges of an axis from the view size so the width stays
                // intact; left -30 with width 200 becomes 0 to 200.
                if (left < 0) {
                    left = 0;
                    right = 0 + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = screenWidth - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = 0 + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = screenHeight - getHeight();
                }

                setX(left);
                setY(top);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }
        }

        // Consuming every event, DOWN included, keeps MOVE and UP coming to this view.
        return true;
    }

}
