/*
 * Draws an intraday minute chart: a price area with close and average-price lines, a gradient
 * fill, a grid and scale labels, a volume-bar area below, a pulsing dot on the latest point, and a
 * long-press crosshair. setData copies the points and derives bounds and labels that are symmetric
 * around the previous close. setCompareData instead plots two series as percent change from their
 * own previous closes. onSizeChanged derives the areas and point spacing from limit, and onDraw
 * runs the draw steps in a fixed order. A Handler reposts a 3-second animator that drives the
 * pulse, and DataListen hears about crosshair selection.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;

/**
 * 分时图
 */
public class TimesViewNew extends View {
    /**
     * -1 as an int is 0xFFFFFFFF, opaque white; it is the crosshair label text colour, drawn over
     * boxes in POINT_FONT_BG_COLOR.
     */
    private static final int POINT_FONT_COLOR = -1;                      // 分时选中显示文字颜色
    private static final int DEFAULT_BG_COLOR = -1;                      // view 背景色  paint.color:White
    private static final int DEFAULT_FONT_COLOR = 0xFF929292;           // 文字色
    private static final int DEFAULT_TIMES_COLOR = 0xFF457EF4;          // 分时图线颜色  蓝色
    private static final int DEFAULT_POINT_COLOR = 0xFF597199;          // 背景色
    private static final int DEFAULT_AVERAGE_COLOR = 0xFFFF8F00;        // 均价线颜色  橘色
    /**
     * Red marks the top (highest) labels and volume bars whose close is at or above their open.
     */
    private static final int TITLE_RED = Color.parseColor("#DD2200");
    /**
     * Green marks the bottom (lowest) labels and volume bars whose open is above their close.
     */
    private static final int TITLE_GREEN = Color.parseColor("#33AA11");
    private static final int TITLE_BLACK = 0xFF666666;

    private static final int POINT_FONT_BG_COLOR = DEFAULT_POINT_COLOR;  // 十字线上浮窗背景颜色

    /**
     * 默认的参数
     */
    private static final String[] SCALES = {"09:30", "10:30", "11:30/13:00", "14:00", "15:00"};
    /**
     * Pixel distance: setTouchMode refuses to start the crosshair once the finger has moved this
     * far or farther from its ACTION_DOWN point on either axis.
     */
    private static final int LONGTOUCH_LIMIT = 12;

    /**
     * 除了处理长按事件 还处理了心跳
     */
    protected Rect mainRect;        // 主图 K线&分时
    /**
     * Runs from dp16 below mainRect to the bottom of the view; the dp16 gap holds the time-axis
     * labels drawn at mainRect.bottom + fontH.
     */
    protected Rect volRect;         // 成交量图
    protected int vwapPriceFillTopColor;
    protected int vwapPriceFillBottomColor;
    /**
     * The top and bottom fill colours form the vertical gradient of shadowP from mainRect.top to
     * mainRect.bottom; the bottom one is the same blue with zero alpha, so the fill fades out. The
     * top colour also paints the pulsing dot.
     */
    protected int closePriceFillTopColor;
    protected int closePriceFillBottomColor;
    /**
     * Milliseconds, used both as the animator duration and as the repost delay of beatRunnable, so
     * each pulse finishes as the next one starts.
     */
    public static final int HEART_BEAT_FRACTION_RATE = 3000;
    /**
     * The dp fields are pixel sizes computed once in init through DisplayUtil.dip2px.
     */
    private int dp14;                         // 14
    private int dp10;                         // 10
    private int dp16;                         // 16
    private int dp8;
    private int width;                        // 宽度
    private int height;                       // 高度
    /**
     * Number of horizontal slots across the width: 242 for MODE_TIME, 242 * 5 for MODE_WURI.
     * pointSpacing is width / limit, and every drawing loop stops at index limit - 1.
     */
    private int limit = 242;                  // 1日 - 242
    /**
     * Owned copy, cleared and refilled by setData; it is never null, but it may be empty.
     */
    private ArrayList<TimesEntity> timesList = new ArrayList<>();
    /**
     * Paired by index with timesList; compare drawing uses only the first min(size, size) points.
     */
    private List<TimesEntity> compareList = new ArrayList<>();
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint;                // 文字画笔
    private Paint tPaint;                   // 文字背景画笔
    private Paint chosePaint;               // 选中背景画笔
    private Paint gridPaint;                // 背景画笔
    private Paint closePaint, vwapPaint;
    private Paint heartPaint;
    private int touchMode = MODE_DEFAULT;   // 触摸模式，1代表默认，2代表显示数据框
    private int timeMode = MODE_TIME;       // 当前页面模式: 1: 当天分时， 2: 5日分时

    /**
     * Slot width: point i is centred at pointSpacing * i + pointSpacing / 2, and volume bar i
     * spans pointSpacing * i + 1 to pointSpacing * (i + 1) - 1. Example: width 1080 and limit 242
     * give about 4.46 px.
     */
    private float pointSpacing;             // 点间距
    /**
     * Five labels from top to bottom; index 2 is the previous close. After setCompareData, indices
     * 0 and 4 hold percent strings instead of prices.
     */
    private String[] tPrice = {"", "", "", "", ""};            // 价格刻度
    private String[] tRate = {"", "", "", "", ""};             // 涨跌幅刻度
    /**
     * In normal mode these are price bounds, symmetric around proClose. After setCompareData they
     * are percent fractions symmetric around 0 (e.g. 0.0618 and -0.0618), the units that
     * getPriceY(value, pre) expects.
     */
    private float highest, lowest;          // 最高价，最低价
    private String lowlimited = "";         // 跌停价
    private String highlimited = "";        // 涨停价

    private Paint shadowP;
    private float gridH;     // 表格高
    private float gridW;     // 表格宽
    /**
     * "3" selects drawIndexLine; any other value selects drawStokeLine.
     */
    private String tradeType = "0";
    /**
     * "1" draws the 停牌 text and the "--" header placeholders; "1", "2" and "6" all hide the
     * pulsing dot.
     */
    private String tradestatus = "0";
    /**
     * Runs from 0 to 1 across each pulse; drawLastPoint turns it into the outer ring's radius and
     * alpha.
     */
    private float beatFraction;
    private ValueAnimator beatAnimator;

    private String[] tDate = {"", "", "", "", ""};         // 日期列表
    private String mTradeDate;                              // 交易日期

    private Bitmap logoBitmap;
    private float logoTop;
    private float logoLeft;
    //为了获取准确的Text属性，方便之后计算TEXT位置。
    private int fontH;
    /**
     * mTouchX/mTouchY follow the finger; mStartX/mStartY keep the ACTION_DOWN point. All four go
     * back to 0 on ACTION_UP or ACTION_CANCEL, and then getTouchIndex returns 0.
     */
    private float mTouchY;
    private Paint suspendPaint;
    private float mTouchX;
    private float mStartY;
    private float mStartX;
    /**
     * Set true by setCompareData or setCompare; while true, onDraw shows the two percent lines,
     * the legend and percent-only labels instead of the price chart.
     */
    private boolean compare = false;
    private String stokeName;
    private String compareName;
    /**
     * Reference prices for all percent figures, parsed from the preclose strings.
     */
    private float proCompareClose;
    private float proClose;
    /**
     * True reserves the dp14 header band, tints it and allows the header text. It is read in
     * onSizeChanged, so a change only moves mainRect after the next size change.
     */
    private boolean isStoke = true;
    /**
     * Each animator frame stores the fraction and triggers a full onDraw.
     */
    private void onBeatUpdate(ValueAnimator animation) {
        beatFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * The percent is always the timesList close against proClose. In compare mode only the entity
     * comes from compareList. Example: close 10.5 and proClose 10 give 0.05.
     */
    private void calculationValue(int index) {
        if (compare) {
            dataListen.showData(compareList.get(index), (timesList.get(index).getCloseprice() - proClose) / proClose);
        } else {
            dataListen.showData(timesList.get(index), (timesList.get(index).getCloseprice() - proClose) / proClose);
        }
    }

    /**
     * Largest tradeqty, found by setData; drawVolume scales every bar so this one fills volRect.
     */
    private float upvolume;             // 最高交易量

    /**
     * Plots the main series with vwapPaint (orange) and the compare series with closePaint (blue),
     * each as percent change from its own previous close, matching the legend colours in
     * drawGridText. It needs at least two compare points.
     */
    private void drawCompareLine(Canvas canvas) {
        if (compareList == null || compareList.size() < 2) return;
        int len = Math.min(timesList.size(), compareList.size());
        for (int i = 1; i < len; i++) {
            if (i >= limit) {
                break;
            }
            // The offset is dp14 rather than mainRect.top; the two are equal only when isStoke is
            // true.
            float startY = dp14 + getPriceY(timesList.get(i - 1).getCloseprice(), proClose);
            float stopY = dp14 + getPriceY(timesList.get(i).getCloseprice(), proClose);
            canvas.drawLine(pointSpacing / 2 + pointSpacing * (i - 1), startY, pointSpacing / 2 + pointSpacing * i, stopY, vwapPaint);
            float startY2 = dp14 + getPriceY(compareList.get(i - 1).getCloseprice(), proCompareClose);
            float stopY2 = dp14 + getPriceY(compareList.get(i).getCloseprice(), proCompareClose);
            canvas.drawLine(pointSpacing / 2 + pointSpacing * (i - 1), startY2, pointSpacing / 2 + pointSpacing * i, stopY2, closePaint);
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas 画布
     */
    private void drawGrid(Canvas canvas) {
        // Draws gridRows + 1 horizontal lines across mainRect, the volRect border lines, and
        // gridColumns + 1 vertical lines through both areas. With 6 rows and 4 columns that gives
        // 7 and 5 lines.
        int i;
        if (isStoke) {
            gridPaint.setColor(0x08000000);
            canvas.drawRect(0, 0, width, dp14, gridPaint);
        }
        // Row gridRows / 2 = 3 lies at the vertical centre. Because the bounds are symmetric, that
        // is where the previous close sits, so this line is drawn darker.
        for (i = 0; i <= gridRows; i++) {
            if (i == gridRows / 2) {
                gridPaint.setColor(0xFFC0C0C0);
            } else {
                gridPaint.setColor(0x14000000);
            }
            float startY = mainRect.top + gridH * i;
            canvas.drawLine(0, startY, width, startY, gridPaint);
        }
        // These two lines use the colour from the loop's last pass (i == gridRows), which is the
        // light one.
        canvas.drawLine(0, volRect.top, width, volRect.top, gridPaint);
        canvas.drawLine(0, volRect.bottom, width, volRect.bottom, gridPaint);
        gridPaint.setColor(0x14000000);
        for (i = 0; i <= this.gridColumns; i++) {
            //垂直方向的线
            float startP = gridW * i;
            canvas.drawLine(startP, mainRect.top, startP, mainRect.bottom, gridPaint);
            canvas.drawLine(startP, volRect.top, startP, volRect.bottom, gridPaint);
        }
    }

    /**
     * In compare mode it draws a legend: a short orange stroke with stokeName, then a blue stroke
     * with compareName. Otherwise it draws the average-price header and the limit prices, and
     * draws nothing when isStoke is false or avgPrice is empty.
     */
    private void drawGridText(Canvas canvas) {
        if (compare) {
            float x = dp8;
            textPaint.setColor(Color.parseColor("#FF8F00"));
            canvas.drawLine(x, dp14 / 2f, x + dp10, dp14 / 2f, textPaint);
            x += dp10 + dp8 / 2f;
            canvas.drawText(stokeName, x, dp10 * 1, textPaint);
            x += textPaint.measureText(stokeName) + DisplayUtil.dip2px(12);
            textPaint.setColor(Color.parseColor("#457EF4"));
            canvas.drawLine(x, dp14 / 2f, x + dp10, dp14 / 2f, textPaint);
            x += dp10 + dp8 / 2f;
            canvas.drawText(compareName, x, dp10, textPaint);
        } else {
            if (!isStoke || avgPrice.isEmpty()) {
                return;
            }
            if ("1".equals(tradestatus)) {
                float position = dp10;
                String value = "均价：--" + "  ";
                textPaint.setColor(DEFAULT_AVERAGE_COLOR);
                canvas.drawText(value, position, dp10, textPaint);
                value = "涨停：--" + "  ";
                textPaint.setColor(0xFFC03C33);
                position += textPaint.measureText(value);
                canvas.drawText(value, position, dp10, textPaint);
                value = "跌停：--";
                textPaint.setColor(0xFF199D19);
                canvas.drawText(value, position + textPaint.measureText(value), dp10, textPaint);
            } else {
                String textString = "均价：" + avgPrice;
                float position = dp10;
                textPaint.setColor(DEFAULT_AVERAGE_COLOR);
                canvas.drawText(textString, position, dp10, textPaint);

                // With no limit prices set, only the average price is shown.
                if (highlimited.isEmpty()) {
                    return;
                }

                position += textPaint.measureText(textString);
                textString = "  涨停：" + highlimited;
                textPaint.setColor(0xFFC03C33);
                canvas.drawText(textString, position, dp10, textPaint);

                position += textPaint.measureText(textString);
                textString = "  跌停：" + lowlimited;
                textPaint.setColor(0xFF199D19);
                canvas.drawText(textString, position, dp10, textPaint);
            }
        }
    }

    /**
     * 指数
     *
     * @param canvas
     */
    private void drawIndexLine(Canvas canvas) {
        float preStartY = mainRect.top + getPriceY(timesList.get(0).getOpenprice());
        float startY = mainRect.top + getPriceY(timesList.get(0).getOpenprice());
        float currentStopX = pointSpacing / 2;
        float currentStopY = mainRect.top + getPriceY(timesList.get(0).getCloseprice());
        float currentStopVwapY = mainRect.top + getPriceY(timesList.get(0).getVwapprice());
        // 中心线
        canvas.drawLine(0, preStartY, currentStopX, currentStopY, closePaint);
        Path fillPath = new Path();
        fillPath.moveTo(0, mainRect.bottom);
        fillPath.lineTo(0, preStartY);
        fillPath.lineTo(currentStopX, currentStopY);
        // Unlike drawStokeLine, the last point keeps its centred x and is not stretched to the
        // right edge.
        for (int i = 1; i < timesList.size(); i++) {
            if (i >= limit) {
                break;
            }
            float currentStartX = currentStopX;
            currentStopX = pointSpacing / 2 + pointSpacing * i;
            float currentStartPriceY = currentStopY;
            float currentStartVwapY = currentStopVwapY;
            float indexPrice = timesList.get(i).getCloseprice();
            currentStopY = mainRect.top + getPriceY(indexPrice);
            canvas.drawLine(currentStartX, currentStartPriceY, currentStopX, currentStopY, closePaint);
            fillPath.lineTo(currentStopX, currentStopY);
            currentStopVwapY = mainRect.top + getPriceY(timesList.get(i).getVwapprice());
            canvas.drawLine(currentStartX, currentStartVwapY, currentStopX, currentStopVwapY, vwapPaint);
        }
        fillPath.lineTo(currentStopX, mainRect.bottom);
        fillPath.close();
        canvas.drawPath(fillPath, shadowP);
    }

    /**
     * Pulses at the last point. It is skipped with no data, in compare mode, for tradestatus
     * 1/2/6, and while the finger selects index 1 or later. At rest getTouchIndex is 0, so the dot
     * shows.
     */
    private void drawLastPoint(Canvas canvas) {
        if (timesList == null || timesList.isEmpty()) {
            return;
        }
        if (compare) {
            return;
        }
        if ("1".equals(tradestatus) || "2".equals(tradestatus) || "6".equals(tradestatus)) {
            return;
        }
        if (getTouchIndex() >= 1) return;
        int drawPointIndex = timesList.size() - 1;
        float x = pointSpacing * drawPointIndex + pointSpacing / 2;
        float y = mainRect.top + getPriceY(timesList.get(drawPointIndex).getCloseprice());
        heartPaint.setColor(closePriceFillTopColor);
        // As beatFraction goes from 0 to 1, the outer ring fades from alpha 255 to 0 and grows
        // from radius 5 to 25. Example: a fraction of 0.5 gives alpha 127 and radius 15.
        heartPaint.setAlpha((int) (255 - 255 * beatFraction));
        canvas.drawCircle(x, y, 5 + 20 * beatFraction, heartPaint);
        heartPaint.setAlpha(255);
        heartPaint.setColor(closePriceFillTopColor);
        canvas.drawCircle(x, y, 5, heartPaint);
    }

    /**
     * The bitmap is decoded in init, and its top-right position is computed in onSizeChanged.
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * 绘制当前选中分时点的指示线和灰色圆圈
     *
     * @param canvas 画布
     */
    private void drawPointLine(Canvas canvas) {
        if (touchMode != MODE_SHOW_DATA) {
            return;
        }
        if (mTouchX > width) {
            return;
        }

        int touchIndex = getTouchIndex();
        float chosePointX = pointSpacing * touchIndex + pointSpacing / 2;
        chosePaint.setStrokeWidth(1f);
        canvas.drawLine(chosePointX, mainRect.top, chosePointX, volRect.bottom, chosePaint);

        float chosePointY = getPriceY(timesList.get(touchIndex).getCloseprice()) + mainRect.top;
        if (compare) {
            chosePointY = getPriceY(compareList.get(touchIndex).getCloseprice(), proCompareClose) + mainRect.top;
        }
        canvas.drawLine(0, chosePointY, width, chosePointY, chosePaint);

        chosePaint.setStrokeWidth(7f);
        canvas.drawCircle(chosePointX, chosePointY, 5, chosePaint);

        // 计算文字画背景
        DecimalFormat df = new DecimalFormat("#.##%");
        if (compare) {
            // The compare-mode percent label is measured from proCompareClose, as is its y
            // position.
            float s = proCompareClose;
            String valueText = df.format((compareList.get(touchIndex).getCloseprice() - s) / s);
            float valueWidth = tPaint.measureText(valueText);
            tPaint.setColor(POINT_FONT_BG_COLOR);
            canvas.drawRect(0, chosePointY - dp10 / 2f, valueWidth, chosePointY + dp10 / 2f, tPaint);
            tPaint.setColor(POINT_FONT_COLOR);
            canvas.drawText(valueText, 0, chosePointY + DisplayUtil.dip2px(3.5f), tPaint);
            calculationValue(touchIndex);
        } else {
            // Normal mode puts the raw close at the left edge and its percent change at the right
            // edge.
            String priceText = String.valueOf(timesList.get(touchIndex).getCloseprice());
            float priceWidth = tPaint.measureText(priceText);
            String valueText = df.format((timesList.get(touchIndex).getCloseprice() - proClose) / proClose);
            float valueWidth = tPaint.measureText(valueText);

            tPaint.setColor(POINT_FONT_BG_COLOR);
            canvas.drawRect(0, chosePointY - dp10 / 2f, priceWidth, chosePointY + dp10 / 2f, tPaint);
            canvas.drawRect(width - valueWidth, chosePointY - dp10 / 2f, width, chosePointY + dp10 / 2f, tPaint);
            tPaint.setColor(POINT_FONT_COLOR);
            canvas.drawText(priceText, 0, chosePointY + DisplayUtil.dip2px(3.5f), tPaint);
            canvas.drawText(valueText, width - valueWidth, chosePointY + DisplayUtil.dip2px(3.5f), tPaint);

            // Overwrites the header average with the selected point's value. drawGridText runs
            // after this in onDraw, so the header matches the crosshair in the same frame, and
            // ACTION_UP restores the last point's value.
            avgPrice = new DecimalFormat("#.##").format(timesList.get(touchIndex).getVwapprice());
            calculationValue(touchIndex);
        }

    }

    /**
     * 个股
     *
     * @param canvas
     */
    private void drawStokeLine(Canvas canvas) {
        float preStartY = mainRect.top + getPriceY(timesList.get(0).getOpenprice());
        float startY = mainRect.top + getPriceY(timesList.get(0).getOpenprice());
        float currentStopX = pointSpacing / 2;
        float currentStopY = mainRect.top + getPriceY(timesList.get(0).getCloseprice());
        float currentStopVwapY = mainRect.top + getPriceY(timesList.get(0).getVwapprice());
        canvas.drawLine(0, startY, currentStopX, currentStopY, closePaint); // 中心线
        canvas.drawLine(0, startY, currentStopX, currentStopVwapY, vwapPaint);
        Path fillPath = new Path();
        fillPath.moveTo(0, mainRect.bottom);
        fillPath.lineTo(0, preStartY);
        fillPath.lineTo(currentStopX, currentStopY);

        for (int i = 1; i < timesList.size(); i++) {
            if (i >= limit) {
                break;
            }

            float currentStartX = currentStopX;
            float currentStartY = currentStopY;
            float currentStartVwapY = currentStopVwapY;

            // At the final slot the x is set to mainRect.right, so a full session reaches the
            // right edge. Example: with limit 242, point 241 ends at the width rather than width -
            // pointSpacing / 2.
            if (i == limit - 1) {
                currentStopX = mainRect.right;
            } else {
                currentStopX = pointSpacing / 2 + pointSpacing * i;
            }

            currentStopY = mainRect.top + getPriceY(timesList.get(i).getCloseprice());
            canvas.drawLine(currentStartX, currentStartY, currentStopX, currentStopY, closePaint);
            fillPath.lineTo(currentStopX, currentStopY);
            currentStopVwapY = mainRect.top + getPriceY(timesList.get(i).getVwapprice());
            canvas.drawLine(currentStartX, currentStartVwapY, currentStopX, currentStopVwapY, vwapPaint);
        }
        fillPath.lineTo(currentStopX, mainRect.bottom);
        fillPath.close();
        canvas.drawPath(fillPath, shadowP);
    }

    /**
     * 绘制分时线
     *
     * @param canvas 画布
     */
    private void drawTimeShare(Canvas canvas) {

        if (timesList != null && timesList.size() >= 2) {
            if (compare) {
                drawCompareLine(canvas);
                return;
            }
            if ("1".equals(tradestatus)) {
                // 停牌
                String text = "停牌";
                // The x is half the width minus the whole text width, so the text ends at the
                // horizontal centre.
                canvas.drawText(text,
                        (mainRect.width() / 2f - suspendPaint.measureText(text)),
                        mainRect.height() / 2f - dp10,
                        suspendPaint);
                return;
            }
            if ("3".equals(tradeType)) {
                //指数
                drawIndexLine(canvas);
            } else {
                //个股
                drawStokeLine(canvas);
            }
        }
    }

    /**
     * 绘制坐标刻度、文字等标信息
     *
     * @param canvas 画布
     */
    private void drawTitle(Canvas canvas) {
        float startX = 0f;

        float startY = mainRect.bottom + fontH;

        textPaint.setColor(DEFAULT_FONT_COLOR);
        canvas.drawText(SCALES[0], startX, startY, textPaint);
        canvas.drawText(SCALES[2], width / 2f - textPaint.measureText(SCALES[2]) / 2, startY, textPaint);
        canvas.drawText(SCALES[4], width - textPaint.measureText(SCALES[4]), startY, textPaint);

        textPaint.setColor(TITLE_RED);
        canvas.drawText(tPrice[0], startX, mainRect.top + fontH, textPaint);
        textPaint.setColor(TITLE_GREEN);
        canvas.drawText(tPrice[4], startX, mainRect.bottom - dp10 / 2f, textPaint);

        if (compare) {
            return;
        }
        textPaint.setColor(TITLE_RED);
        canvas.drawText(tRate[0], mainRect.right - textPaint.measureText(tRate[0]), mainRect.top + fontH, textPaint);

        textPaint.setColor(TITLE_GREEN);
        canvas.drawText(tRate[4], mainRect.right - textPaint.measureText(tRate[4]), mainRect.bottom - dp10 / 2f, textPaint);
    }

    /**
     * 绘制成交量
     *
     * @param canvas 画布
     */
    private void drawVolume(Canvas canvas) {
        if (null == timesList || timesList.size() == 0) {
            return;
        }

        Paint paint = new Paint();
        float klineHeight = volRect.height();

        float per = klineHeight / upvolume;//计算每一份交易量对应的控制件高度
        for (int i = 0; i < timesList.size(); i++) {
            if (i >= limit) {
                break;
            }
            if (timesList.get(i).getOpenprice() > timesList.get(i).getCloseprice()) {
                paint.setColor(TITLE_GREEN);
            } else if (timesList.get(i).getOpenprice() < timesList.get(i).getCloseprice()) {
                paint.setColor(TITLE_RED);
            } else {
                paint.setColor(TITLE_RED);
            }
            // The 1 px inset on each side leaves a 2 px gap between neighbouring bars.
            canvas.drawRect(pointSpacing * i + 1, volRect.top + (upvolume - timesList.get(i).getTradeqty()) * per, pointSpacing * (i + 1) - 1, volRect.bottom, paint);
        }
    }

    /**
     * 获取当前触摸点的分时点索引值: 0到 (timesCount - 1 )
     *
     * @return index
     */
    private int getTouchIndex() {
        int touchIndex = (int) (mTouchX / pointSpacing);
        if (touchIndex >= timesList.size()) {
            touchIndex = timesList.size() - 1;
        }
        if (compare && touchIndex >= compareList.size()) {
            touchIndex = compareList.size() - 1;
        }
        return touchIndex;
    }

    /**
     * Shared by all three constructors: it creates the paints and colours, starts the heartbeat
     * and decodes the logo. Sizes that depend on the view's dimensions wait for onSizeChanged.
     */
    private void init() {
        setBackgroundColor(DEFAULT_BG_COLOR);

        heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        heartPaint.setAntiAlias(true);

        // The animator runs from 0 to 1 over one heartbeat period, and each frame goes to
        // onBeatUpdate.
        beatAnimator = ValueAnimator.ofFloat(0, 1).setDuration(HEART_BEAT_FRACTION_RATE);
        beatAnimator.addUpdateListener(animation -> onBeatUpdate(animation));
        // Posted here and again by startBeat on attach; startBeat removes pending copies first, so
        // only one stays scheduled.
        beatHandler.post(beatRunnable);

        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.ic_kline_logo);

        closePriceFillTopColor = Color.parseColor("#457EF4");
        closePriceFillBottomColor = Color.parseColor("#00457EF4");

        vwapPriceFillTopColor = getResources().getColor(R.color.color_FF8800_15);
        vwapPriceFillBottomColor = getResources().getColor(R.color.color_81C784_10);

        dp14 = DisplayUtil.dip2px(14);
        dp10 = DisplayUtil.dip2px(10);
        dp16 = DisplayUtil.dip2px(16);
        dp8 = DisplayUtil.dip2px(8);

        //网格用
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(0x08000000);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp10);
        textPaint.setColor(DEFAULT_FONT_COLOR);

        tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//浮层背景画笔 K线选中的背景画笔
        tPaint.setTextSize(dp10);
        tPaint.setColor(POINT_FONT_BG_COLOR);

        chosePaint = new Paint();//选中背景画笔
        chosePaint.setColor(DEFAULT_POINT_COLOR);

        shadowP = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowP.setStyle(Paint.Style.FILL_AND_STROKE);

        closePaint = new Paint();
        closePaint.setColor(DEFAULT_TIMES_COLOR);
        closePaint.setStrokeWidth(2f);

        vwapPaint = new Paint();
        vwapPaint.setColor(DEFAULT_AVERAGE_COLOR);
        vwapPaint.setStrokeWidth(2f);

        suspendPaint = new Paint();
        suspendPaint.setColor(0xFFC0C0C0);//灰色;
        suspendPaint.setTextSize(dp16);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(dp16);
        Rect rect = new Rect();
        String text = "T";
        mPaint.getTextBounds(text, 0, text.length(), rect);
        fontH = rect.height() + rect.bottom;

    }

    /**
     * Only flips the flag. It neither loads compareList nor converts highest and lowest to percent
     * units; setCompareData does both.
     */
    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    /**
     * Two-decimal average price of the last point, set by setData. While the crosshair is shown it
     * holds the selected point's value; when empty, the header is not drawn.
     */
    private String avgPrice = "";               // 均价

    public String getTradeType() {
        return tradeType;
    }

    /**
     * The order matters: the grid and logo go under the lines, and drawPointLine updates avgPrice
     * before drawGridText reads it. An exception in any step ends that frame's drawing there and
     * is only printed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawGrid(canvas);
            drawLogo(canvas);
            drawTimeShare(canvas);
            drawLastPoint(canvas);
            drawVolume(canvas);
            drawTitle(canvas);
            drawPointLine(canvas);
            drawGridText(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the layout from the new size. Example: 1080x600 with isStoke and dp14 = 42 px gives
     * mainRect 42..462. With dp16 = 48 px, volRect is 510..600. gridH is 70, gridW is 270 and
     * pointSpacing is about 4.46.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        if (!isStoke) {
            mainRect = new Rect(0, 0, width, (int) (height * 0.7f));//图表区域
        } else {
            mainRect = new Rect(0, dp14, width, (int) (dp14 + height * 0.7f));//图表区域
        }
        volRect = new Rect(0, mainRect.bottom + dp16, width, height);
        gridH = mainRect.height() * 1.0f / gridRows;
        this.gridW = this.mainRect.width() * 1.0f / this.gridColumns;
        // pointSpacing is only recomputed here, so a limit changed later by setTimeMode changes
        // the spacing only at the next size change.
        pointSpacing = width * 1.0f / limit;//每一份横坐标的空间

        logoTop = mainRect.top + DisplayUtil.dip2px(16);
        logoLeft = mainRect.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        // The gradient follows mainRect, so it has to be rebuilt whenever mainRect changes.
        LinearGradient shader = new LinearGradient(mainRect.left, mainRect.top, mainRect.left, mainRect.bottom, closePriceFillTopColor, closePriceFillBottomColor, Shader.TileMode.CLAMP);
        shadowP.setShader(shader);
    }

    /**
     * Set on each move; in show-data mode it triggers one redraw per move so the crosshair follows
     * the finger.
     */
    private boolean isOutLimit = false;

    /**
     * Records the down point and tracks moves. On up or cancel it restores the last average price,
     * returns to MODE_DEFAULT, tells the listener to hide and redraws. In default mode the event
     * goes to View's handling; in show-data mode it is consumed. The crosshair itself starts only
     * through setTouchMode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = mStartY = event.getY();
                mTouchX = mStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                isOutLimit = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (timesList.size() > 1) {
                    avgPrice = new DecimalFormat("#.##").format(timesList.get(timesList.size() - 1).getVwapprice());
                }
                mTouchX = mStartX = 0;
                mTouchY = mStartY = 0;
                touchMode = MODE_DEFAULT;
                // Called unguarded, so a DataListen must be set before touch events reach the
                // view.
                dataListen.isShowData(false);
                invalidate();
                break;
            default:
                break;
        }

        if (touchMode == MODE_DEFAULT) {//跟外层兼容，左右滑动翻页时就不要要调用这个了;
            return super.onTouchEvent(event);
        } else {
            if (isOutLimit) {//防止滑动到边界了，滑动不消失;
                invalidate();
                isOutLimit = false;
            }
            return true;
        }

    }

    //对比
    public void setCompareData(MinuteData minuteData, MinuteData compareData, String stokeName, String compareName) {
        setData(minuteData.getTimesEntities(), minuteData.getPreclose());
        this.compareName = compareName;
        this.stokeName = stokeName;
        compareList.clear();
        compareList.addAll(compareData.getTimesEntities());
        compare = true;
        this.proCompareClose = ParseUtil.parseFloat(compareData.getPreclose());
        // Float.MIN_VALUE is the smallest positive float, so this search relies on close prices
        // being positive.
        float compareMaxPrice = Float.MIN_VALUE;
        float compareMinPrice = Float.MAX_VALUE;
        for (int i = 0; i < compareData.getTimesEntities().size(); i++) {
            TimesEntity item = compareData.getTimesEntities().get(i);
            compareMaxPrice = Math.max(compareMaxPrice, item.getCloseprice());
            compareMinPrice = Math.min(item.getCloseprice(), compareMinPrice);
        }
        float compareRate = (compareMaxPrice - proCompareClose) / proCompareClose;
        float compareTop = (compareMinPrice - proCompareClose) / proCompareClose;
        DecimalFormat df = new DecimalFormat("#.##%");
        highest = Math.max(compareRate, (highest - proClose) / proClose) * 1.03f;
        lowest = Math.min(compareTop, (lowest - proClose) / proClose) * 1.03f;
        highest = Math.max(Math.abs(highest), Math.abs(lowest));
        lowest = -highest;
        tPrice[0] = df.format(highest);
        tPrice[4] = df.format(lowest);
        invalidate();
    }

    /**
     * Copies the points, parses the previous close and computes the price bounds, the largest
     * volume and the labels. It does not reset compare and does not call invalidate.
     */
    public void setData(List<TimesEntity> timesEntityList, String pre) {
        timesList.clear();
        if (timesEntityList != null) {
            timesList.addAll(timesEntityList);
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");//保留两位小数
        proClose = ParseUtil.parseFloat(pre);

        // With no points, the bounds are ±2% around the previous close: 10 gives 10.2 and 9.8.
        if (timesList == null || timesList.size() == 0) {
            //没有数据填充上一个收盘价为 最高点或最低点,画水平直线
            try {
                highest = proClose * 1.02f;
                lowest = proClose * 0.98f;
            } catch (Exception e) {

            }
        } else {
            //设置最大值，最小值
            TimesEntity entity = timesList.get(0);
            // The bounds include the average price as well as the high and low, so the average
            // line stays inside mainRect.
            highest = Math.max(entity.getHighprice(), entity.getVwapprice());
            lowest = Math.min(entity.getLowprice(), entity.getVwapprice());
            upvolume = entity.getTradeqty();
            for (int i = 1; i < timesList.size(); i++) {
                TimesEntity item = timesList.get(i);
                float currentHigh = Math.max(item.getHighprice(), item.getVwapprice());
                if (currentHigh > highest) {
                    highest = currentHigh;
                }
                float currentLow = Math.min(item.getLowprice(), item.getVwapprice());
                if (currentLow < lowest) {
                    lowest = currentLow;
                }
                // 更新最大交易量
                if (item.getTradeqty() > upvolume) {
                    upvolume = item.getTradeqty();
                }
                // Reached only for i ≥ 1, so a single-point list keeps the earlier avgPrice.
                if (i == timesList.size() - 1) {//计算均价
                    avgPrice = new DecimalFormat("#.##").format(item.getVwapprice());
                }
            }
            //以昨收为中心对称取上下边界
            if (highest - proClose >= proClose - lowest) {
                lowest = proClose - (highest - proClose);
            } else {
                highest = proClose + (proClose - lowest);
            }
            // A flat range gets the same band as the no-data case, so the scale stays finite.
            if (highest == lowest) {
                highest = proClose * 1.02f;
                lowest = proClose * 0.98f;
            }

            StringBuilder sb = new StringBuilder();
            tUnit = getContext().getString(R.string.shou);
            try {
                // Below 10000 the volume is shown as an integer. Below 1e8 it is divided by 1e4,
                // and above that by 1e8, each with its unit string. Example: 123456 becomes
                // "12.35" with R.string.wanshou.
                if (upvolume < 10000) {
                    sb.append((int) upvolume);
                    tUnit = getContext().getString(R.string.shou);
                } else if (upvolume < 100000000) {
                    sb.append(decimalFormat.format(upvolume / 10000).toString());
                    tUnit = getContext().getString(R.string.wanshou);
                } else {
                    sb.append(decimalFormat.format(upvolume / 100000000).toString());
                    tUnit = getContext().getString(R.string.yishou);
                }
            } catch (Exception e) {
                sb.append("");
            }
            tVolume = sb.toString();
        }
        if (tUnit == null) {
            tUnit = "";
        }
        if (tVolume == null) {
            tVolume = "";
        }

        DecimalFormat df = new DecimalFormat("#.##%");
        // A zero bound, such as a zero previous close with no data, leaves the previous labels in
        // place.
        if (highest == 0 || lowest == 0) return;

        // 设置价格&百分比
        tPrice[0] = decimalFormat.format(highest);//股票最高价格显示
        tPrice[1] = decimalFormat.format((highest + proClose) / 2);
        tPrice[2] = decimalFormat.format(proClose);//股票的昨收盘价格
        tPrice[3] = decimalFormat.format((proClose + lowest) / 2);
        tPrice[4] = decimalFormat.format(lowest);//最低股价
        tRate[0] = df.format((highest - proClose) / proClose);
        tRate[1] = df.format((highest - proClose) / proClose / 2);
        tRate[2] = "0.00%";
        tRate[3] = df.format((lowest - proClose) / proClose / 2);
        tRate[4] = df.format((lowest - proClose) / proClose);
    }

    /**
     * Four columns give five vertical lines; six rows give seven horizontal lines, with index 3 in
     * the middle.
     */
    private int gridColumns = 4;                  //列数
    private int gridRows = 6;                    //行数

    private String tVolume = "";
    private String tUnit = "";              // 交易量单位

    /**
     * 设置分时模式，目前有5日和1日两种模式
     *
     * @param mode 1为1日，2为5日
     */
    public void setTimeMode(int mode) {
        setTimeMode(mode, "");
    }

    /**
     * Starts the crosshair only while the finger is inside the width, has moved less than
     * LONGTOUCH_LIMIT from its down point and selects index 1 or later. Example: from a down point
     * of (100, 50), a finger at (108, 55) passes, but at (115, 50) it has moved 15 px and is
     * ignored.
     */
    public void setTouchMode(int touchMode) {
        if (this.mTouchX > width || Math.abs(this.mStartX - this.mTouchX) >= LONGTOUCH_LIMIT
                || Math.abs(this.mStartY - this.mTouchY) >= LONGTOUCH_LIMIT
                || getTouchIndex() <= 0) {
            return;
        }
        this.touchMode = touchMode;
        dataListen.isShowData(true);
        invalidate();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view.
     */
    private Handler beatHandler = new Handler();
    /**
     * Restarts the pulse, redraws and reschedules itself every HEART_BEAT_FRACTION_RATE ms until
     * onDetachedFromWindow removes it.
     */
    private Runnable beatRunnable = new Runnable() {
        @Override
        public void run() {
            beatAnimator.start();
            invalidate();
            beatHandler.postDelayed(this, HEART_BEAT_FRACTION_RATE);
        }
    };

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }


    /**
     * isShowData(true) fires when setTouchMode turns the crosshair on, and isShowData(false) fires
     * on ACTION_UP or ACTION_CANCEL. showData fires on every crosshair frame with the selected
     * entity and its fraction change.
     */
    public interface DataListen {
        /**
         * 是否展示下面的内容
         */
        public void isShowData(boolean show);

        public void showData(TimesEntity timesEntity, float percent);
    }

    private DataListen dataListen = null;

    public void setDataLinten(DataListen dataListen) {
        this.dataListen = dataListen;
    }

    /**
     * Only MODE_TIME and MODE_WURI change limit; any other mode keeps the current limit.
     */
    public void setTimeMode(int mode, String tradeDate) {
        this.timeMode = mode;
        if (timeMode == TimesViewNew.MODE_TIME) {
            limit = 242;
        } else if (timeMode == TimesViewNew.MODE_WURI) {
            limit = 242 * 5;
        }
        this.mTradeDate = tradeDate;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    /**
     * Maps a price linearly from highest at offset 0 to lowest at mainRect's height; callers add
     * mainRect.top. Example: a height of 420 with bounds 10.5/9.5 puts 10 at 210.
     */
    public float getPriceY(float value) {
        return (highest - value) * (mainRect.height() / (highest - lowest));
    }

    /**
     * Converts the value to percent change from pre and maps it against highest and lowest used as
     * percent bounds. Example: a height of 420, bounds ±0.0618, pre 20 and value 21 give (420 /
     * 0.1236) * 0.0118, about 40.1.
     */
    public float getPriceY(float value, float pre) {
        return mainRect.height() / (highest - lowest) * (highest - (value - pre) / pre);
    }

    /**
     * Each constructor runs init, so the heartbeat is scheduled as soon as the view is built.
     */
    public TimesViewNew(Context context) {
        super(context);
        init();
    }

    public TimesViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimesViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static final int MODE_TIME = 1;// 当天分时
    public static final int MODE_WURI = 2;// 5日分时
    /**
     * The touch modes reuse the numbers 1 and 2 from the time modes but live in the separate
     * touchMode field.
     */
    public static final int MODE_DEFAULT = 1;// 默认模式(不显示任何信息)
    public static final int MODE_SHOW_DATA = 2;// 显示数据模式(画十字线显示分时数据)


    // POINT_FONT_COLOR: 数据框中文字颜色
    // POINT_FONT_BG_COLOR：数据框中的背景颜色


    public void startBeat(){
        beatHandler.removeCallbacks(beatRunnable);
        beatHandler.post(beatRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBeat();
    }

    /**
     * Stops the reposts and cancels the animator so no further invalidate calls come after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        beatHandler.removeCallbacks(beatRunnable);
        beatAnimator.cancel();
        super.onDetachedFromWindow();
    }


    /**
     * Stores the header limit strings and isStoke without redrawing; isStoke changes the layout
     * only at the next onSizeChanged.
     */
    public void setHighlimited(String highlimited, String lowlimited, boolean isStoke) {//涨停价、跌停价
        this.highlimited = highlimited;
        this.lowlimited = lowlimited;
        this.isStoke = isStoke;
    }
}
