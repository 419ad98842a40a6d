/*
 * Draws an intraday price line with a gradient fill beneath it, a grid, time and price labels, and
 * boxed labels for timestamped entries placed at the minute they match. setMinData supplies the
 * price rows and setFkData the entries. Each onDraw resets the per-pass layout fields in preView,
 * then walks the rows in order while drawFk consumes entries in step. drawFk records one hit
 * rectangle or null placeholder per consumed entry in fkRectList. A long press and drag shows a
 * tooltip for the minute under the finger; a tap on a recorded rectangle shows a detail tooltip
 * for that entry and notifies the listener.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FkContentBean;
import tv.aniu.dzlc.bean.LiveChatBean.DataBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class FKChartView extends View {
    /**
     * Pixel sizes converted once from dp, used for insets, text sizes and label geometry
     * throughout drawing.
     */
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp18 = DisplayUtil.dip2px(18);
    /**
     * Bottom axis labels; the array reference is final but calculateMaxMin overwrites the first
     * label with the first row's time, so it is per-instance mutable state.
     */
    private final String[] timeArray = {"09:30", "10:30", "11:30/13:00", "14:00", "15:00"};
    /**
     * Each row is read by position: index 0 is the price, index 4 a time integer that gives HHmm
     * after integer division by 1000, and index 6 is printed in the last tooltip line.
     */
    private List<List<String>> mChartData = new ArrayList<>();
    /**
     * drawFk pairs entries with rows by walking both lists forward, so an entry listed after a
     * later-timed one is treated as already passed and gets only a placeholder.
     */
    private List<DataBean> mFkData = new ArrayList<>();
    /**
     * Plot area, created in onSizeChanged; price labels are drawn to its right and time labels
     * below it.
     */
    private Rect mainR;
    private Paint gridP;
    private Paint zeroPriceP;
    private Paint selectLineP;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowP;
    // Width of one minute on the x axis
    private float mWidth;
    /**
     * Baseline for the percent change in the tooltip, the labelled line in drawYValue and the
     * centering in calculateMaxMin.
     */
    private float preClose;
    /**
     * Recomputed by calculateMaxMin; getSzY maps minValue to the plot bottom and maxValue to the
     * plot top.
     */
    private float maxValue = Float.MIN_VALUE;
    private float minValue = Float.MAX_VALUE;
    private Bitmap logoBitmap;
    private float logoLeft, logoTop;

    /**
     * showSelect is the minute tooltip from a long press and showFkSelect the entry tooltip from a
     * tap; every place that sets one to true clears the other.
     */
    private boolean showSelect;
    private boolean showFkSelect;
    /**
     * selectIndex indexes mChartData; selectFkIndex indexes both fkRectList and mFkData, which
     * line up because drawFk adds exactly one slot per entry it consumes, in list order.
     */
    private int selectIndex;
    private int selectFkIndex;

    /**
     * Per-type visibility for entry labels, keyed by lx values 1, 2 and 3; types 2 and 3 start
     * hidden.
     */
    private boolean hideFk;
    private boolean hideTg = true;
    private boolean hideHg = true;
    /**
     * Next entry in mFkData to consume during the current draw pass; drawFk advances it and
     * preView resets it.
     */
    private int fkIndex = 0;
    /**
     * Rebuilt on every draw; null slots stand for entries that were skipped or hidden, so tap hit
     * tests skip them.
     */
    private final List<Rect> fkRectList = new ArrayList<>();
    /**
     * While stacking the second round of labels, the fkRectList slot whose rectangle the next
     * label is placed beside; -1 means the first round.
     */
    private int pos = -1;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetectorCompat gestureDetector;
    private OnFkClickListener onFkClickListener;
    /**
     * curFkY is the bottom edge for the next label and moves up one label height per drawn label,
     * across all points of a pass; secondRow turns true once the stack would cross the plot top.
     */
    private boolean secondRow = false;
    private float curFkY;

    public FKChartView(Context context) {
        super(context);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FKChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets up paints, the logo bitmap and the gesture detector; the size-dependent gradient shader
     * and plot area are set later in onSizeChanged.
     */
    private void init() {
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        zeroPriceP = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectLineP = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectLineP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        selectLineP.setStrokeWidth(DisplayUtil.dip2px(1));
        shadowP = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        bluePaint.setColor(Color.parseColor("#457EF4"));
        bluePaint.setStrokeWidth(DisplayUtil.dip2px(1));
        fkPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        fkPaint.setStyle(Paint.Style.STROKE);
        fkPaint.setTextSize(dp10);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        textPaint.setTextSize(dp10);
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        selectTextPaint.setTextSize(dp12);
        // onDown returns false here, but onTouchEvent always returns true, so the view still gets
        // the rest of each gesture and the detector can report taps and long presses.
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap while an entry tooltip is shown only dismisses it; the redraw comes from
                // the invalidate onTouchEvent issues for the same ACTION_UP, which runs before the
                // next frame.
                if (showFkSelect) {
                    return showFkSelect = false;
                }
                float x = e.getX(), y = e.getY();
                // Hit test in slot order; the first rectangle containing the point wins, and null
                // placeholders are skipped.
                for (int i = 0; i < fkRectList.size(); i++) {
                    Rect rect = fkRectList.get(i);
                    if (rect == null) {
                        continue;
                    }
                    if (x <= rect.right && x >= rect.left && y <= rect.bottom && y >= rect.top) {
                        selectFkIndex = i;
                        if (onFkClickListener != null) {
                            // The listener gets the position counted from the end of fkRectList:
                            // with 5 slots, a tap on slot 1 reports 3.
                            onFkClickListener.onClick(fkRectList.size() - selectFkIndex - 1);
                        }
                        return showFkSelect = true;
                    }
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            // Starts the minute tooltip; later ACTION_MOVE events in onTouchEvent keep moving it
            // while showSelect stays true.
            @Override
            public void onLongPress(MotionEvent e) {
                showSelect = true;
                showFkSelect = false;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * Must run at the start of every onDraw, because drawFk and drawFkRect build up these fields
     * point by point and would otherwise continue from the previous frame.
     */
    private void preView() {
        fkIndex = 0;
        secondRow = false;
        pos = -1;
        curFkY = mainR.bottom;
        fkRectList.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        preView();
        drawGrid(canvas);
        drawLogo(canvas);
        // Grid and logo are drawn even with no rows; everything below reads mChartData.get(0) or
        // price ranges and needs data.
        if (mChartData.isEmpty()) {
            return;
        }
        drawYValue(canvas);
        // Entry labels are drawn during this call, before both tooltips, so the tooltips paint
        // over them.
        drawChartView(canvas);
        drawSelect(canvas);
        drawFkSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rect takes left, top, right, bottom: a 16dp left inset, 5dp top, right edge 32dp short
        // of the view for price labels, and 20dp below for time labels.
        mainR = new Rect(dp16, dp10 / 2, w - 2 * dp16, h - dp20);
        // The width is split into 246 equal slots; a 984px plot area gives 4px per row.
        mWidth = mainR.width() / 246f;
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        // Vertical gradient from the plot top to its bottom, fading to fully transparent; CLAMP
        // keeps the end colors beyond that span.
        LinearGradient linearGradient = new LinearGradient(mainR.left, mainR.top, mainR.left, mainR.bottom, Color.parseColor("#80457EF4"), Color.parseColor("#00457EF4"), Shader.TileMode.CLAMP);
        shadowP.setShader(linearGradient);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger ends the minute tooltip; the redraw happens on a later event that
        // invalidates.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
        }
        // The detector sees every event after the manual handling; returning true keeps this view
        // receiving the whole gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onSelectedChange(MotionEvent e) {
        // A finger at or below the plot bottom, over the time labels, hides the tooltip.
        if (e.getY() >= mainR.bottom) {
            showSelect = false;
            invalidate();
            return;
        }
        // Turns x into a row index and clamps it into the data; with left 40 and mWidth 4, x 50
        // gives 2, and any x left of the plot becomes 0.
        int i = calculateSelectedX(e.getX());
        if (i <= 0) {
            i = 0;
        } else if (i >= mChartData.size()) {
            i = mChartData.size() - 1;
        }
        showSelect = true;
        showFkSelect = false;
        selectIndex = i;
        invalidate();
    }

    private FkContentBean getFkTextFromContent(String bean, int index) {
        // Content arrives as JSON with escaped quotes; backslash-quote pairs are turned into plain
        // quotes before parsing.
        String json = bean.replace("\\\"", "\"");
        return GsonUtils.getObject(json, FkContentBean.class);
    }

    /**
     * Requires at least one row, since it reads the first row's time to relabel the first axis
     * tick.
     */
    public void calculateMaxMin() {
        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;
        timeArray[0] = formatTime(mChartData.get(0).get(4));
        for (List<String> value : mChartData) {
            maxValue = Math.max(maxValue, Float.parseFloat(value.get(0)));
            minValue = Math.min(minValue, Float.parseFloat(value.get(0)));
        }
        // Keep the previous close in the vertical center of the chart
        if (minValue > preClose) {
            // With preClose 100 and prices 102..110, max becomes 115 and min 85, so 100 sits
            // midway; in every branch the range is positive, so getSzY never divides by zero.
            maxValue = maxValue + 5;
            minValue = preClose - (maxValue - preClose);
        } else if (maxValue < preClose) {
            minValue = minValue - 5;
            maxValue = preClose + (preClose - minValue);
        } else {
            // Prices 97..104 around preClose 100 give value 4, so the range becomes 91..109.
            float value = Math.max(maxValue - preClose, preClose - minValue);
            maxValue = preClose + value + 5;
            minValue = preClose - value - 5;
        }
    }

    private void drawChartView(Canvas canvas) {
        float x = mainR.left;
        float szY = getSzY(mChartData.get(0).get(0));
        drawFk(canvas, x, szY, formatIntTimeToInt(mChartData.get(0).get(4)));
        Path path = new Path();
        // The path starts and ends on the plot bottom, so closing it encloses the area under the
        // line for the gradient fill.
        path.moveTo(x, mainR.bottom);
        path.lineTo(x, szY);
        for (int i = 1; i < mChartData.size(); i++) {
            // Rows are placed one slot apart from the left edge in list order; their time values
            // affect only entry matching, not x.
            float newX = x + mWidth;
            float newY = getSzY(mChartData.get(i).get(0));
            canvas.drawLine(x, szY, newX, newY, bluePaint);
            path.lineTo(newX, newY);
            x = newX;
            szY = newY;
            drawFk(canvas, x, szY, formatIntTimeToInt(mChartData.get(i).get(4)));
        }
        path.lineTo(x, mainR.bottom);
        path.close();
        // The fill is painted after the line and entry labels, so its translucent gradient lies
        // over them.
        canvas.drawPath(path, shadowP);
    }

    private float getSzY(String value) {
        // Linear map with price growing upward: with height 200 and range 91..109, price 100 lands
        // 100px above the bottom, the vertical midpoint.
        return mainR.bottom - mainR.height() * 1.0f / (maxValue - minValue) * (Float.parseFloat(value) - minValue);
    }

    private float getSzY(float value) {
        return mainR.bottom - mainR.height() * 1.0f / (maxValue - minValue) * (value - minValue);
    }

    private int calculateSelectedX(float x) {
        // Inverse of the x placement, truncated toward zero, so a point anywhere inside a slot
        // selects that slot.
        return (int) ((x - mainR.left) / mWidth);
    }

    private void drawGrid(Canvas canvas) {
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1);
        // Five horizontal lines split the height into quarters; the middle one is dashed, which is
        // where preClose falls after centering.
        float v = mainR.height() * 1.0f / 4;
        for (int i = 0; i < 5; i++) {
            float y = i * v + mainR.top;
            if (i == 2) {
                gridP.setColor(getContext().getResources().getColor(R.color.color_929292_100));
                gridP.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

                canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
                // reset clears the dash effect; the remaining horizontal lines and all vertical
                // lines use the color set after it.
                gridP.reset();
                gridP.setColor(getContext().getResources().getColor(R.color.color_D8D8D8_100));
                gridP.setStrokeWidth(1);
            } else {
                canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
            }
        }
        float v1 = mainR.width() * 1.0f / (timeArray.length - 1);
        for (int i = 0; i < timeArray.length; i++) {
            float x = i * v1 + mainR.left;
            if (i > 0 && i < timeArray.length - 1) {
                // Inner vertical lines move right by 3, 2 and 1 slots for the second, third and
                // fourth labels.
                x = x + mWidth * (4 - i);
            }
            canvas.drawLine(x, mainR.top, x, mainR.bottom, gridP);
        }
        float y = mainR.bottom + dp16;
        for (int i = 0; i < timeArray.length; i++) {
            String text = timeArray[i];
            float v2 = textPaint.measureText(text);
            float x;
            // The first label is left-aligned and the last right-aligned so both stay inside the
            // plot; inner labels are centered on their division plus two slots.
            if (i == 0) {
                x = mainR.left;
            } else if (i == timeArray.length - 1) {
                x = mainR.right - v2;
            } else {
                x = mWidth * 2 + (mainR.left + i * v1 - v2 / 2);
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawYValue(Canvas canvas) {
        int dp2 = DisplayUtil.dip2px(2);
        zeroPriceP.setColor(getContext().getResources().getColor(R.color.color_FFFFFF_100));
        zeroPriceP.setTextSize(dp10);
        float y = getSzY(preClose);
        float textWidth = zeroPriceP.measureText("0.00%");
        // An opaque box behind the baseline label hides the dashed grid line under the text; its
        // width comes from the measured text.
        canvas.drawRect(mainR.left + 1, y - dp12 / 2f, mainR.left + textWidth + dp2 * 2, y + dp12 / 2f, zeroPriceP);
        zeroPriceP.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        canvas.drawText("0.00%", mainR.left + dp2, y + dp8 / 2f, zeroPriceP);
        float step = (maxValue - minValue) / 4;
        float v = mainR.height() * 1.0f / 4;
        // Price labels sit just right of the plot, one per grid line, from maxValue down in
        // quarter steps of the range.
        for (int i = 0; i < 5; i++) {
            canvas.drawText(String.format(Locale.CHINA, "%.00f", (maxValue - (step * i))), mainR.right + dp2, i * v + mainR.top + dp8 / 2f, textPaint);
        }
    }

    private void drawSelect(Canvas canvas) {
        if (!showSelect) {
            return;
        }
        // Fixed 160x80dp tooltip; its arrow tip touches the selected point.
        int h = DisplayUtil.dip2px(80);
        int w = DisplayUtil.dip2px(160);
        float x = mainR.left + selectIndex * mWidth;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, selectLineP);
        float y = getSzY(mChartData.get(selectIndex).get(0));
        float top = y - h / 2f;
        // Only the top is clamped to the plot; the bottom is top plus the fixed height.
        top = Math.max(top, mainR.top);
        float bottom = h + top;
        float left;
        float right;
        // The tooltip opens away from the nearer view edge: right of the line in the left half,
        // left of it otherwise.
        if (x < getWidth() / 2f) {
            left = x + dp8;
            right = x + dp8 + w;
            Path path = new Path();
            path.moveTo(x + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {
            right = x - dp8;
            left = x - dp8 - w;
            Path path = new Path();
            path.moveTo(x - 2, y);
            path.lineTo(right, y - dp8);
            path.lineTo(right, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(right, bottom);
            path.lineTo(right, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);

        }
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        List<String> strings = mChartData.get(selectIndex);
        canvas.drawText("\u65f6\u95f4\uff1a" + formatTime(strings.get(4)), left + dp8, top + dp10 + dp8, selectTextPaint);
        canvas.drawText("\u4ef7\u683c\uff1a", left + dp8, top + dp10 + dp8 * 3, selectTextPaint);
        canvas.drawText("\u6da8\u8dcc\uff1a", left + dp8, top + dp10 + dp8 * 5, selectTextPaint);
        // A price equal to preClose counts as non-negative and takes the second color.
        if (Float.parseFloat(strings.get(0)) - preClose < 0) {
            selectTextPaint.setColor(Color.parseColor("#199D19"));
        } else {
            selectTextPaint.setColor(Color.parseColor("#C03C33"));
        }
        canvas.drawText(strings.get(0), left + dp8 + selectTextPaint.measureText("\u4ef7\u683c\uff1a"), top + dp10 + dp8 * 3, selectTextPaint);
        // Percent change from preClose: price 101 against 100 prints 1.00%.
        canvas.drawText(String.format(Locale.CHINA, "%.02f", (Float.parseFloat(strings.get(0)) - preClose) / preClose * 100) + "%", left + dp8 + selectTextPaint.measureText("\u6da8\u8dcc\uff1a"), top + dp10 + dp8 * 5, selectTextPaint);
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        canvas.drawText("\u6210\u4ea4\u91cf\uff1a" + strings.get(6) + "\u624b", left + dp8, top + dp10 + dp8 * 7, selectTextPaint);
    }

    private void drawFkSelect(Canvas canvas) {
        if (!showFkSelect) {
            return;
        }
        DataBean dataBean = mFkData.get(selectFkIndex);

        // Characters 11 to 16 of createTime are the HH:mm part, as in formatDateToInt.
        String date = "\u65f6\u95f4\uff1a" + dataBean.getCreateTime().substring(11, 16);
        String title = "";
        // Entries with utype 108 hold escaped JSON whose getFkms value is shown; other entries
        // show their content as is.
        if (dataBean.getUtype() == 108) {
            FkContentBean object = GsonUtils.getObject(dataBean.getContent().replace("\\\"", "\""), FkContentBean.class);
            title = object.getFkms();
        } else {
            title = dataBean.getContent();
        }
        float max = selectTextPaint.measureText(date);
        // Tooltip width follows the widest line after HTML is stripped for measuring; height grows
        // by 18dp per line plus 24dp padding.
        String[] split = title.split("<br>");
        for (String s : split) {
            max = Math.max(max, selectTextPaint.measureText(HtmlUtil.htmlToText(s)));
        }
        int h = split.length * dp18 + dp12 * 2;
        float w = max + dp8 * 2;

        // The tooltip is placed from the entry's own time, not from its label rectangle.
        int time = calculateSelectIndexByTime(dataBean.getCreateTime());
        float x = mainR.left + time * mWidth;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, selectLineP);
        float y = getSzY(mChartData.get(time).get(0));
        float top = y - h / 2f;
        top = Math.max(top, mainR.top);
        float bottom = h + top;
        float left;
        float right;
        if (x < getWidth() / 2f) {
            left = x + dp8;
            right = x + dp8 + w;
            Path path = new Path();
            path.moveTo(x + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {
            right = x - dp8;
            left = x - dp8 - w;
            Path path = new Path();
            path.moveTo(x - 2, y);
            path.lineTo(right, y - dp8);
            path.lineTo(right, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(right, bottom);
            path.lineTo(right, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);

        }
        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        canvas.drawText(date, left + dp8, top + dp8 + dp10, selectTextPaint);

        String[] split1 = title.split("<br>");
        // Rows start below the time line and step down 16dp; each line is drawn as colored pieces
        // laid left to right by their measured widths.
        float currentHeight = top + dp8 * 3 + dp10;
        for (String s : split1) {
            float w1 = left + dp8;
            List<Map<String, String>> maps = subText(s);
            for (Map<String, String> map : maps) {
                String text = map.get("text");
                String color = map.get("color");
                selectTextPaint.setColor(Color.parseColor(color));
                canvas.drawText(text, w1, currentHeight, selectTextPaint);
                w1 = w1 + selectTextPaint.measureText(text);
            }
            currentHeight = currentHeight + dp8 * 2;
        }
    }

    /**
     * Minute index of the given time on the chart; the afternoon session starts at index 126.
     */
    private int calculateSelectIndexByTime(String date) {
        Calendar calendar = DateUtils.parseDate(DateUtils.FORMAT_DATE_TIME, date);
        Calendar instance = Calendar.getInstance();
        int time = 0;
        // Hours up to 11 count as morning; any later hour counts from 13:00 plus 126 slots, so
        // 10:00 gives 35 and 13:05 gives 131.
        if (calendar.get(Calendar.HOUR_OF_DAY) <= 11) {
            instance.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 9, 25, 0);
            // Both times become whole seconds before subtracting, which drops the milliseconds
            // that Calendar.getInstance carries and set leaves unchanged.
            time = (int) (((calendar.getTimeInMillis() / 1000) - (instance.getTimeInMillis() / 1000)) / 60);
        } else {
            instance.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 13, 0, 0);
            time = (int) (((calendar.getTimeInMillis() / 1000) - (instance.getTimeInMillis() / 1000)) / 60) + 126;
        }
        return time;
    }

    /**
     * Draws every entry whose time matches the current chart point.
     */
    private void drawFk(Canvas canvas, float x, float y, int currentIndex) {
        if (mFkData.isEmpty()) {
            return;
        }

        if (fkIndex >= mFkData.size()) {
            return;
        }
        // currentIndex and fkTime are both HHmm integers, such as 930 or 1011, which sort
        // correctly within one day.
        DataBean dataBean = mFkData.get(fkIndex);
        int fkTime = formatDateToInt(dataBean.getCreateTime());
        // An entry earlier than this point is skipped with a placeholder rect, equal entries are all
        // drawn at this point, and the first later entry is left for a later point.
        if (currentIndex > fkTime) {
            addEmptyFkRect();
            fkIndex++;
            drawFk(canvas, x, y, currentIndex);
        } else if (currentIndex == fkTime) {
            drawFkRect(canvas, x, y, dataBean, fkIndex);
            fkIndex++;
            drawFk(canvas, x, y, currentIndex);
        }

    }

    private void addEmptyFkRect() {
        fkRectList.add(null);
    }

    private void drawFkRect(Canvas canvas, float x, float y, DataBean dataBean, int fkIndex) {
        int lx;
        String text = "";
        // lx comes from the parsed content for utype 108; every other entry is type 3 and labelled
        // with its nick name.
        if (dataBean.getUtype() == 108) {
            FkContentBean fkTextStr = getFkTextFromContent(dataBean.getContent(), fkIndex);
            text = fkTextStr.getZsmc();
            lx = fkTextStr.getLx();
            fkPaint.setColor(getColor(lx, fkIndex));
        } else {
            // The color is set before the hide checks, so hidden entries still change fkPaint but
            // draw nothing.
            lx = 3;
            text = dataBean.getNickName();
            fkPaint.setColor(getColor(lx, fkIndex));
        }
        // Hidden types keep a placeholder so indices stay aligned
        if (lx == 1 && hideFk) {
            addEmptyFkRect();
            return;
        }
        if (lx == 2 && hideHg) {
            addEmptyFkRect();
            return;
        }
        if (lx == 3 && hideTg) {
            addEmptyFkRect();
            return;
        }
        // Each label is 16dp tall with a 4dp gap below it, stacked upward from curFkY.
        int dp = dp8 / 2;
        // When the next label would cross the plot top, stacking restarts at the plot bottom and
        // the second round begins.
        if (curFkY - dp - dp16 < mainR.top) {
            curFkY = mainR.bottom;
            secondRow = true;
        }
        if (secondRow) {
            pos = pos + 1;
        }
        // In the second round, a label is pushed right of the earlier rectangle in slot pos if
        // that rectangle reaches past x.
        float rectLeft = getRectLeft(x);
        float rectTop = curFkY - dp - dp16;
        float rectRight = rectLeft + fkPaint.measureText(text) + (dp8);
        float rectBottom = curFkY - dp;
        // A label that would overflow is shifted so its right edge ends 2dp inside the plot.
        if (rectRight > mainR.right) {
            rectLeft = mainR.right - fkPaint.measureText(text) - dp10;
            rectRight = rectLeft + fkPaint.measureText(text) + dp8;
        }
        // The connector runs from the point to the label's left edge, meeting its top if the label
        // is below the point and its bottom otherwise.
        canvas.drawLine(x, y, rectLeft, rectTop > y ? rectTop : rectBottom, fkPaint);
        Rect rect = new Rect((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
        fkRectList.add(rect);
        fkPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, fkPaint);
        fkPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, rectLeft + dp, rectBottom - dp, fkPaint);
        // Later labels, including those at later points in this pass, stack above this one.
        curFkY = rectTop;
    }

    private float getRectLeft(float x) {
        // In the first round labels start at the point's x.
        if (pos < 0) {
            return x;
        } else {
            // Null slots are skipped by advancing the shared pos, so following labels continue
            // after them.
            Rect rect = fkRectList.get(pos);
            while (rect == null) {
                int next = ++pos;
                rect = fkRectList.get(next);
            }
            int right = rect.right;
            if (right > x) {
                return right + DisplayUtil.dip2px(2);
            }
        }
        return x;
    }

    private int getColor(int lx, int cIndex) {
        // While the minute tooltip is shown, every label is drawn in one light color.
        if (showSelect) {
            return getContext().getResources().getColor(R.color.color_F8F8F8_100);
        }
        // While an entry tooltip is shown, only the selected entry keeps its type color; all
        // others are dimmed.
        if (showFkSelect) {
            if (cIndex == selectFkIndex) {
                switch (lx) {
                    case 1:
                        return getContext().getResources().getColor(R.color.color_C03C33_100);
                    case 2:
                        return Color.parseColor("#4B4F63");
                }
                return Color.parseColor("#996633");
            } else {
                return getContext().getResources().getColor(R.color.color_F8F8F8_100);
            }
        }
        // Type 1 and type 2 have their own colors; type 3 and any other value fall through to the
        // last color.
        switch (lx) {
            case 1:
                return getContext().getResources().getColor(R.color.color_C03C33_100);
            case 2:
                return Color.parseColor("#4B4F63");
        }
        return Color.parseColor("#996633");
    }

    public void setOnFkClickListener(OnFkClickListener onFkClickListener) {
        this.onFkClickListener = onFkClickListener;
    }

    /**
     * Turns the HH:mm part of a date-time string into an int like 1011.
     */
    private int formatDateToInt(String date) {
        String hourMinute = date.substring(11, 16);
        String digits = hourMinute.replace(":", "");
        return Integer.parseInt(digits);
    }

    private int formatIntTimeToInt(String date) {
        // Integer division drops the last three digits, leaving HHmm, for example 1011 from
        // 1011000.
        return Integer.parseInt(date) / 1000;
    }

    private String formatTime(String time) {
        // The last two digits are the minutes and the rest the hour, so 930 becomes 9:30 and 1011
        // becomes 10:11.
        String timeString = String.valueOf(Integer.parseInt(time) / 1000);
        String hour = timeString.substring(0, timeString.length() - 2);
        String minute = timeString.substring(timeString.length() - 2);
        return hour + ":" + minute;
    }

    /**
     * Replaces the rows and baseline, keeps only entries at or after the first row's time, clears
     * both tooltips and recomputes the range.
     */
    public void setMinData(List<List<String>> data, String preClose) {
        this.mChartData.clear();
        this.mChartData.addAll(data);
        this.preClose = Float.parseFloat(preClose);
        // Entries stored by setFkData before any rows existed are filtered here.
        if (!this.mFkData.isEmpty()) {
            List<DataBean> newFkData = new ArrayList<>();
            for (DataBean bean : this.mFkData) {
                int fkTime = formatDateToInt(bean.getCreateTime());
                if (fkTime < formatIntTimeToInt(mChartData.get(0).get(4))) {
                    continue;
                }
                newFkData.add(bean);
            }
            this.mFkData = newFkData;
        }
        this.showSelect = false;
        this.showFkSelect = false;
        calculateMaxMin();
        invalidate();
    }

    /**
     * Without rows the entries are stored unfiltered and nothing is redrawn; setMinData filters
     * and redraws later.
     */
    public void setFkData(List<DataBean> data) {
        this.mFkData.clear();
        if (mChartData.isEmpty()) {
            this.mFkData.addAll(data);
        } else {
            for (DataBean bean : data) {
                int fkTime = formatDateToInt(bean.getCreateTime());
                if (fkTime < formatIntTimeToInt(mChartData.get(0).get(4))) {
                    continue;
                }
                mFkData.add(bean);
            }
            this.showSelect = false;
            this.showFkSelect = false;
            calculateMaxMin();
            invalidate();
        }
    }

    /**
     * A hidden type still leaves null slots, so tap indices and listener positions stay aligned
     * with mFkData.
     */
    public void setHideFk(boolean hideFk) {
        this.hideFk = hideFk;
        invalidate();
    }

    public void setHideTg(boolean hideTg) {
        this.hideTg = hideTg;
        invalidate();
    }

    public void setHideHg(boolean hideHg) {
        this.hideHg = hideHg;
        invalidate();
    }

    /**
     * pos is counted from the end of fkRectList, as computed in onSingleTapUp.
     */
    public interface OnFkClickListener {
        void onClick(int pos);
    }

    /**
     * Splits text at span tags into pieces with their colors.
     */
    public List<Map<String, String>> subText(String text) {
        List<Map<String, String>> maps = new ArrayList<>();
        // Text without span tags becomes one piece in the default color.
        if (!text.contains("<span")) {
            Map<String, String> map = new HashMap<>();
            map.put("text", text);
            map.put("color", "#424242");
            maps.add(map);
            return maps;
        }
        // Splitting on the opening tag yields the text before the first span, then one piece per
        // span, each running to the next opening tag.
        String[] arr = text.split("<span");
        for (String s : arr) {
            Map<String, String> map = new HashMap<>();
            if (!s.contains("color")) {
                map.put("text", s);
                map.put("color", "#424242");
                maps.add(map);
            } else {
                int i = s.indexOf("color:");
                // The seven characters after "color:" are taken as the color, such as #112233;
                // Color.parseColor in drawFkSelect throws on anything that is not a valid color.
                String color = s.substring(i + 6, i + 6 + 7);
                map.put("text", HtmlUtil.htmlToText("<span" + s));
                map.put("color", color);
                maps.add(map);
            }
        }
        return maps;
    }
}
