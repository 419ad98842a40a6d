/*
 * Lets a picture be dragged downward and, on release, either hands it to an exit listener or snaps
 * it back. Touch down records the raw screen start point. Each move that lies below the start
 * shifts the view by the offset from that point. Release compares the vertical distance with a dp
 * threshold converted to pixels, and a release at the start height also counts as a click.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture view that follows a downward drag. Released far enough down, it calls the exit listener
 * with the release point and the touch start; otherwise it springs back.
 */
public class DragPhotoView extends AppCompatImageView {
    /** Drag distance in dp past which a release exits. */
    private static final int EXIT_DP = 120;

    /**
     * Null until set; while it is null, every release springs back whatever the distance.
     */
    private OnExitListener onExitListener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Raw values do not move with the view's own
     * translation, so offsets measured against them stay correct while the view follows the
     * finger.
     */
    private float startX;
    private float startY;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnExitListener(OnExitListener listener) {
        this.onExitListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                // Returning true claims the gesture, so the later move and up events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - startY;
                // Only positions below the start move the view. Moving back above the start leaves
                // the last translation in place until release.
                if (dy > 0) {
                    setTranslationX(event.getRawX() - startX);
                    setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = event.getRawY() - startY;
                // At density 3 the threshold is 120 × 3 = 360 px, so a release 400 px below the
                // start calls the listener and a release 300 px below springs back.
                if (distance > EXIT_DP * getResources().getDisplayMetrics().density && onExitListener != null) {
                    onExitListener.onExit(this, event.getRawX(), event.getRawY(), startX, startY);
                } else {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                // This runs after either branch and also for ACTION_CANCEL, so any release whose
                // raw y equals the start y counts as a tap.
                if (distance == 0) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }
}
