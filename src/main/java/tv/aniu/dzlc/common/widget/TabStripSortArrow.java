/*
 * Draws a sort-direction indicator whose state lives in isDesc: 1 highlights the upward arrow, -1
 * the downward one, and any other value leaves both in the base color. In single mode one triangle
 * fills the whole view; otherwise two small triangles are stacked and centered vertically. Colors
 * and the mode are read once from XML attributes in init. onSortChange and setSort change the
 * state and then call invalidate, so onDraw repaints from the new value.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.R;

public class TabStripSortArrow extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    /**
     * Sort state read by onDraw, normally 1, -1 or 0. It is public, so writing it directly skips
     * the redraw that setSort triggers.
     */
    public int isDesc;

    private int triangleWidth;
    private int triangleHeight;
    private float triangleHalfWidth;
    private float margin;
    /**
     * Colors for the neutral, ascending and descending arrows. Without an AttributeSet they keep
     * their default of 0.
     */
    private int base;
    private int up;
    private int down;
    private boolean single;

    public TabStripSortArrow(Context context) {
        super(context);
        init(context, null);
    }

    public TabStripSortArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With the code-only constructor the colors and the single flag keep their zero defaults.
        // Only the triangle sizes below are loaded in every case.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabStripSortArrow);
            single = ta.getBoolean(R.styleable.TabStripSortArrow_single, false);
            up = ta.getColor(R.styleable.TabStripSortArrow_upColor, ContextCompat.getColor(context, R.color.color_931111_100));
            down = ta.getColor(R.styleable.TabStripSortArrow_downColor, ContextCompat.getColor(context, R.color.color_33AA11_100));
            base = ta.getColor(R.styleable.TabStripSortArrow_baseColor, ContextCompat.getColor(context, R.color.color_DCD3B3_100));
            ta.recycle();
        }
        triangleHeight = getResources().getDimensionPixelSize(R.dimen.four_dp);
        triangleWidth = getResources().getDimensionPixelSize(R.dimen.six_dp);
        triangleHalfWidth = triangleWidth / 2.0f;
        margin = getResources().getDimensionPixelSize(R.dimen.two_dp);
    }

    public int getDesc() {
        return isDesc;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (single) {
            mPaint.setColor(base);
            mPath.reset();
            int measuredWidth = getMeasuredWidth();
            int halfWidth = measuredWidth >> 1;
            int measureHeight = getMeasuredHeight();
            // Any value other than 1, including 0, draws the downward triangle in the down color.
            if (isDesc == 1) {
                mPaint.setColor(up);
                mPath.moveTo(halfWidth, 0);
                mPath.lineTo(0, measureHeight);
                mPath.lineTo(measuredWidth, measureHeight);
            } else {
                mPaint.setColor(down);
                mPath.moveTo(0, 0);
                mPath.lineTo(halfWidth, measureHeight);
                mPath.lineTo(measuredWidth, 0);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        } else {
            // Centers both triangles and the gap between them vertically, while the x range stays
            // 0 to triangleWidth. For example, height 30 with triangleHeight 8 and margin 4 gives
            // (30 - 16 - 4) / 2 = 5, so the top triangle spans y 5 to 13 and the bottom one y 17
            // to 25.
            int offsetY = (int) ((getMeasuredHeight() - triangleHeight * 2 - margin) / 2);
            if (isDesc == 1) {
                mPaint.setColor(up);
            } else {
                mPaint.setColor(base);
            }

            mPath.reset();
            mPath.moveTo(triangleHalfWidth, offsetY);
            mPath.lineTo(0, triangleHeight + offsetY);
            mPath.lineTo(triangleWidth, triangleHeight + offsetY);
            mPath.close();
            canvas.drawPath(mPath, mPaint);

            if (isDesc == -1) {
                mPaint.setColor(down);
            } else {
                mPaint.setColor(base);
            }

            mPath.reset();
            mPath.moveTo(0, triangleHeight + margin + offsetY);
            mPath.lineTo(triangleHalfWidth, triangleHeight * 2 + margin + offsetY);
            mPath.lineTo(triangleWidth, triangleHeight + margin + offsetY);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    public synchronized void onSelected(boolean selected) {
        setSelected(selected);
    }

    public synchronized void onSortChange() {
        // Cycles the state: 0 or -1 becomes 1, and 1 or any other value becomes -1. The first call
        // sorts up and later calls alternate.
        if (isDesc == 0 || isDesc == -1) {
            isDesc = 1;
        } else {
            isDesc = -1;
        }
        invalidate();
    }

    public synchronized void setSort(int sort) {
        isDesc = sort;
        invalidate();
    }
}
