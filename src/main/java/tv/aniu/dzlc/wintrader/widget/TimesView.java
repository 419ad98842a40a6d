/*
 * Draws an intraday price chart: a close-price line and an average-price line over the previous
 * close, each with a gradient fill, plus volume bars, a grid, axis labels and a crosshair while a
 * finger is held still. setData fills timesList and works out the shared scale fields (highest,
 * lowest, proclose, upvolume) and the label strings, so setTimeMode must come before it. It does
 * not call invalidate. Each onDraw first runs onPreDraw to derive the layout fields
 * (spaceHorizontal, spaceVertical, gridW, gridH, hdf) from the view size, then paints in layers.
 * onTouchEvent records the finger, setTouchMode switches to MODE_SHOW_DATA, and drawPointLine then
 * draws the crosshair and reports the touched entry to DataListen.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;

/**
 * 分时图
 */
public class TimesView extends View {

    /**
     * Values for touchMode: only MODE_SHOW_DATA makes drawPointLine draw the crosshair and call
     * the listener. ACTION_UP and ACTION_CANCEL put it back to MODE_DEFAULT.
     */
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_SHOW_DATA = 2;

    /**
     * Besides choosing whether the crosshair is drawn, this decides what onTouchEvent returns:
     * MODE_DEFAULT hands the event to super, any other mode consumes it.
     */
    private int touchMode = MODE_DEFAULT;

    /**
     * Values for timeMode: setTimeMode maps MODE_TIME to 242 slots and MODE_WURI to 1210.
     * onPreDraw splits the width into 4 or 5 grid columns to match.
     */
    public static final int MODE_TIME = 1;
    public static final int MODE_WURI = 2;
    //分时-242 五日-1210
    private int timeMode = MODE_TIME;

    /**
     * Each entry fills one horizontal slot of width hdf, in list order. The list object itself is
     * reused; setData clears it and refills it with the caller's entries.
     */
    private ArrayList<TimesEntity> timesList = new ArrayList<TimesEntity>();

    /**
     * Only used in MODE_TIME, and drawTitle draws just indices 0, 2 and 4: left-aligned, centred
     * and right-aligned.
     */
    private static final String[] SCALES = new String[]{"09:30", "10:30", "11:30/13:00", "14:00", "15:00",};
    /**
     * Column labels for MODE_WURI. setData builds each one from characters 4-5 and 6-7 of
     * mTradeDate joined by a hyphen, and drawTitle centres them under the five columns.
     */
    private String[] tDate = new String[]{"", "", "", "", ""};

    /**
     * Label for the largest volume, shown at the top of the volume area. tUnit holds the matching
     * unit string resource chosen in setData.
     */
    private String tVolume = "";
    private String tUnit = "";
    /**
     * Labels for the five price-axis rows, top to bottom: highest, midpoint above the previous
     * close, previous close, midpoint below, lowest. tRate holds each row as a percentage of
     * proclose.
     */
    private String[] tPrice = new String[]{"", "", "", "", ""};
    private String[] tRate = new String[]{"", "", "", "", ""};

    /**
     * Number of horizontal slots across the chart. hdf is the drawable width divided by this, and
     * the draw loops stop at this many entries even if timesList holds more.
     */
    private int limit = 242;
    /**
     * gridW is one grid column width. gridH is one vertical unit: the price area is 8 units tall
     * and the volume area 3.
     */
    private float gridW, gridH;
    private int width, height;

    /**
     * highest and lowest bound the price axis and, after setData, sit at equal distances from
     * proclose. upvolume is the largest tradeqty, which becomes the full height of the volume
     * area.
     */
    private float highest, lowest;
    private float proclose, upvolume;

    // 条宽
    private float hdf;

    /**
     * Measured once in init at the scaled font size. fontW is the width of "00000" and sets the
     * side margin for labels. fontH offsets text and lines vertically.
     */
    private float fontH;
    private float fontW;
    //左下竖线距离顶部
    private int spaceVertical;

    // 左侧竖线坐标,右侧竖线坐标
    private int spaceHorizontal;
    private static final int DEFAULT_FONT_COLOR = Color.parseColor("#878787");
    //折线颜色
    private static final int DEFAULT_TIMES_COLOR = -12018716;

    //边框颜色
    private static final int DEFAULT_BORDER_COLOR = -1381395;
    private static final int DEFAULT_BG_COLOR = Color.WHITE;
    //均价线颜色
    private static final int DEFAULT_AVERAGE_COLOR = -408473;

    private static final int DEFAULT_POINT_COLOR = -10915431;


    /**
     * In sp-like units; every use multiplies it by screenDensity to get pixels.
     */
    private static final float DEFAULT_FONT_SIZE = 10;

    /**
     * Top and bottom colours of the vertical gradient under the close-price line; the vwap pair
     * below does the same for the average line.
     */
    protected int closePriceFillTopColor;
    protected int closePriceFillBottomColor;

    protected int vwapPriceFillTopColor;
    protected int vwapPriceFillBottomColor;


    private static final int POINT_FONT_BG_COLOR = -10915431;
    private static final int POINT_FONT_COLOR = Color.parseColor("#ffffff");

    /**
     * Source of the MODE_WURI date labels. It needs at least eight characters when setData runs in
     * that mode, or substring throws.
     */
    private String mTradeDate;
    /**
     * When tradeType is "3", setData replaces each entry's vwap with its low price, and
     * drawTimeShare uses a branch without fills. When tradestatus is "1", the range is fixed at
     * ±5% and both lines are drawn flat at proclose.
     */
    private String tradeType = "0";
    private String tradestatus = "0";//是否停牌, 0 正常 1 停牌

    // 长按超出范围
    private boolean isOutLimit;
    // 触摸点
    private float mTouchX, mTouchY;
    // 开始触摸点
    private float mStartX, mStartY;
    /**
     * Pixel tolerance on both axes between the down point and the current point for setTouchMode
     * to accept the switch to data mode.
     */
    private static final int LONGTOUCH_LIMIT = 12;

    //价格颜色
    private static final int TITLE_RED = -2285056;
    private static final int TITLE_BLACK = Color.parseColor("#FF666666");
    private static final int TITLE_GREEN = -13391343;
    public static final int DEFAULT_HORIZONTAL_SPACE_TITLE = 21;
    /**
     * 是否在左右两侧绘制标题，如果false则按照space_horizontal距离向内缩
     */
    private boolean isShowTitle = true;
    /**
     * Drawn as the header text while non-empty. setData sets it to the last entry's vwap, and
     * drawPointLine overwrites it with the touched entry's vwap; that value stays after release
     * until setData runs again.
     */
    private String avgPrice = "";//均价
    private String highlimited = "";//涨停
    private String lowlimited = "";//跌停
    /**
     * Display density used to turn DEFAULT_FONT_SIZE into pixels in init, drawTitle and
     * drawPointLine.
     */
    private float screenDensity;

    /**
     * Only redraws when data is already loaded. With no data the new strings simply wait for the
     * next draw. The pair is shown after the average price only when highlimited is non-empty.
     */
    public void setHighlimited(String highlimited, String lowlimited) {
        this.highlimited = highlimited;
        this.lowlimited = lowlimited;

        if (timesList.size() == 0) {
            return;
        }
        invalidate();
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    //停牌
    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    public TimesView(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor runs this. It sets the fill colours and measures the font metrics that
     * onPreDraw later uses for margins.
     */
    private void init() {
        setBackgroundColor(Color.WHITE);
        closePriceFillTopColor = Color.parseColor("#262D80FC");
        closePriceFillBottomColor = Color.parseColor("#00457EF4");
        vwapPriceFillTopColor = getResources().getColor(R.color.yellow_vwap_top);
        vwapPriceFillBottomColor = getResources().getColor(R.color.color_transparent);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置字体大小
        screenDensity = this.getResources().getDisplayMetrics().density;
        // Example: at density 3 the text size is 30 px, and the same formula sizes the axis labels
        // in drawTitle, so fontW matches their real width.
        paint.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
        //保证度量指标时的清晰度
        Rect bounds = new Rect();
        paint.getTextBounds("T", 0, "T".length(), bounds);
        // Five zeros stand in for the widest price or volume label, so spaceHorizontal leaves room
        // to right-align labels left of the grid.
        fontW = paint.measureText("00000");
        fontH = bounds.bottom + bounds.height();
    }

    public TimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Passes an empty trade date. That works for MODE_TIME, but setData in MODE_WURI needs the
     * two-argument form with an eight-character date.
     */
    public void setTimeMode(int timeMode) {
        setTimeMode(timeMode, "");
    }

    /**
     * 重写设置时间坐标
     */
    public void setTimeMode(int timeMode, String mTradeDate) {
        // Any other mode value keeps the previous limit while still storing timeMode, so gridW in
        // onPreDraw would stay unset for it.
        this.timeMode = timeMode;
        if (this.timeMode == MODE_TIME) {
            this.limit = 242;
        } else if (this.timeMode == MODE_WURI) {
            this.limit = 1210;
        }
        this.mTradeDate = mTradeDate;
    }

    /**
     * Loads a new series and recomputes the scale and all label strings; the view is not redrawn
     * here. Steps: copy entries, find price and volume extremes, make the price range symmetric
     * about the previous close, apply the flat-range and suspension overrides, then format the
     * axis labels.
     */
    public void setData(List<TimesEntity> datas, String proclose) {
        this.timesList.clear();
        if (null != datas) {
            this.timesList.addAll(datas);
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 10.50 shows as "10.5" and
        // 10.00 as "10".
        DecimalFormat dfPrice = new DecimalFormat("#.##");

        this.proclose = ParseUtil.parseFloat(proclose);


        // With no entries, only the fallback ±2% band below runs, and tVolume and tUnit keep
        // whatever the previous call left.
        if ((null != this.timesList) && (0 != this.timesList.size())) {
            // In five-day mode the first date label is derived from mTradeDate; the other four
            // keep their earlier contents unless the loop assigns them.
            if (this.timeMode == MODE_WURI) {
                String tempDate = this.mTradeDate;
                int count = 0;
                this.tDate[count] = (this.mTradeDate.substring(4, 6) + "-" + this.mTradeDate.substring(6, 8));
                for (int i = 0; (i < this.timesList.size()) && (count != 4); i++) {
                    if (!this.mTradeDate.equals(tempDate)) {
                        count++;
                        tempDate = this.mTradeDate;
                        this.tDate[count] = (this.mTradeDate.substring(4, 6) + "-" + this.mTradeDate.substring(6, 8));
                    }
                }
            }


            // 计算长度
            TimesEntity data = this.timesList.get(0);
            // The entries are the caller's own objects (addAll copies references), so this vwap
            // overwrite is visible outside the view too.
            if ("3".equals(tradeType)) {
                data.setVwapprice(data.getLowprice());//均价用最低价
            }
            // The average price is included in the extremes so the vwap line never leaves the
            // price area.
            this.highest = Math.max(data.getHighprice(), data.getVwapprice());
            this.lowest = Math.min(data.getLowprice(), data.getVwapprice());
            // The first entry seeds the maxima; the loop starts at index 1.
            this.upvolume = data.getTradeqty();
            for (int i = 1; i < this.timesList.size(); i++) {
                data = this.timesList.get(i);
                if ("3".equals(tradeType)) {
                    data.setVwapprice(data.getLowprice());//均价用最低价
                }
                float highprice = Math.max(data.getHighprice(), data.getVwapprice());
                if (highprice > this.highest) {
                    this.highest = highprice;
                }
                float lowprice = Math.min(data.getLowprice(), data.getVwapprice());
                if (lowprice < this.lowest) {
                    this.lowest = lowprice;
                }

                float volume = data.getTradeqty();
                if (volume > this.upvolume) {
                    this.upvolume = volume;
                }
                // avgPrice is only refreshed inside this loop, so a one-entry list leaves the
                // previous average text in place.
                if (i == this.timesList.size() - 1) {
                    avgPrice = dfPrice.format(data.getVwapprice());
                }
            }

            // Widens the shorter side so proclose lands on the centre grid line. Example: proclose
            // 10, highest 10.5, lowest 9.8 gives highLen 0.5 ≥ lowLen 0.2, so lowest becomes 9.5
            // and the axis runs 9.5–10.5.
            float highLen = this.highest - this.proclose;
            float lowLen = this.proclose - this.lowest;

            if (highLen >= lowLen)
                this.lowest = this.proclose - (this.highest - this.proclose);
            else
                this.highest = this.proclose + (this.proclose - this.lowest);

            // A flat range gets the same band as the no-data case, so the scale stays finite.
            if (this.highest == this.lowest) {
                // Without this, highest - lowest would be zero and the pixel-per-price rate in
                // drawTimeShare would divide by zero. Example: proclose 10 gives 9.8–10.2.
                this.highest = this.proclose * 1.02F;
                this.lowest = this.proclose * 0.98F;
            }

            // 处理停牌时，股票最高最低价格
            if ("1".equals(tradestatus)) {
                // Suspension overrides every range computed above. Example: proclose 10 gives a
                // fixed 9.5–10.5 axis.
                this.highest = 1.05F * this.proclose;
                this.lowest = this.proclose * 0.95F;
            }

            // 单位
            StringBuilder sb = new StringBuilder();
            // Volume label scaling: below 10,000 the integer count with the shou unit; below 1e8
            // divided by 10,000 with wanshou; otherwise divided by 1e8 with yishou. Example:
            // 123456 becomes "12.35" with wanshou.
            tUnit = getContext().getString(R.string.shou);
            try {
                if (this.upvolume < 10000.0F) {

                    sb.append((int) this.upvolume);
                    tUnit = getContext().getString(R.string.shou);
                } else if (this.upvolume < 1E08F) {

                    sb.append(dfPrice.format(upvolume / 10000.0F));
                    tUnit = getContext().getString(R.string.wanshou);
                } else {

                    sb.append(dfPrice.format(this.upvolume / 1E08F));
                    tUnit = getContext().getString(R.string.yishou);
                }
            } catch (Exception e) {
                sb.append("");
            }
            tVolume = sb.toString();
        } else {
            try {
                // No data: a default ±2% band around proclose, so the axis labels still show
                // something around the previous close.
                this.highest = this.proclose * 1.02F;
                this.lowest = this.proclose * 0.98F;
            } catch (Exception e) {

            }

        }
        // drawTitle measures and draws these strings, so they must never be null.
        if (tUnit == null) {
            tUnit = "";
        }
        if (tVolume == null) {
            tVolume = "";
        }

        // "#.##%" multiplies by 100 and keeps up to two decimals, so 0.05 shows as "5%" and
        // -0.0123 as "-1.23%".
        DecimalFormat dfRate = new DecimalFormat("#.##%");

        // A zero bound, for example proclose 0 with no data, leaves every label from the previous
        // call unchanged.
        if ((0.0F == this.highest) || (0.0F == this.lowest))
            return;

        // 坐标显示数组
        this.tPrice[0] = dfPrice.format(this.highest);
        // Row 1 sits halfway between highest and proclose. Example: 10.5 and 10 give "10.25".
        this.tPrice[1] = dfPrice.format((this.highest + this.proclose) / 2.0F);
        this.tPrice[2] = dfPrice.format(this.proclose);
        this.tPrice[3] = dfPrice.format((this.proclose + this.lowest) / 2.0F);
        this.tPrice[4] = dfPrice.format(this.lowest);

        // Each rate is the row's price relative to proclose; rows 1 and 3 are half of rows 0 and
        // 4. Example: highest 10.5, proclose 10 gives "5%" and "2.5%".
        this.tRate[0] = dfRate.format((this.highest - this.proclose) / this.proclose);
        this.tRate[1] = dfRate.format((this.highest - this.proclose) / this.proclose / 2.0f);
        this.tRate[2] = "0.00%";
        this.tRate[3] = dfRate.format((this.lowest - this.proclose) / this.proclose / 2.0f);
        this.tRate[4] = dfRate.format((this.lowest - this.proclose) / this.proclose);
    }

    /**
     * The layers are painted in order: grid, price lines with fills, volume bars, axis labels,
     * then the crosshair and header text on top. onPreDraw has to run first because every draw
     * reads the layout fields it sets.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears anti-aliasing and bitmap filtering for every paint used on this canvas, whatever
        // flags each Paint was created with.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        onPreDraw();

        drawGrid(canvas);
        drawTimeShare(canvas);
        drawVolume(canvas);
        drawTitle(canvas);
        drawPointLine(canvas);

    }


    /**
     * 计算变动量
     */
    private void onPreDraw() {
        // Works out the layout from the current size on every draw, so resizes need no extra
        // handling.
        width = this.getWidth();
        height = this.getHeight();
        // With side titles, a fontW margin on both sides leaves space for the price labels on the
        // left and the rate labels on the right.
        if (isShowTitle) {
            this.spaceHorizontal = (int) (this.getPaddingLeft() + this.fontW);
        } else {
            this.spaceHorizontal = (this.getPaddingLeft());
        }

        this.spaceVertical = (int) (this.getPaddingTop() + this.fontH);

        // Height left after six spaceVertical bands is split into 11 units: 8 for price, 3 for
        // volume. Example: height 600 and spaceVertical 30 give gridH = 420 / 11 ≈ 38.2.
        this.gridH = ((this.height - this.spaceVertical * 5 - this.spaceVertical) / 11.0F);

        // Four columns match the five SCALES ticks of a trading day; five columns give one per day
        // in five-day mode.
        if (this.timeMode == MODE_TIME)
            this.gridW = ((this.width - this.spaceHorizontal * 2) / 4.0F);
        else if (this.timeMode == MODE_WURI)
            this.gridW = ((this.width - this.spaceHorizontal * 2) / 5.0F);

        // Slot width per entry. Example: width 1080 and spaceHorizontal 60 give 960 / 242 ≈ 3.97
        // px in day mode.
        this.hdf = ((float) (this.width - this.spaceHorizontal * 2) / this.limit);

    }

    /**
     * 画分成多个格子
     */
    private void drawGrid(Canvas canvas) {
        // 画边框
        Paint paint = new Paint();

        // All lines use one 2-px paint: five horizontal lines frame the price and volume areas,
        // then vertical column lines cover both.
        paint.setColor(DEFAULT_BORDER_COLOR);

        paint.setStrokeWidth(2.0f);//边框线加粗

        //上
        canvas.drawLine(this.spaceHorizontal, this.spaceVertical + this.fontH / 2, this.width
                - this.spaceHorizontal, this.spaceVertical + this.fontH / 2, paint);
        //价格分割中间
        canvas.drawLine(this.spaceHorizontal, this.spaceVertical * 2 + this.fontH / 2 + this.gridH * 4, this.width
                - this.spaceHorizontal, this.spaceVertical * 2 + this.fontH / 2 + this.gridH * 4, paint);

        //成交量分割中间
        canvas.drawLine(this.spaceHorizontal, this.spaceVertical * 3 + this.fontH / 2 + this.gridH * 8, this.width
                - this.spaceHorizontal, this.spaceVertical * 3 + this.fontH / 2 + this.gridH * 8, paint);

        //成交量最上面
        canvas.drawLine(this.spaceHorizontal, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                this.width - this.spaceHorizontal, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                paint);

        //下面
        canvas.drawLine(this.spaceHorizontal, this.height - this.spaceVertical + this.fontH / 2, this.width
                - this.spaceHorizontal, this.height - this.spaceVertical + this.fontH / 2, paint);


        //垂直线5格
        canvas.drawLine(this.spaceHorizontal + this.gridW * 0, this.spaceVertical + this.fontH / 2, this.spaceHorizontal + this.gridW * 0,
                this.spaceVertical * 3 + this.gridH * 8 + this.fontH / 2, paint);
        // The price-area verticals run from the top border to the price-area bottom at
        // spaceVertical*3 + 8*gridH, the same y that the gradient fills reach.
        canvas.drawLine(this.spaceHorizontal + this.gridW * 1, this.spaceVertical + this.fontH / 2, this.spaceHorizontal + this.gridW * 1,
                this.spaceVertical * 3 + this.gridH * 8+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 2, this.spaceVertical + this.fontH / 2, this.spaceHorizontal + this.gridW * 2,
                this.spaceVertical * 3 + this.gridH * 8+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 3, this.spaceVertical + this.fontH / 2, this.spaceHorizontal + this.gridW * 3,
                this.spaceVertical * 3 + this.gridH * 8+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 4, this.spaceVertical+this.fontH / 2, this.spaceHorizontal + this.gridW * 4,
                this.spaceVertical * 3 + this.gridH * 8+this.fontH / 2, paint);

        //成交量垂直线
        canvas.drawLine(this.spaceHorizontal + this.gridW * 0, this.height - this.spaceVertical - this.gridH * 3+this.fontH / 2,
                this.spaceHorizontal + this.gridW * 0, this.height - this.spaceVertical+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 1, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                this.spaceHorizontal + this.gridW * 1, this.height - this.spaceVertical+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 2, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                this.spaceHorizontal + this.gridW * 2, this.height - this.spaceVertical+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 3, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                this.spaceHorizontal + this.gridW * 3, this.height - this.spaceVertical+this.fontH / 2, paint);
        canvas.drawLine(this.spaceHorizontal + this.gridW * 4, this.height - this.spaceVertical - this.gridH * 3 + this.fontH / 2,
                this.spaceHorizontal + this.gridW * 4, this.height - this.spaceVertical+this.fontH / 2, paint);

        //五日成交量分割
        if (this.timeMode == MODE_WURI) {
            // Five-day mode has five columns, so one more vertical at 5*gridW closes the right
            // side of each area.
            canvas.drawLine(this.spaceHorizontal + this.gridW * 5, this.spaceVertical, this.spaceHorizontal + this.gridW * 5,
                    this.spaceVertical * 3 + this.gridH * 8, paint);
            canvas.drawLine(this.spaceHorizontal + this.gridW * 5, this.height - this.spaceVertical - this.gridH * 3,
                    this.spaceHorizontal + this.gridW * 5, this.height - this.spaceVertical, paint);
        }
    }


    /**
     * 画左右标题
     */
    private void drawTitle(Canvas canvas) {
        // Draws time or date labels in the band between the price and volume areas, then the
        // price, rate and volume labels.
        Paint paint = new Paint();
        paint.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
        paint.setColor(DEFAULT_FONT_COLOR);

        //时间刻度
        if (this.timeMode == MODE_TIME) {
            // The first scale starts at the left edge, the middle one is centred on column 2, and
            // the last ends at the right edge so it stays inside the grid.
            canvas.drawText(SCALES[0], this.spaceHorizontal,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
            canvas.drawText(SCALES[2], this.spaceHorizontal + this.gridW * 2 - paint.measureText(SCALES[2]) / 2,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2.0F + this.fontH / 2, paint);
            canvas.drawText(SCALES[4], this.spaceHorizontal + this.gridW * 4 - paint.measureText(SCALES[4]),
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2.0F + this.fontH / 2, paint);
        } else if (this.timeMode == MODE_WURI) {
            // All five dates are centred using the width of the first one, which is correct only
            // as long as every label has the same length.
            float dateHalfWidth = paint.measureText(tDate[0]) / 2;
            canvas.drawText(tDate[0], this.spaceHorizontal + this.gridW / 2 - dateHalfWidth,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
            canvas.drawText(tDate[1], this.spaceHorizontal + this.gridW * 1.5f - dateHalfWidth,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
            canvas.drawText(tDate[2], this.spaceHorizontal + this.gridW * 2.5f - dateHalfWidth,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
            canvas.drawText(tDate[3], this.spaceHorizontal + this.gridW * 3.5f - dateHalfWidth,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
            canvas.drawText(tDate[4], this.spaceHorizontal + this.gridW * 4.5f - dateHalfWidth,
                    this.height - this.spaceVertical - this.gridH * 3 - this.spaceVertical / 2 + this.fontH / 2, paint);
        }

        // Side mode puts price labels right-aligned against the left grid edge and rate labels
        // left-aligned from the right edge, at gridH offsets 0, 2, 4, 6 and 8 that match the
        // tPrice and tRate rows.
        if (isShowTitle) {
            //上涨
            paint.setColor(TITLE_RED);
            // Labels above proclose are red, proclose is grey and those below are green, matching
            // the sign of each row's rate.
            canvas.drawText(tPrice[0], this.spaceHorizontal - paint.measureText(tPrice[0]),
                    this.spaceVertical * 2 + gridH * 0 + this.fontH, paint);
            canvas.drawText(tPrice[1], this.spaceHorizontal - paint.measureText(tPrice[1]),
                    this.spaceVertical * 2 + gridH * 2 + this.fontH, paint);

            //前收盘
            paint.setColor(TITLE_BLACK);
            canvas.drawText(tPrice[2], this.spaceHorizontal
                            - paint.measureText(tPrice[2]),
                    this.spaceVertical * 2 + this.gridH * 4 + this.fontH,
                    paint);
            //下跌
            paint.setColor(TITLE_GREEN);
            canvas.drawText(tPrice[3], this.spaceHorizontal
                            - paint.measureText(tPrice[3]),
                    this.spaceVertical * 2 + this.gridH * 6 + this.fontH,
                    paint);
            canvas.drawText(tPrice[4], spaceHorizontal
                            - paint.measureText(tPrice[4]),
                    this.spaceVertical * 2 + this.gridH * 8 + this.fontH,
                    paint);

            //成交量
            paint.setColor(TITLE_BLACK);
            // Volume value at the top of the volume area and its unit at the bottom, both
            // right-aligned into the left margin.
            canvas.drawText(tVolume, this.spaceHorizontal
                            - paint.measureText(tVolume),
                    this.height - this.spaceVertical - this.gridH * 3 + this.fontH,
                    paint);
            canvas.drawText(tUnit, this.spaceHorizontal - paint.measureText(tUnit), this.height
                    - this.spaceVertical, paint);


            //右上涨
            paint.setColor(TITLE_RED);
            // Rates start exactly at the right grid edge, inside the fontW margin that onPreDraw
            // reserves.
            canvas.drawText(tRate[0], this.width - this.spaceHorizontal,
                    this.spaceVertical * 2 + gridH * 0 + this.fontH, paint);
            canvas.drawText(tRate[1], this.width - this.spaceHorizontal,
                    this.spaceVertical * 2 + gridH * 2 + this.fontH, paint);
            //右涨跌
            paint.setColor(TITLE_BLACK);
            canvas.drawText(tRate[2], this.width - this.spaceHorizontal, this.spaceVertical * 2 + gridH * 4 + this.fontH, paint);

            //右下跌
            paint.setColor(TITLE_GREEN);
            canvas.drawText(tRate[3], this.width - this.spaceHorizontal,
                    this.spaceVertical * 2 + gridH * 6 + this.fontH, paint);
            canvas.drawText(tRate[4], this.width - this.spaceHorizontal,
                    this.spaceVertical * 2 + gridH * 8 + this.fontH, paint);

        } else {
            //左侧最高价、最低价
            paint.setColor(TITLE_RED);
            // Without side titles, only highest, lowest, volume and the extreme rates are drawn
            // inside the grid corners; the previous-close row is skipped.
            canvas.drawText(tPrice[0], this.spaceHorizontal,
                    this.spaceVertical * 2 + fontH, paint);

            paint.setColor(TITLE_GREEN);
            canvas.drawText(tPrice[4], this.spaceHorizontal,
                    this.spaceVertical * 2 + fontH + gridH * 8, paint);

            //成交量
            paint.setColor(TITLE_BLACK);
            // Volume and unit are joined into one label; the fixed 5 px and 1.5×fontH push it
            // below the volume area's top line.
            canvas.drawText(tVolume + tUnit, spaceHorizontal,
                    this.height - this.spaceVertical - gridH * 3 + fontH * 1.5f + 5, paint);
            //前收盘不画
            //右顶部涨幅
            paint.setColor(TITLE_RED);
            // Right-aligned against the right edge by subtracting the measured text width.
            canvas.drawText(tRate[0], width - spaceHorizontal
                            - paint.measureText(tRate[0]),
                    this.spaceVertical * 2 + fontH, paint);
            paint.setColor(TITLE_GREEN);
            canvas.drawText(tRate[4], width - spaceHorizontal - paint.measureText(tRate[4]), this.spaceVertical * 2 + fontH + gridH * 8, paint);
        }
    }

    /**
     * 画分时线和均价线
     */
    private void drawTimeShare(Canvas canvas) {

        // Each segment joins two points, so fewer than two entries draws nothing.
        if ((null == this.timesList) || (this.timesList.size() < 2))
            return;

        // Price-to-pixel mapping used below: y = spaceVertical*2 + fontH + (highest - price) *
        // rate, with rate = 8*gridH / (highest - lowest). Example: gridH 38, axis 9.5–10.5 gives
        // 304 px per unit, so price 10 lands 152 px below the top.
        Paint paint = new Paint();
        paint.setColor(DEFAULT_TIMES_COLOR);
        paint.setStrokeWidth(2);

        // 均价线
        Paint paintVwap = new Paint();
        paintVwap.setColor(DEFAULT_AVERAGE_COLOR);
        paintVwap.setStrokeWidth(2);

        // 比例
        float rate = gridH * 8 / (highest - lowest);

        // Suspended: both lines are drawn flat at the proclose height across min(size, limit)
        // slots, with no fills.
        if ("1".equals(tradestatus)) {// 停牌

            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.proclose) * rate),
                    this.spaceHorizontal + this.hdf + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.proclose) * rate, paint);

            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.proclose) * rate),
                    this.spaceHorizontal + this.hdf + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.proclose) * rate, paintVwap);

            // Each iteration covers slot centre i to slot centre i+1, so the flat lines extend one
            // slot beyond the data count.
            for (int i = 1; (i < this.timesList.size()) && (i < this.limit); i++) {
                canvas.drawLine(this.spaceHorizontal + this.hdf / 2.0F
                                + this.hdf * i,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.proclose) * rate,
                        this.spaceHorizontal + this.hdf * (i + 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.proclose) * rate, paint);

                canvas.drawLine(this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.proclose) * rate,
                        this.spaceHorizontal + this.hdf * (i + 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.proclose) * rate,
                        paintVwap);
            }
        } else if ("3".equals(tradeType)) {

            // The first segments run from the left edge at the open price to the centre of slot 1,
            // then segment i joins centre i to centre i+1 using entries i-1 and i. No gradient
            // fills are drawn here.
            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getCloseprice()) * rate, paint);

            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getVwapprice()) * rate, paintVwap);

            // Capped by both the entry count and limit, as in the other branches.
            for (int i = 1; (i < this.timesList.size()) && (i < this.limit); i++) {
                canvas.drawLine(this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.timesList.get(i - 1).getCloseprice())
                                * rate, this.spaceHorizontal + this.hdf * (i + 1)
                                + this.hdf / 2.0F, this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.timesList.get(i).getCloseprice()) * rate,
                        paint);

                canvas.drawLine(this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.timesList.get(i - 1).getVwapprice()) * rate,
                        this.spaceHorizontal + this.hdf * (i + 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + (this.highest - this.timesList.get(i).getVwapprice()) * rate, paintVwap);
            }
        } else {
            // 开盘价，收盘价
            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getCloseprice()) * rate, paint);

            // The first fill runs from the left grid edge at the open price to the centre of slot
            // 0, under the matching line segment.
            renderCloseLineFill(canvas, paint, this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getCloseprice()) * rate);

            // 开盘均价，收盘均价

            canvas.drawLine(
                    this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getVwapprice()) * rate, paintVwap);

            // The average line also starts at the open price, so both lines leave the same point
            // at the left edge.
            renderVwapLineFill(canvas, paintVwap, this.spaceHorizontal,
                    this.spaceVertical * 2 + this.fontH
                            + ((this.highest - this.timesList.get(0).getOpenprice()) * rate),
                    this.spaceHorizontal + this.hdf / 2.0F,
                    this.spaceVertical * 2 + this.fontH
                            + (this.highest - this.timesList.get(0).getVwapprice()) * rate);

            // Segment i joins the centre of slot i-1 to the centre of slot i. Each segment gets
            // its own trapezoid fill beneath it, so the fills tile the area under both lines.
            for (int i = 1; (i < this.timesList.size()) && (i < this.limit); i++) {

                //收盘价格折线
                canvas.drawLine(this.spaceHorizontal + this.hdf * (i - 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i - 1).getCloseprice()) * rate),
                        this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i).getCloseprice()) * rate),
                        paint);

                renderCloseLineFill(canvas, paint,
                        this.spaceHorizontal + this.hdf * (i - 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i - 1).getCloseprice()) * rate),
                        this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i).getCloseprice()) * rate));

                canvas.drawLine(this.spaceHorizontal + this.hdf * (i - 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i - 1).getVwapprice()) * rate),
                        this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i).getVwapprice()) * rate),
                        paintVwap);

                renderVwapLineFill(canvas, paintVwap,
                        this.spaceHorizontal + this.hdf * (i - 1) + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i - 1).getVwapprice()) * rate),
                        this.spaceHorizontal + this.hdf * i + this.hdf / 2.0F,
                        this.spaceVertical * 2 + this.fontH
                                + ((this.highest - this.timesList.get(i).getVwapprice()) * rate)
                );
            }
        }

    }


    /**
     * 收盘线填充渐变色
     */
    public void renderCloseLineFill(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        // Fills the trapezoid between one segment and the price-area bottom at spaceVertical*3 +
        // 8*gridH + fontH/2, the same y as the grid line under the price area. The gradient runs
        // from the segment's end y down to that line.
        Paint mPaintColorPriceFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader shader = new LinearGradient(startX, stopY, stopX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2, closePriceFillTopColor, closePriceFillBottomColor, Shader.TileMode.CLAMP);
        mPaintColorPriceFill.setShader(shader);

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        path.lineTo(stopX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2);
        path.lineTo(startX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2);
        path.close();
        canvas.drawPath(path, mPaintColorPriceFill);

    }

    /**
     * **均价线**
     * 填充渐变色
     */
    public void renderVwapLineFill(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        // Same shape and gradient as renderCloseLineFill, but with the vwap colour pair. A new
        // Paint, Shader and Path are created for every segment on every draw.
        Paint mPaintColorPriceFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader shader = new LinearGradient(startX, stopY, stopX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2, vwapPriceFillTopColor, vwapPriceFillBottomColor, Shader.TileMode.CLAMP);
        mPaintColorPriceFill.setShader(shader);

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        path.lineTo(stopX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2);
        path.lineTo(startX, this.spaceVertical * 3 + gridH * 8 + this.fontH / 2);
        path.close();
        canvas.drawPath(path, mPaintColorPriceFill);

    }

    /**
     * 画交易量
     */
    private void drawVolume(Canvas canvas) {
        // Bar heights are scaled so upvolume fills the 3*gridH volume area. Example: upvolume 1000
        // and gridH 40 give 0.12 px per unit, so tradeqty 500 puts the bar top 60 px below the
        // area top.
        if ((null == this.timesList) || (0 == this.timesList.size()))
            return;
        Paint paint = new Paint();

        float volumeY;

        // 绿色，红色

        // 设置交易量后设置paint，竖柱深度
        float rate = gridH * 3 / upvolume;
        // Bar colour comes from the same entry's open versus close: a fall is green, a rise or no
        // change is red.
        for (int i = 0; (i < timesList.size()) && (i < this.limit); i++) {
            if (this.timesList.get(i).getOpenprice() > this.timesList.get(i).getCloseprice())
                paint.setColor(TITLE_GREEN);
                // 开盘价高于收盘价，绿色
            else if (this.timesList.get(i).getOpenprice() < this.timesList.get(i).getCloseprice())
                paint.setColor(TITLE_RED);
                // 开盘价低于收盘价，红色
            else {
                paint.setColor(TITLE_RED);
                // 开盘价等于收盘价，默认红色
            }

            // y顶部距离
            volumeY = this.height - this.gridH * 3 - this.spaceVertical + this.fontH/2
                    + (upvolume - this.timesList.get(i).getTradeqty()) * rate;

            // Each bar spans its whole slot from hdf*i to hdf*(i+1) with no gap, and grows up from
            // the volume-area bottom.
            canvas.drawRect(this.spaceHorizontal + this.hdf * i, volumeY, spaceHorizontal + this.hdf * (i + 1),
                    this.height - this.spaceVertical + this.fontH/2, paint);
        }
    }

    /**
     * 画十字线
     */
    private void drawPointLine(Canvas canvas) {
        // Only in data mode, and only for a touch between the left and right grid edges.
        if (touchMode == MODE_SHOW_DATA) {
            if (mTouchX >= spaceHorizontal && mTouchX <= width - spaceHorizontal) {

                // Maps the touch to entry position-1 and centres the vertical at that slot.
                // Example: hdf 4 and a touch 10 px into the grid give position 2, entry 1, x = 6,
                // the middle of slot 4–8.
                int position = (int) ((mTouchX - spaceHorizontal) / hdf);
                // A touch inside the first slot gives position 0 and draws no crosshair. Positions
                // past the data are clamped to the last entry.
                if (position >= 1) {

                    if (position > timesList.size()) {
                        position = timesList.size();
                    }
                    if (position == 0) {
                        return;
                    }

                    //y线长度
                    float tY = 8 * this.gridH;
                    // 比例
                    float rate = tY / (highest - lowest);
                    //通过触碰点，确定竖线所在坐标位置
                    float pointStartX = position * hdf - hdf / 2.0f + spaceHorizontal;

                    // 线条颜色
                    Paint paint = new Paint();
                    paint.setColor(POINT_FONT_BG_COLOR);

                    // 竖线
                    canvas.drawLine(pointStartX, spaceVertical + fontH / 2,
                            pointStartX, height
                                    - spaceVertical + fontH / 2, paint);
                    // Same price-to-pixel mapping as drawTimeShare, so the horizontal line passes
                    // through the close-price line.
                    float pointStartY = (highest - timesList.get(position - 1).getCloseprice()) * rate + fontH + spaceVertical * 2;
                    //横线
                    canvas.drawLine(spaceHorizontal, pointStartY, width - spaceHorizontal,
                            pointStartY, paint);

                    // 十字线中点
                    paint.setStrokeWidth(7);
                    canvas.drawPoint(pointStartX, pointStartY, paint);

                    //label

                    Paint paintText = new Paint();
                    paintText.setTextSize(DEFAULT_FONT_SIZE * screenDensity * 1.2f);
                    // Price label boxed against the left edge and rate label boxed from the right
                    // edge, both centred on the horizontal line with a 1.2×fontH box.
                    String price = String.valueOf(timesList.get(position - 1).getCloseprice());
                    DecimalFormat dfRate = new DecimalFormat("#.##%");//小数点后两位，以百分比显示
                    String rate_str = dfRate.format((timesList.get(position - 1).getCloseprice() - proclose) / proclose);
                    float startX = spaceHorizontal - paintText.measureText(price);
                    paintText.setColor(POINT_FONT_BG_COLOR);
                    canvas.drawRect(startX, pointStartY - fontH * 0.6f, spaceHorizontal, pointStartY + fontH * 0.6f, paintText);
                    canvas.drawRect(width - spaceHorizontal, pointStartY - fontH * 0.6f, width - spaceHorizontal + paintText.measureText(rate_str), pointStartY + fontH * 0.6f, paintText);

                    paintText.setColor(POINT_FONT_COLOR);

                    canvas.drawText(price, startX, pointStartY + fontH * 0.6f, paintText);
                    canvas.drawText(rate_str, width - spaceHorizontal, pointStartY + fontH * 0.6f, paintText);

                    DecimalFormat dfPrice = new DecimalFormat("#.##");//小数点后两位

                    // Changes the shared header value, so the average price shown follows the
                    // crosshair and keeps the last touched value after release.
                    avgPrice = dfPrice.format(timesList.get(position - 1).getVwapprice());

                    // Calls the listener on every redraw in data mode, not only when the position
                    // changes.
                    calculationValue(position);
                }
            }
        }


        // Header row at y = spaceVertical, above the top border. Limit prices are appended only
        // when highlimited is set.
        if (!avgPrice.isEmpty()) {

            Paint paintAverage = new Paint();
            paintAverage.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
            paintAverage.setColor(DEFAULT_FONT_COLOR);

            canvas.drawText("均价：" + avgPrice, spaceHorizontal, spaceVertical, paintAverage);
            if (!highlimited.isEmpty()) {
                float width = spaceHorizontal + paintAverage.measureText("均价：" + avgPrice);
                canvas.drawText("涨停：" + highlimited, width, spaceVertical, paintAverage);
                width += paintAverage.measureText("涨停：" + highlimited);
                canvas.drawText("跌停：" + lowlimited, width, spaceVertical, paintAverage);
            }
        }
    }

    /**
     * 设置数据监听
     */
    private DataListen dataListen = null;

    /**
     * The listener is called from calculationValue, setTouchMode and ACTION_UP/ACTION_CANCEL, so
     * it has to be set before any of those run.
     */
    public void setDataLinten(DataListen dataListen) {
        this.dataListen = dataListen;
    }

    /**
     * Passes the touched entry and its change as a fraction of proclose, not a percentage.
     * Example: close 10.2 and proclose 10 give 0.02.
     */
    private void calculationValue(int position) {
        dataListen.showData(this.timesList.get(position - 1), (this.timesList.get(position - 1).getCloseprice() - proclose) / proclose);
    }

    /**
     * 设置Touch_mode
     */

    public void setTouchMode(int mode) {

        // Switches mode only when the finger is inside the horizontal grid range and within 12 px
        // of its down point on both axes, so it takes effect only for a finger held nearly still.
        // Otherwise the call is ignored.
        if ((mTouchX >= spaceHorizontal) && (mTouchX <= width - spaceHorizontal) && (Math.abs(mStartX - mTouchX) < LONGTOUCH_LIMIT) && (Math.abs(mStartY - mTouchY) < LONGTOUCH_LIMIT)) {
            touchMode = mode;
            dataListen.isShowData(true);
            invalidate();
        }
    }

    /**
     * ACTION_DOWN stores the start point. ACTION_MOVE moves the tracked point only once it has
     * moved at least half a slot horizontally. ACTION_UP and ACTION_CANCEL end data mode and tell
     * the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getX();
                mStartX = mTouchX;

                mTouchY = event.getY();
                mStartY = mTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = mTouchX - event.getX();
                // The half-slot threshold skips redraws for moves that cannot change the selected
                // slot. Both coordinates are updated together once it is crossed.
                if (Math.abs(moveX) >= hdf / 2.0f) {
                    isOutLimit = true;
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the touch points makes a later setTouchMode fail its bounds check until
                // a new ACTION_DOWN, whenever spaceHorizontal is above zero.
                touchMode = MODE_DEFAULT;
                mStartY = mStartX = mTouchY = mTouchX = 0;
                dataListen.isShowData(false);
                invalidate();
                break;
            default:
                break;
        }
        // In default mode the event goes to super, so normal View clicks and long-clicks still
        // work. In data mode every event is consumed so the crosshair keeps tracking.
        if (touchMode == MODE_DEFAULT) {
            return super.onTouchEvent(event);
        }
        // Redraws only after a move crossed the threshold, then clears the flag so the next small
        // move does not redraw.
        if (isOutLimit) {
            invalidate();
            isOutLimit = false;
        }
        return true;
    }

    /**
     * 手指滑动监听器
     */
    public interface DataListen {

        void isShowData(boolean isTrue);

        void showData(TimesEntity timesbean, float rate);

    }

}
