/*
 * Draws a row of vertical bars, one per rise/fall bucket, with the bucket label under each bar,
 * the count above it and a logo at the top-right. onSizeChanged lays out the plotting rect, the
 * bar width and the logo position. setData parses the count strings, finds their maximum and
 * requests a redraw, and onDraw scales each bar against that maximum. Bars left of the middle
 * index are red, the middle one gray and the rest green. setTextArray changes the bucket count,
 * which also changes the bar width.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class KPRiseFallView extends View {

    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mList;
    private Rect mainR;
    private float candleW;
    /**
     * Number of bars; setTextArray keeps it equal to the label array length so each bar has a
     * label.
     */
    private int rowCount = 11;

    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp14 = DisplayUtil.dip2px(14);
    private final int dp10 = DisplayUtil.dip2px(10);
    /**
     * Largest parsed value from setData; getY uses it as the full-scale bar height.
     */
    private int maxValue;
    private String[] textArray = new String[]{"涨停", ">5%", "5~3%", "3~1%", "1~0%", "平", "0~1%", "1~3%", "3~5%", "5%<", "跌停"};
    private Paint logoPaint;
    private Bitmap logoBitmap;
    private float logoLeft;
    private float logoTop;

    public KPRiseFallView(Context context) {
        super(context);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPRiseFallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void drawCandle(Canvas canvas) {
        // With 11 rows mid is 5, so indices 0 to 4 are red, 5 is gray and 6 to 10 are green.
        // Entries 0 to rowCount-1 of the list are read, so the list needs at least rowCount
        // entries, each an integer string.
        int mid = rowCount / 2;
        for (int i = 0; i < rowCount; i++) {
            // Bars step by their width plus a dp10 gap; for example a 60 px bar and a 30 px gap
            // put bar 2 at left + 180.
            float currentX = mainR.left + (candleW + dp10) * i;
            Paint cPaint;
            if (i < mid) {
                cPaint = redPaint;
            } else if (i == mid) {
                cPaint = grayPaint;
            } else {
                cPaint = greenPaint;
            }
            float v = getY(Integer.parseInt(mList.get(i)));
            canvas.drawRect(currentX, getY(Integer.parseInt(mList.get(i))), currentX + candleW, mainR.bottom, cPaint);
            float textWidth = cPaint.measureText(mList.get(i));
            // Centers the count over the bar; its baseline sits dp8/2 above the bar top.
            float textStart = candleW / 2 + currentX - textWidth / 2;
            canvas.drawText(mList.get(i), textStart, v - dp8 / 2F, cPaint);

            String s = textArray[i];
            float labelWidth = textPaint.measureText(s);
            // The label baseline is dp14 below the plot bottom, inside the 2*dp10 strip that
            // onSizeChanged leaves under mainR.
            canvas.drawText(s, currentX + candleW / 2 - labelWidth / 2, mainR.bottom + dp14, textPaint);
        }

    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Maps a count to a y coordinate and keeps dp14 free at the top for the count text. For
     * example, plot height 200, dp14 40, maxValue 50 and value 25 give bottom - 160 / 50 * 25 =
     * bottom - 80. A zero maximum returns the bottom, so every bar gets zero height instead of a
     * division by zero.
     */
    private float getY(float value) {
        if (maxValue == 0) {
            return mainR.bottom;
        }
        return mainR.bottom - (mainR.height() - dp14) * 1f / maxValue * value;
    }

    private void init() {
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        redPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        redPaint.setTextSize(DisplayUtil.dip2px(12));
        redPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        greenPaint.setTextSize(DisplayUtil.dip2px(12));
        greenPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        grayPaint.setColor(getContext().getResources().getColor(R.color.color_808080_100));
        grayPaint.setTextSize(DisplayUtil.dip2px(12));
        grayPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setTextSize(DisplayUtil.dip2px(12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The logo is drawn first so the bars paint over it.
        drawLogo(canvas);
        // Empty data skips the bars, so the Integer.MIN_VALUE maximum that setData leaves for an
        // empty list is never used.
        if (mList != null && !mList.isEmpty()) {
            drawCandle(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the plot by dp10 on the left and right, and reserves 2*dp10 below it for the
        // labels.
        mainR = new Rect(dp10, 0, w - dp10, h - dp10 * 2);
        // For example, width 1000, gap 30 and 11 rows give (1000 - 300) / 11, about 63.6 px per
        // bar.
        candleW = (mainR.width() - dp10 * (rowCount - 1)) * 1F / rowCount;
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    public void setData(List<String> data) {
        mList = data;
        // Starting at MIN_VALUE lets all-negative data still find its maximum; a non-integer
        // string throws NumberFormatException.
        maxValue = Integer.MIN_VALUE;
        for (String s : data) {
            maxValue = Math.max(maxValue, Integer.parseInt(s));
        }
        invalidate();
    }

    public void setTextArray(String[] textArray) {
        this.textArray = textArray;
        rowCount = textArray.length;
        if (mainR != null) {
            // mainR is null before the first layout; onSizeChanged then computes the bar width.
            candleW = (mainR.width() - dp10 * (rowCount - 1)) * 1F / rowCount;
        }
        invalidate();
    }
}
