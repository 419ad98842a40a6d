/*
 * Draws a pie chart of industry weights, with a logo bitmap in the top-right corner. setData
 * copies the pieces and sums the weights of shown pieces, and updateByPosition toggles one piece
 * and sums them again; both then request a redraw. onDraw paints the logo first and then the
 * sectors, so sectors overlap the logo where they meet.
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
import tv.aniu.dzlc.bean.FundIndustryBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundIndustryView extends View {
    /**
     * Ten hex colour strings held for callers; sectors here take their colour from each piece's
     * getColor instead.
     */
    public static String[] colors = new String[]{"#C13C33", "#477FF5", "#C05BF2", "#FF9E10", "#FFD609", "#FF385F", "#5AC7F4", "#04BC9A", "#41618D", "#0434FD"};

    private List<FundIndustryBean.IndustryBean> pieceDataHolders = new ArrayList<>();

    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap logoBitmap;

    private Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sum of getJzzbFloat over shown pieces; each sector divides its weight by this to get its
     * share of the circle.
     */
    private float totalValue = 0;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dp20 = DisplayUtil.dip2px(20.0);
    private float dp15 = DisplayUtil.dip2px(15.0);
    private float dp8 = DisplayUtil.dip2px(8.0);
    private float dp5 = DisplayUtil.dip2px(5.0);
    private float dp4 = DisplayUtil.dip2px(4.0);
    private float baseLine = DisplayUtil.dip2px(9.0);
    private float textSpan = 0;
    private RectF pieChartCircleRectF;

    public FundIndustryView(Context context) {
        super(context);
        init();
    }

    public FundIndustryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundIndustryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawAllSectors(Canvas canvas) {
        if (pieceDataHolders.isEmpty()) {
            return;
        }

        // Canvas angles run clockwise from 3 o'clock, so -90 starts the first sector at 12
        // o'clock.
        float startAngle = -90;

        for (FundIndustryBean.IndustryBean holder : pieceDataHolders) {
            if (!holder.isShow()) {
                continue;
            }

            // Hidden pieces are left out of both the total and the loop, so shown pieces still
            // fill 360 degrees: with weights 30 and 10, the first sweeps 270 from -90 and the
            // second sweeps 90 from 180.
            float sweepAngle = holder.getJzzbFloat() / this.totalValue * 360;
            piePaint.setColor(holder.getColor());
            // Passing true for useCenter joins each arc to the centre, so it draws a filled wedge
            // rather than a ring segment.
            canvas.drawArc(pieChartCircleRectF, startAngle, sweepAngle, true, piePaint);
            startAngle += sweepAngle;
        }
    }

    private void drawLogo(Canvas canvas) {
        // Right-aligns the bitmap, keeping a 4dp gap from the view's right edge.
        float x = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4.0);
        float y = DisplayUtil.dip2px(2.0);

        canvas.drawBitmap(logoBitmap, x, y, logoPaint);
    }

    private void init() {
        piePaint.setStyle(Paint.Style.FILL);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

        textPaint.setColor(getResources().getColor(R.color.color_212121_100));
        textPaint.setTextSize(DisplayUtil.dip2px(11.0));

        pointPaint.setStrokeWidth(DisplayUtil.dip2px(4.0));
        pointPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        drawAllSectors(canvas);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller side, so the pie stays circular and sits in the top-left corner.
        int minW = Math.min(w, h);
        pieChartCircleRectF = new RectF(0, 0, minW, minW);
    }


    public void setData(List<FundIndustryBean.IndustryBean> pieces) {
        pieceDataHolders.clear();
        pieceDataHolders.addAll(pieces);
        // This total counts shown pieces only, like updateByPosition.
        totalValue = 0;
        for (FundIndustryBean.IndustryBean holder : pieceDataHolders) {
            if (holder.isShow()) {
                totalValue += holder.getJzzbFloat();
            }
        }

        // Spreads the leftover height evenly across the gaps between rows: at density 1, a height
        // of 200 and 5 pieces give (200 - 8 - 75) / 4 = 29.25.
        textSpan = (getHeight() - dp8 - pieceDataHolders.size() * dp15) / (pieceDataHolders.size() - 1);
        invalidate();
    }

    public void updateByPosition(int position, boolean show) {
        // position must be a valid index into the list from setData.
        pieceDataHolders.get(position).setShow(show);
        totalValue = 0;
        for (FundIndustryBean.IndustryBean holder : pieceDataHolders) {
            if (holder.isShow()) {
                totalValue += holder.getJzzbFloat();
            }
        }
        invalidate();
    }
}
