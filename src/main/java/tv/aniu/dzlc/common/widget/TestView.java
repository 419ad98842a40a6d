/*
 * Draws a circle of radius 200dp centered in the view and places label boxes at even angles around
 * it, starting from the top. setData fills the label list and sets the angle step, and
 * onSizeChanged sets the center. Each onDraw rebuilds circleOutTextRectList, which the gesture
 * listener hit-tests on single taps. Touches with more than one pointer are consumed and never
 * reach the detector.
 */
package tv.aniu.dzlc.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.DisplayUtil;

public class TestView extends View {

    private Paint centerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 文字画笔
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Degrees between neighbouring labels. It stays 0 until setData runs.
     */
    private float angleInterval = 0;

    private Paint textRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Label box size and gap, used as raw pixels without density scaling.
     */
    private float defaultCircleTextW = 40;
    private float defaultCircleTextH = 80;
    private float defaultCircleTextMargin = 10;

    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float downX = e.getX();
            float downY = e.getY();
            // Tests the tap against the boxes recorded in the last onDraw. The strict comparisons
            // exclude the box edges.
            for (RectF rectF : circleOutTextRectList) {
                if (downX > rectF.left && downX < rectF.right &&
                        downY > rectF.top && downY < rectF.bottom) {

                    break;
                }
            }
            // Returns true whether or not a box was hit.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });
    private List<String> circleOutTextList = new ArrayList<>();
    private List<RectF> circleOutTextRectList = new ArrayList<>();

    public TestView(Context context) {
        super(context);
        init();
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = DisplayUtil.dip2px(200.0);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(1000);
        animator.addUpdateListener(animation -> {
            invalidateOnAnimation(animation);
        });
    }

    private void invalidateOnAnimation(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCenterCircle(canvas);
        drawCircleOutText(canvas);
    }

    private void drawCenterCircle(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, centerCirclePaint);
    }

    private void drawCircleOutText(Canvas canvas) {
        // Cleared first so the list holds only this pass's boxes and taps never match stale
        // rectangles.
        circleOutTextRectList.clear();
        for (int i = 0; i < circleOutTextList.size(); i++) {
            // Angles run clockwise from the top, since the y axis points down. With six labels the
            // step is 60, giving -90, -30, 30, 90, 150 and 210 degrees.
            float angle = i * angleInterval - 90;
            float pointX = centerX + (float) (radius * Math.cos(Math.toRadians(angle)));
            float pointY = centerY + (float) (radius * Math.sin(Math.toRadians(angle)));
            // Only i = 0 yields exactly -90, so only the first label gets a box. It sits inside
            // the circle just below its top point: with the default sizes it spans pointX - 20 to
            // pointX + 20 and pointY + 10 to pointY + 90.
            if (angle == -90) {
                RectF r = new RectF(
                        pointX - defaultCircleTextW / 2, pointY + defaultCircleTextMargin, pointX + defaultCircleTextW / 2, pointY + defaultCircleTextMargin + defaultCircleTextH);
                circleOutTextRectList.add(r);
                canvas.drawRect(r, textRectPaint);
            } else if (angle == 0) {

            } else if (angle == 90) {

            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division happens before widening to float, so a width of 1081 gives centerX 540
        // rather than 540.5.
        centerX = w / 2;
        centerY = h / 2;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁止多点触摸
        if (event.getPointerCount() > 1) {
            return true;
        }
        // Returning true on every event keeps the gesture's later events coming to this view. That
        // lets the detector report single taps even though onDown returns false.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setData() {
        circleOutTextList.add("文字1111");
        circleOutTextList.add("文字2222");
        circleOutTextList.add("文字3333");
        circleOutTextList.add("文字4444");
        circleOutTextList.add("文字55555");
        circleOutTextList.add("文字55555");
        // Each call appends six more labels, so a second call gives 12 labels and a 30-degree
        // step. The step is recomputed from the current list size.
        angleInterval = 360f / circleOutTextList.size();
        invalidate();
    }
}
