/*
 * Draws a pie chart of the items given to setData, with an optional white center that turns it
 * into a ring, and a logo bitmap in the top-right corner. setData and updateByPosition rebuild
 * totalValue from the items whose show flag is set, and drawAllSectors divides each shown value by
 * it to get that item's share of 360 degrees. onSizeChanged must run before drawing, because it
 * builds the square bounds used by both the sectors and the ring cover.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class StrategyIndustryView extends View {

    private Paint piePaint, logoPaint, textPaint, pointPaint;

    private List<IndustryBean> pieceDataHolders = new ArrayList<>();

    private int viewType = VIEW_CIRCLE;

    //行业分布的圆环
    private RectF pieChartCircleRectF;

    //当前总值
    private float totalValue = 0;
    private Bitmap logoBitmap;
    /**
     * Values for setViewType; only VIEW_RING changes drawing, by adding the center cover.
     */
    public static int VIEW_CIRCLE = 0;
    public static int VIEW_RING = 1;

    private float dp20 = DisplayUtil.dip2px(20f);
    private float dp15 = DisplayUtil.dip2px(15f);
    private float dp8 = DisplayUtil.dip2px(8f);
    private float dp5 = DisplayUtil.dip2px(5f);
    private float dp4 = DisplayUtil.dip2px(4f);
    private float baseLine = DisplayUtil.dip2px(9f);
    private float textSpan = 0;

    /**
     * Hex color strings; the sectors take their color from each bean's int color, not from this
     * array.
     */
    public static String[] colors =
            {
                    "#C13C33",
                    "#477FF5",
                    "#C05BF2",
                    "#FF9E10",
                    "#FFD609",
                    "#FF385F",
                    "#5AC7F4",
                    "#04BC9A",
                    "#41618D",
                    "#0434FD"
            };

    public StrategyIndustryView(Context context) {
        super(context);
        init();
    }

    public StrategyIndustryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyIndustryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawAllSectors(Canvas canvas) {
        if (pieceDataHolders.isEmpty()) {
            return;
        }
        // -90 degrees is 12 o'clock, and Canvas arcs run clockwise. Example: shown values 30 and
        // 10 give totalValue 40, so the first sector sweeps 270 degrees to 180 and the second
        // fills the last 90.
        float tempStartAngle = -90;
        for (IndustryBean pieceDataHolder : pieceDataHolders) {
            // Hidden items take no space and leave no gap, because totalValue also leaves them
            // out.
            if (!pieceDataHolder.isShow()) {
                continue;
            }
            float sweepAngle = pieceDataHolder.getValue() / totalValue * 360;
            piePaint.setColor(pieceDataHolder.getColor());
            canvas.drawArc(pieChartCircleRectF, tempStartAngle, sweepAngle, true, piePaint);
            tempStartAngle += sweepAngle;
        }
    }

    private void drawCover(Canvas canvas) {
        Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverPaint.setColor(getResources().getColor(R.color.color_FFFFFF_100));
        // Same center as the pie with a radius 25dp smaller, leaving a colored band. Example: a
        // 300px-wide pie where dip2px(25) returns 60 gives a cover radius of 150 - 60 = 90.
        canvas.drawCircle(pieChartCircleRectF.left + pieChartCircleRectF.width() / 2,
                pieChartCircleRectF.top + pieChartCircleRectF.height() / 2,
                pieChartCircleRectF.width() / 2 - DisplayUtil.dip2px(25),
                coverPaint);
    }

    private void drawLogo(Canvas canvas) {
        // Pinned 4dp from the top and right edges, using the bitmap's own pixel size.
        canvas.drawBitmap(logoBitmap,getWidth()-logoBitmap.getWidth()-DisplayUtil.dip2px(4f),DisplayUtil.dip2px(4f),logoPaint);
    }

    private void init() {
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piePaint.setStyle(Paint.Style.FILL);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.color_212121_100));
        textPaint.setTextSize(DisplayUtil.dip2px(11));
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStrokeWidth(DisplayUtil.dip2px(4f));
        pointPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the logo goes first so the pie can paint over it, and the cover goes last
        // so it hollows out sectors already drawn.
        drawLogo(canvas);
        drawAllSectors(canvas);
        if (viewType == VIEW_RING) {
            drawCover(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pie is the largest square that fits, centered horizontally and flush with the top.
        // Example: 400x300 gives smallerWidth 300, leftMargin 50 and bounds 50,0 to 350,300; a
        // taller view keeps leftMargin 0.
        int smallerWidth = Math.min(w, h);
        float leftMargin = 0;
        if (smallerWidth < w) {
            leftMargin = (w - smallerWidth) / 2f;
        }
        pieChartCircleRectF = new RectF(leftMargin, 0, leftMargin + smallerWidth, smallerWidth);
    }

    public void setData(List<IndustryBean> list) {
        pieceDataHolders.clear();
        pieceDataHolders.addAll(list);
        // This total counts only shown items, as updateByPosition does.
        totalValue = 0;
        for (IndustryBean pieceDataHolder : pieceDataHolders) {
            if (pieceDataHolder.isShow()) {
                totalValue += pieceDataHolder.getValue();
            }
        }
        // Spreads the height left after an 8dp reserve and 15dp per item evenly over the gaps
        // between items; getHeight returns 0 if this runs before layout.
        textSpan = (getHeight()-dp8-pieceDataHolders.size()*dp15)/(pieceDataHolders.size()-1);
        invalidate();
    }

    public void setViewType(int viewType) {
        // No redraw is requested, so the new type appears on the next draw, such as one triggered
        // by setData.
        this.viewType = viewType;
    }

    public void updateByPosition(int position, boolean isShow) {
        // List.get throws for a position outside the list. The flag is set on the caller's bean
        // object, then the total is rebuilt so the remaining sectors fill the whole circle.
        pieceDataHolders.get(position).setShow(isShow);
        totalValue = 0;
        for (IndustryBean pieceDataHolder : pieceDataHolders) {
            if (pieceDataHolder.isShow()) {
                totalValue += pieceDataHolder.getValue();
            }
        }
        invalidate();
    }

    /**
     * One pie sector: a value weighed against the other shown items, an int color handed to
     * Paint.setColor, and a visibility flag.
     */
    public static class IndustryBean {

        private float value;
        private int color;
        /**
         * Defaults to false, so a bean stays out of the pie until setShow(true).
         */
        private boolean show;

        public int getColor() {
            return color;
        }

        public float getValue() {
            return value;
        }

        public boolean isShow() {
            return show;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

}
