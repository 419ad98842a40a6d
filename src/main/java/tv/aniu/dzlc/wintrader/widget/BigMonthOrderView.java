/*
 * Draws a dual-axis chart of net amount and price over time. Net amounts are vertical bars around
 * a zero line in the middle, labelled on the left; prices are a polyline labelled on the right,
 * with a grid, a logo and start and end time labels. setData turns the beans into pixel Points and
 * seven tick values per axis using mainRect, so onSizeChanged must have run first. After the view
 * is attached, an 800ms animator raises fraction from 0 to 1, which reveals the polyline step by
 * step, while the bars and grid are drawn in full on every frame. With no data, a centered
 * placeholder string is drawn instead.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.wintrader.bean.BigMonthOrderBean;

/**
 * Describe:近X天流向
 **/
public class BigMonthOrderView extends View {

    /**
     * Seven ticks give six equal gaps on each axis, and drawFrame labels only the even indices: 0,
     * 2, 4 and 6.
     */
    private static final int KEDU_COUNT = 7;

    private Paint mPaint;
    private TextPaint mTextPaint;
    private Bitmap logoBitmap;
    private float logoTop;
    private float logoLeft;
    private List<BigMonthOrderBean> mBigOrderBeans;
    private int mWidth;
    private ValueAnimator  valueAnimator;
    /**
     * Pixel positions filled by setData, one per bean, in list order.
     */
    private Point[] mPricePoints;
    private Point[] mNetSalePoints;

    /**
     * y轴右边刻度值
     */
    private double[] yPriceValue;
    /**
     * y轴左边刻度值
     */
    private double[] yNetSalValue;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float fraction;
    private RectF mainRect;
    /**
     * Computed once in init for 10dp text; drawFrame sets the text size back to 10dp, so the
     * offset stays correct for the labels.
     */
    private float distance;
    /**
     * 矩形的padding值
     */
    private float paddingRight, paddingLeft;

    public BigMonthOrderView(Context context) {
        super(context);
        init();
    }

    public BigMonthOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigMonthOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(0F);
        mTextPaint.setTextSize(DisplayUtil.dip2px(10));
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        //将baseline 设为 y + distance 即可垂直居中
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        this.distance = distance;
        paddingRight = paddingLeft = DisplayUtil.dip2px(4);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(800);
        // Each animation frame stores the progress and redraws, which extends the polyline.
        valueAnimator.addUpdateListener(animation -> updateFraction(animation));
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the redraw updates once the view has left the window.
        if (valueAnimator != null) valueAnimator.cancel();
    }

    private void updateFraction(ValueAnimator animation) {
        fraction = animation.getAnimatedFraction();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        //空数据
        if (CollectionUtils.isEmpty(mBigOrderBeans)) {
            String nullData = getContext().getString(R.string.null_data);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float tHeight = fontMetrics.descent - fontMetrics.ascent;
            float tWitdh = mTextPaint.measureText(nullData);
            canvas.drawText(nullData, (mWidth - tWitdh) / 2, (getHeight() + tHeight) / 2, mTextPaint);
            return;
        }
        drawFrame(canvas);
        drawPolyline(canvas);
        drawPillar(canvas);
    }

    private void drawFrame(Canvas canvas) {
        // Four columns give three inner vertical lines. The six rows use the same dy step as the
        // tick labels, so the seven horizontal lines line up with the ticks.
        float dx = mWidth / 4.0f;
        float dy = mainRect.height() / 6;
        mPaint.setColor(0x14000000);
        mPaint.setStrokeWidth(1);


        for (int i = 0; i <= 6; i++) {
            //横线
            float y = mainRect.top + i * dy;
            canvas.drawLine(0, y, mWidth, y, mPaint);
        }
        for (int i = 1; i < 4; i++) {
            float x = dx * i;
            //竖线
            canvas.drawLine(x, mainRect.top, x, mainRect.bottom, mPaint);
        }

        mTextPaint.setColor(0xff929292);
        mTextPaint.setTextSize(DisplayUtil.dip2px(10));
        // Time labels sit 14dp below the chart area, inside the 30dp that onSizeChanged leaves
        // free at the bottom.
        float y = mainRect.bottom + DisplayUtil.dip2px(14) + distance;

        // Only the first and last beans' times are shown, at the left and right edges.
        String startM = mBigOrderBeans.get(0).getStartTime();
        canvas.drawText(startM, paddingLeft, y, mTextPaint);
        String endT = mBigOrderBeans.get(mBigOrderBeans.size() - 1).getStartTime();
        canvas.drawText(endT, mWidth - mTextPaint.measureText(endT) - paddingRight, y, mTextPaint);

        float rectH = DisplayUtil.dip2px(12);
        // A white box goes behind each axis label so the grid line through it does not cross the
        // text.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);

        //左边的轴
        for (int i = 0; i < yNetSalValue.length; i++) {
            // Labels appear at ticks 0, 2, 4 and 6, which are the top, one third down, two thirds
            // down and the bottom.
            if (i % 2 != 0) continue;
            String lText = StringUtil.long2y((float) yNetSalValue[i]);
            float ly = mainRect.top + i * dy;
            float lbaseline = ly + distance;
            float rectW = mTextPaint.measureText(lText) + 2 * paddingLeft;
            canvas.drawRect(0 , ly - rectH / 2, rectW, ly + rectH / 2, paint);
            canvas.drawText(lText, paddingLeft, lbaseline, mTextPaint);
        }

        //右边的轴
        for (int i = 0; i < yPriceValue.length; i++) {
            if (i % 2 != 0) continue;
            // Rounded half-even, then formatted with the default locale's number format, which may
            // add grouping separators.
            String rText = NumberFormat.getInstance().format(MathUtil.halfEven(yPriceValue[i]));
            float y2 = mainRect.top + i * dy;
            float baseline = y2 + distance;
            float rectW = mTextPaint.measureText(rText) + 2 * paddingRight;
            canvas.drawRect(mWidth - rectW, y2 - rectH / 2, mWidth, y2 + rectH / 2, paint);
            canvas.drawText(rText, mWidth - mTextPaint.measureText(rText) - paddingRight, baseline, mTextPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawPillar(Canvas canvas) {
        mPaint.setStrokeWidth(20);
        // The zero line is the vertical middle of mainRect, the same reference handleAmountData
        // uses to place each point.
        float zeroY = mainRect.top + mainRect.height() / 2;

        for (int i = 0; i < mNetSalePoints.length; i++) {
            Point point = mNetSalePoints[i];
            if (point != null) {
                // Non-positive amounts use color_199D19 and positive amounts use color_C03C33; a
                // positive amount has a point above zeroY, so its bar rises upward.
                mPaint.setColor(ContextCompat.getColor(getContext(), mBigOrderBeans.get(i).getNetAmount() <= 0 ? R.color.color_199D19_100 : R.color.color_C03C33_100));
                canvas.drawLine(point.x, zeroY, point.x, point.y, mPaint);
            }
        }
    }

    private void drawPolyline(Canvas canvas) {
        mPaint.setStrokeWidth(4);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_457EF4_100));

        float startX = mPricePoints[0].x;
        float startY = mPricePoints[0].y;
        // The bound grows with fraction: with 20 points and fraction 0.5, i runs from 1 to 9 and
        // draws 9 of the 19 segments; fraction 1 draws all of them, and fraction 0 draws none.
        for (int i = 1; i < mPricePoints.length * fraction ; i++) {
            canvas.drawLine(startX, startY, mPricePoints[i].x, mPricePoints[i].y, mPaint);
            startX = mPricePoints[i].x;
            startY = mPricePoints[i].y;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        // The chart area starts 14dp below the top and stops 30dp above the bottom; the logo sits
        // 4dp inside its top-right corner.
        mainRect = new RectF(0, DisplayUtil.dip2px(14), mWidth, getHeight() - DisplayUtil.dip2px(30));
        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    public void setData( List<BigMonthOrderBean> bigOrderBeans) {
        if (CollectionUtils.isEmpty(bigOrderBeans)) {
            invalidate();
            return;
        } else {
            this.mBigOrderBeans = bigOrderBeans;
        }

        // Splits the beans into parallel arrays of price and net amount, so index i in each array
        // matches bean i.
        double[] priceVaues = new double[bigOrderBeans.size()];
        double[] netAoumntVaues = new double[bigOrderBeans.size()];
        for (int i = 0; i < bigOrderBeans.size(); i++) {
            priceVaues[i] = bigOrderBeans.get(i).getPrice();
            netAoumntVaues[i] = bigOrderBeans.get(i).getNetAmount();
        }

        mPricePoints = new Point[bigOrderBeans.size()];
        yPriceValue = new double[KEDU_COUNT];
        handlePriceData(priceVaues, mPricePoints, yPriceValue);

        mNetSalePoints = new Point[bigOrderBeans.size()];
        yNetSalValue = new double[KEDU_COUNT];
        handleAmountData(netAoumntVaues, mNetSalePoints, yNetSalValue);
        invalidate();
    }

    private void handleAmountData(double[] netAoumntVaues, Point[] netSalePoints, double[] yValue) {
        // Every value compared is an absolute value of 0 or more, so the loop ends with the
        // largest magnitude.
        double maxDifference = Integer.MIN_VALUE;
        for (double amount : netAoumntVaues) {
            amount = Math.abs(amount);
            if (amount > maxDifference) {
                maxDifference = amount;
            }
        }
        // 20% headroom with a symmetric scale. A largest magnitude of 500 becomes 600, with step
        // 200 and ticks 600, 400, 200, 0, -200, -400, -600.
        maxDifference = maxDifference * 1.2;
        double scaleHeight = maxDifference / 3;
        for (int i = 0 ;i < KEDU_COUNT ; i++) {
            // KEDU_COUNT / 2 is 3 by integer division, so index 0 is +3 steps at the top, index 3
            // is 0 in the middle, and index 6 is -3 steps at the bottom.
            yValue[i] = (KEDU_COUNT / 2 - i) * scaleHeight;
        }

        //绘制图形。
        float rectWidth = mainRect.width() - paddingLeft - paddingRight;
        // Points are spread evenly across the padded width: a 300px width minus 4px on each side
        // leaves 292px, so 5 points are 73px apart, at x = 4, 77, 150, 223 and 296.
        double widthGap = rectWidth / (netAoumntVaues.length - 1);

        double top = mainRect.top + mainRect.height() / 2;
        // Half the chart height matches the scaled maxDifference: with a height of 200 and a
        // maxDifference of 600, an amount of 300 sits 50px above the middle.
        double heightGap = mainRect.height() / 2 / maxDifference;
        for (int i = 0; i < netAoumntVaues.length; i++) {
            netSalePoints[i] = new Point((int) (paddingLeft + i * widthGap), (int) (top - netAoumntVaues[i] * heightGap));
        }
    }

    /**
     * 处理价格数据
     *
     * @param priceVaues 原始数据
     * @param mPoints    转化点集合
     * @param yValue     y轴坐标系
     */
    private void handlePriceData(double[] priceVaues, Point[] mPoints, double[] yValue) {
        //取最大值和最小值
        double max = Integer.MIN_VALUE;
        double min = Integer.MAX_VALUE;
        for (double d : priceVaues) {
            if (d > max) {
                max = d;
            }
            if (d < min) {
                min = d;
            }
        }
        // Range widened 3% above the maximum and 4% below the minimum. Prices 10 to 20 give 9.6 to
        // 20.6, with step 11/6, about 1.833.
        max = max * 1.03;
        min = min * 0.96;
        double hValue = (max - min) / 6;
        //抽象Y轴坐标数字
        for (int i = 0; i < 7; i++) {
            // yValue[0] is the widened maximum at the top and yValue[6] is the widened minimum at
            // the bottom, matching the row order in drawFrame.
            yValue[i] = max - i * hValue;
        }

        //绘制图形。
        float rectWidth = mainRect.width() - paddingLeft - paddingRight;
        double widthGap = rectWidth / (priceVaues.length - 1);
        // The whole height covers max to min: with a range of 9.6 to 20.6 and a height of 220,
        // there are 20px per unit, so a price of 15 sits 108px above the bottom.
        double heightGap = mainRect.height() / (max - min);
        for (int i = 0; i < priceVaues.length; i++) {
            // The coordinates are cut to int, so each point lands on a whole pixel.
            mPoints[i] = new Point((int) (paddingLeft + i * widthGap), (int) (mainRect.bottom -  (priceVaues[i] - min) * heightGap));
        }
    }
}
