/*
 * An ImageView the user drags with a finger. It is laid out again at its starting bounds plus the
 * finger's raw-screen offset since ACTION_DOWN.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 浮窗
 */
public class MoveImageView extends AppCompatImageView {
    private int startX;//(手指按下时的坐标，使得手指在控件上的相对位置保持不变，不然调用layout()移动控件时相对位置在变)
    private int startY;
    private int startL;//用于保存按下时控件的位置
    private int startT;
    private int startR;
    private int startB;
    private int stopX;
    private int stopY;
    private boolean isMove;//判断是否拖动了控件

    public MoveImageView(Context context) {
        super(context);
        isMove = false;
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isMove = false;
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isMove = false;
    }

    /**
     * Sets the bounds directly with layout(), without going through the parent's layout params.
     */
    private void moveToPosition(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    //重写onTouchEvent()事件实现拖动效果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN is what makes the view receive the MOVE events that follow. UP
        // and CANCEL return false and clear isMove.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                isMove = false;
                //获取手指按下时的位置
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                //保存下控件的初始位置
                startL = this.getLeft();
                startT = this.getTop();
                startR = this.getRight();
                startB = this.getBottom();
                return true;
            case MotionEvent.ACTION_MOVE://触碰移动的事件
                isMove = true;
                //获取手指当前位置
                stopX = (int) event.getRawX();
                stopY = (int) event.getRawY();
                //获取手指拖动的偏移量
                int disX = stopX - startX;
                int disY = stopY - startY;
                //将偏移量与控件初始位置相加得到新位置并传给layout()设置到控件上
                moveToPosition(startL + disX, startT + disY, startR + disX, startB + disY);
                stopX = (int) event.getRawX();
                stopY = (int) event.getRawY();
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP://触碰抬起时的事件
                isMove = false;
                return false;
            case MotionEvent.ACTION_CANCEL://不执行ACTION_UP直接执行ACTION_CANCEL
                isMove = false;
                return false;
        }

        // After a MOVE this is true. Any other action not listed returns whatever value the last
        // DOWN, MOVE, UP or CANCEL left.
        return isMove;
    }


}
