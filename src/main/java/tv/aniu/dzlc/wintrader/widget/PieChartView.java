/*
 * Draws a donut chart of weighted slices, each with a marker line and a two-line label. It also
 * draws a net-inflow amount centered in the hole and a logo in the top-right corner. setData
 * copies the slices and the inflow and requests a redraw. onDraw recomputes the outer and inner
 * circle bounds from the current size, then draws the logo, the slices with their markers and the
 * center text, in that order. Slices start at 12 o'clock and go clockwise, each sweeping its share
 * of the total, and a white disc over their middle turns the pie into a ring.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;

public class PieChartView extends View {

    /**
     * ARGB colors for the center amount: red for inflow, green for outflow, gray for zero.
     */
    private final static int COLOR_R = 0xffc03c33;
    private final static int COLOR_G = 0xff199d19;
    private final static int COLOR_GRAY = 0xff808080;
    /**
     * Outer radius in pixels; the circleRadius attribute overrides this default.
     */
    private float pieChartCircleRadius = 100;
    private float mTextWidth;
    private float mTextHeight;
    private float textBottom;
    /**
     * Label size in dp; invalidateTextPaintAndMeasurements converts it to pixels.
     */
    private float mTextSize = 14;
    private TextPaint mTextPaint;
    private Paint sectorPaint;
    private Paint marketPaint;
    private RectF pieChartCircleRectF = new RectF();
    private RectF insideCircleRect = new RectF();
    private List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    /**
     * Net amount shown in the center; its sign picks the color.
     */
    private float inflow = 0;
    /**
     * 圆环宽度
     */
    private float ringWidth = 40;
    private Paint logoPaint;
    private Bitmap logoBitmap;
    /**
     * 线长度
     */
    private float markerLineLength = 30;

    public PieChartView(Context context) {
        super(context);
        init(null, 0);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * For example, values 30, 10 and 60 (total 100) give sectors starting at -90, 18 and 54
     * degrees with sweeps of 108, 36 and 216. Their markers sit at the middle of each sweep: -36,
     * 36 and 162.
     */
    private void drawAllSectors(Canvas canvas) {
        float total = 0;
        for (PieceDataHolder c : pieceDataHolders) {
            total += c.value;
        }

        float accumulated = 0;
        for (PieceDataHolder c : pieceDataHolders) {
            // Zero-value slices get neither a sector nor a marker. If every value is zero, the
            // loop never reaches the division by total.
            if (c.value == 0) {
                continue;
            }
            float startAngle = (accumulated / total * 360) - 90;
            accumulated += c.value;
            float currentSweep = c.value;
            float sweep = currentSweep / total * 360;
            drawSector(canvas, c.color, startAngle, sweep);
            drawMarkerLineAndText(canvas, 0x66121443, startAngle + sweep / 2, c.marker);
        }

        // The white disc is painted after the sectors to cover their centers, leaving only a ring
        // ringWidth wide. Marker lines start mid-ring, outside this disc, so they stay visible.
        sectorPaint.setColor(Color.WHITE);
        canvas.drawArc(insideCircleRect, 0, 360, false, sectorPaint);
    }

    /**
     * The caption sits 12dp below the center, and the amount's baseline is at the center.
     */
    private void drawCenterText(Canvas canvas) {
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(0xff919191);
        tp.setTextSize(DisplayUtil.dip2px(12));
        canvas.drawText("今日净流入", getWidth() / 2F - tp.measureText("今日净流入")/2,
                getHeight() / 2F + DisplayUtil.dip2px(12), tp);

        if (inflow > 0) {
            tp.setColor(COLOR_R);
        } else if (inflow == 0) {
            tp.setColor(COLOR_GRAY);
        } else {
            tp.setColor(COLOR_G);
        }
        // A radius of 220 px or more gets 22dp amount text; smaller radii get 18dp.
        if (pieChartCircleRadius >= 220) {
            tp.setTextSize(DisplayUtil.dip2px(22));
        } else {
            tp.setTextSize(DisplayUtil.dip2px(18));
        }
        String s = StringUtil.long2wy(inflow);
        canvas.drawText(s,
                getWidth() / 2F - tp.measureText(s) / 2,
                getHeight() / 2F, tp);
    }

    private void drawLogo(Canvas canvas) {
        float left = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        float top = DisplayUtil.dip2px(4);
        canvas.drawBitmap(logoBitmap, left, top, logoPaint);
    }

    /**
     * 初始化
     */
    private void init(AttributeSet attrs, int defStyle) {
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint.setStyle(Paint.Style.FILL);
        marketPaint = new Paint();
        marketPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        marketPaint.setStyle(Paint.Style.STROKE);

        // Load attributes
        final TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.PieChartView, defStyle, 0);

        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        // Radius and text size come from the PieChartView styleable attributes; the array is
        // recycled once both are read.
        pieChartCircleRadius = array.getDimension(
                R.styleable.PieChartView_circleRadius,
                pieChartCircleRadius);

        // The attribute arrives in pixels (default 14 * density) and is divided by density to
        // store dp. For example, at density 3 the default is 42 px, which is stored as 14.
        mTextSize = array.getDimension(
                R.styleable.PieChartView_textSize,
                mTextSize * getResources().getDisplayMetrics().density);
        mTextSize = mTextSize / getResources().getDisplayMetrics().density;
        array.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        invalidateTextPaintAndMeasurements();
    }

    /**
     * 初始化 PieChart
     */
    private void initPieChartCircleRectF() {
        // The outer rect is centered with side 2 * radius, and the inner rect is inset by
        // ringWidth on each side. For example, a 600x400 view with radius 100 and ring 40 gives
        // outer (200,100)-(400,300) and inner (240,140)-(360,260).
        pieChartCircleRectF.left = getWidth() / 2F - pieChartCircleRadius;
        pieChartCircleRectF.top = getHeight() / 2F - pieChartCircleRadius;
        pieChartCircleRectF.right = pieChartCircleRectF.left + (pieChartCircleRadius * 2);
        pieChartCircleRectF.bottom = pieChartCircleRectF.top + (pieChartCircleRadius * 2);

        insideCircleRect.left = getWidth() / 2F - pieChartCircleRadius + ringWidth;
        insideCircleRect.top = getHeight() / 2F - pieChartCircleRadius + ringWidth;
        insideCircleRect.right = insideCircleRect.left + ((pieChartCircleRadius - ringWidth) * 2);
        insideCircleRect.bottom = insideCircleRect.top + ((pieChartCircleRadius - ringWidth) * 2);
    }

    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setTextSize(DisplayUtil.dip2px(mTextSize));

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Line height used to put the value above the horizontal leg and the name below it;
        // textBottom shifts both baselines by the font's bottom extent.
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        textBottom = fontMetrics.bottom;
    }

    /**
     * Draws a line from the ring's middle radius (radius - ringWidth/2) to markerLineLength past
     * the outer edge, then a 50 px horizontal leg pointing away from the chart. The marker string
     * must be "value,name"; the value is drawn above the leg and the name below.
     */
    protected void drawMarkerLineAndText(Canvas canvas, int color, float startAngle, String s) {
        marketPaint.setColor(color);
        Path path = new Path();
        path.close();
        path.moveTo((float) (getWidth() / 2 + (pieChartCircleRadius - (ringWidth / 2)) * Math.cos(Math.toRadians(startAngle))),
                (float) (getHeight() / 2 + (pieChartCircleRadius - (ringWidth / 2)) * Math.sin(Math.toRadians(startAngle))));
        float x = (float) (getWidth() / 2 + (pieChartCircleRadius + markerLineLength) * Math.cos(Math.toRadians(startAngle)));
        float y = (float) (getHeight() / 2 + (pieChartCircleRadius + markerLineLength) * Math.sin(Math.toRadians(startAngle)));
        path.lineTo(x, y);
        float xx;
        // On the y-down canvas with 0 at 3 o'clock, angles strictly between 90 and 270 lie on the
        // left half. There the leg runs left and both texts end at its tip; otherwise the leg runs
        // right and the texts start at its tip.
        if (270 > startAngle && startAngle > 90) {
            xx = x - 50;
        } else {
            xx = x + 50;
        }
        path.lineTo(xx, y);
        canvas.drawPath(path, marketPaint);

        if (270 > startAngle && startAngle > 90) {
            String[] split = s.split(",");
            String name = split[1];
            mTextPaint.setColor(0xff212121);
            canvas.drawText(name, xx - mTextPaint.measureText(name), y + mTextHeight / 2 - textBottom, mTextPaint);
            String value = split[0];
            float valueWidth = mTextPaint.measureText(value);
            mTextPaint.setColor(0xffa3917d);
            canvas.drawText(value, xx - valueWidth, y - mTextHeight / 2 - textBottom, mTextPaint);
        } else {
            String[] split = s.split(",");
            String name = split[1];
            mTextPaint.setColor(0xff212121);
            float nameWidth = mTextPaint.measureText(name);
            canvas.drawText(name, xx, y + mTextHeight / 2 - textBottom, mTextPaint);
            String value = split[0];
            // Shifts the value so its right edge lines up with the name's right edge.
            float offset = nameWidth - mTextPaint.measureText(value);
            mTextPaint.setColor(0xffa3917d);
            canvas.drawText(value, xx + offset, y - mTextHeight / 2 - textBottom, mTextPaint);
        }
    }

    protected void drawSector(Canvas canvas, int color, float startAngle, float sweepAngle) {
        sectorPaint.setColor(color);
        // With useCenter true each arc is a filled wedge to the center, and the white disc later
        // hollows it out.
        canvas.drawArc(pieChartCircleRectF, startAngle, sweepAngle, true, sectorPaint);
    }

    public float getTextSize() {
        return mTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are recomputed on every draw, so size and radius changes apply without a layout
        // callback.
        initPieChartCircleRectF();
        drawLogo(canvas);
        drawAllSectors(canvas);
        drawCenterText(canvas);
    }

    /**
     * Null data keeps the previous slices but still updates the inflow. Non-null data replaces
     * them with a copy of the list, so later changes to the caller's list don't reach the chart.
     */
    public void setData(List<PieceDataHolder> data, float inflow) {
        this.inflow = inflow;
        if (data != null) {
            this.pieceDataHolders.clear();
            this.pieceDataHolders.addAll(data);
        }
        invalidate();
    }

    /**
     * Used on the next draw; this setter requests no redraw.
     */
    public void setMarkerLineLength(int markerLineLength) {
        this.markerLineLength = markerLineLength;
    }

    public void setPieChartCircleRadius(int radius) {
        this.pieChartCircleRadius = radius;
        invalidate();
    }

    /**
     * Takes dp and re-measures the text at once; the new size shows on the next draw.
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * The marker must be "value,name", split on the comma when drawing; color is a full ARGB int.
     */
    public static final class PieceDataHolder {
        private float value;
        private int color;
        private String marker;

        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }
}
