/*
 * Draws a candlestick chart with a price pane (candles plus MA or Bollinger overlay lines), a
 * lower indicator pane (volume, KDJ or MACD), axis labels and a touch crosshair. Every onDraw
 * first runs setvalue to compute price, volume and indicator ranges over the visible window, then
 * onPreDraw to size the label column and grid cells, then draws grid, candles, lower pane, labels
 * and crosshair in that order. The window fields from and to are shared by every draw method and
 * are changed by setData, the drag and pinch handlers and setShowTitle. The indicator lists are
 * read at the same index as the candle list. Drag shifts the window, pinch changes the item count,
 * and show-data mode is entered only through setTouchMode.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.wintrader.bean.BOLLINGEREntity;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.KDJEntity;
import tv.aniu.dzlc.wintrader.bean.MACDEntity;
import tv.aniu.dzlc.wintrader.bean.MAEntity;
import tv.aniu.dzlc.wintrader.bean.VOLEntity;

public class KChartView extends View {
    /**
     * Zero, so every horizontal extent ends exactly at the view width.
     */
    private static final int DEFAULT_RIGHT_SPACE = 0;
    /**
     * Added to gridH * 8 to place the solid bottom border of the price pane in drawGrid.
     */
    private static final int DEFAULT_MIDDLE_SPACE = 45;
    private static final float DEFAULT_FONT_SIZE = 10;
    /**
     * Used as the y of the top border, doubled as the first dashed line, and as the bottom margin
     * under the lower pane.
     */
    private static final int DEFAULT_VERTICAL_SPACE = 15;
    private static final int DEFAULT_FONT_COLOR = 0xFF878787;
    private static final int DEFAULT_BORDER_COLOR = 0xFFEAEBED;
    private static final int DEFAULT_POINT_COLOR = 0xFF597199;
    private static final int DEFAULT_TIMES_COLOR = 0xFF0000FF;

    private static final int DEFAULT_VOLUME_SURPLUS = 0xFFDD2200;
    private static final int DEFAULT_VOLUME_DEFICIT = 0xFF33AA11;
    private static final int DEFAULT_VOLUME_GRAY = 0xFF8D8D8D;
    public static final int XJD_RED = 2;//现价线、虚拟K线显示红色
    public static final int XJD_GREEN = 4;//现价线、虚拟K线显示绿色
    public static final int XJD_GRAY = 0;//现价线、虚拟K线显示灰色
    private static final int MA5_COLOR = 0xFF1AADCE;
    private static final int MA10_COLOR = 0xFF8BBC21;
    private static final int MA30_COLOR = 0xFF910000;
    private final static int K_COLOR = 0xFFF9D324;
    private final static int D_COLOR = 0xFF00DBFF;
    private final static int J_COLOR = 0xFFF33AFF;
    /**
     * Items the window shifts per drag step; from 50 / to 117 becomes 62 / 129 when at least 12
     * items remain beyond to.
     */
    private static final int MOVE_ITEM_NUM = 12;

    /**
     * Only MODE_SHOW_DATA is public, for callers of setTouchMode; the other modes are switched
     * inside onTouchEvent.
     */
    private static final int MODE_DEFAULT = 0x0001;
    public static final int MODE_SHOW_DATA = 0x0002;
    private static final int MODE_ZOOM = 0x0003;
    private static final int MODE_MOVE = 0x0004;

    private int touchMode = MODE_DEFAULT;

    /**
     * Zoom bounds: widening adds up to 20 items and stops at 195 (68, 88, ... 188, 195); narrowing
     * removes 20 and is refused once the count is 65 or less, so from 68 one step gives 48 and no
     * more.
     */
    private static final int DEFAULT_MIN_ITEM = 65;
    private static final int DEFAULT_MAX_ITEM = 195;
    private static final int DEFAULT_MIDDLE_ITEM = 68;
    /**
     * Slot count the plot width is divided into (hdf) and the spacing base for the five date
     * labels.
     */
    private int showItemNum = DEFAULT_MIDDLE_ITEM;
    /**
     * Also the largest drift allowed for setTouchMode to accept show-data mode.
     */
    private static final int LONGTOUCH_LIMIT = 12; //点种长触发范围
    private int from = 1;  //从第from个数据，从1开始
    /**
     * Together with from, visible 0-based indices are from-1 up to to-1, so to is the exclusive
     * bound of every draw loop.
     */
    private int to;  //到第to个数据
    /**
     * Last horizontal drag delta; positive when the finger moved left, which selects later data.
     */
    private float scrollDest;
    /**
     * Set when a move passes its threshold and cleared after the matching action runs, so each
     * threshold crossing causes one step.
     */
    private boolean isOutLimit;//判断是否超出有效值
    private float oldDist;//两指初始距离
    private int pointerCount;//当前指针数
    private float dist;//两指的实时间距
    /**
     * Display density; scales the font size and the dash length.
     */
    private float screenDensity;
    /**
     * Starts at the width of "00000" and only grows in onPreDraw, so the left label column never
     * shrinks.
     */
    private float fontW;
    private float fontH;
    /**
     * gridW is a fifth of the plot width; gridH is an eleventh of the height left after three
     * vertical spaces, with 8 rows for prices and 3 for the lower pane.
     */
    private float gridW;
    private float gridH;
    private float hdf;// 每个数据项占的宽度
    private int width;
    private int height;
    private int spaceHorizontal;
    private int spaceVertical;
    /**
     * Recomputed by setvalue each frame; a price p maps to y = 30 + (highest - p) * gridH * 8 /
     * (highest - lowest).
     */
    private float highest;
    private float lowest;
    private float mStartX, mTouchX, mStartY, mTouchY;
    /**
     * The indicator lists below are parallel to this list: entry i of each belongs to candle i.
     */
    private ArrayList<KChartsEntity> kCharts = new ArrayList<>();
    private ArrayList<MAEntity> kmas = new ArrayList<>();
    private ArrayList<VOLEntity> kvols = new ArrayList<>();
    private ArrayList<KDJEntity> kkdjs = new ArrayList<>();
    private ArrayList<BOLLINGEREntity> kbollingers = new ArrayList<>();
    private ArrayList<MACDEntity> kmacds = new ArrayList<>();
    public static final int TYPE_KDATE = 1;
    public static final int TYPE_SELTIME = 2;
    /**
     * Picks the candle branch in drawCandle and the bar colouring in drawVolume.
     */
    private int lineType = TYPE_KDATE;
    /**
     * Five date labels, one under the middle of each grid column.
     */
    private String[] tDate = new String[]{"", "", "", "", ""};
    /**
     * Price labels at highest, three quarter points and lowest.
     */
    private String[] tPrice = new String[5];
    /**
     * Largest visible volume formatted for display, with its unit string in tUnit.
     */
    private String tVolume;
    private String tUnit;
    private boolean isShowTitle = true;
    /**
     * Lower pane selector: 1 draws KDJ, 3 volume, 4 MACD; other values leave the pane empty.
     */
    private int indexType = 3;
    private int indexMa = 1;// 1 为 MA，2 为 BOLL
    /**
     * Value ranges of the overlays and indicators over the visible window, filled by setvalue.
     */
    private float maH = 0;
    private float maL = 0;
    private float kdjH;
    private float kdjL;
    private float bollL;
    private float bollH;
    private float macdH;
    private float macdL;
    /**
     * Largest visible volume; the full height of the lower pane represents it.
     */
    private float upvolume;

    /**
     * showData gets the candle and MA entry under the crosshair; isShowData(true) is sent when
     * setTouchMode enters show mode and false on finger up or cancel.
     */
    public interface DataListen {
        void showData(KChartsEntity kcharts, MAEntity ma);

        void isShowData(boolean ishow);
    }

    private DataListen dataListen;

    /**
     * All three constructors call init so density and font metrics are ready before the first
     * draw.
     */
    public KChartView(Context context) {
        super(context);
        init();
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getSize() {
        if (kCharts == null)
            return 0;
        return kCharts.size();
    }

    /**
     * The listener is invoked directly by onTouchEvent, setTouchMode and calculationValue, so it
     * needs to be set before touch input arrives.
     */
    public void setDataLinten(DataListen dataListen) {
        this.dataListen = dataListen;
    }

    /**
     * Reads the current view size and derives layout sizes; runs after setvalue because it
     * measures the tPrice and tVolume strings that setvalue produces. Example: width 1080,
     * spaceHorizontal 100, showItemNum 68 gives gridW 196 and hdf about 14.41.
     */
    private void onPreDraw() {
        width = getWidth();
        height = getHeight();
        // Only when titles are shown are labels drawn left of the grid, so only then the column
        // widens to fit the widest label.
        if (isShowTitle) {
            Paint paint = new Paint();
            paint.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
            for (String str : tPrice) {
                if (str != null) {
                    float length = paint.measureText(str);
                    if (length > fontW) {
                        fontW = length;
                    }
                }
            }
            if (tVolume != null) {
                float length = paint.measureText(tVolume);
                if (length > fontW) {
                    fontW = length;
                }
            }
            spaceHorizontal = (int) (getPaddingLeft() + fontW);
        } else {
            spaceHorizontal = getPaddingLeft();
        }
        // Top inset used as the vertical extent of the crosshair line.
        spaceVertical = (int) (getPaddingTop() + fontH);

        gridW = (width - spaceHorizontal - DEFAULT_RIGHT_SPACE) / 5.0f;
        // Example: height 900 and spaceVertical 40 give gridH (900 - 120) / 11, about 70.9.
        gridH = (height - spaceVertical * 3) / 11.0f;
        hdf = (width - spaceHorizontal - DEFAULT_RIGHT_SPACE) / (float) showItemNum;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Forces anti-aliasing and bitmap filtering on every paint drawn to this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Order matters: setvalue builds ranges and label strings, onPreDraw sizes the layout from
        // them, and every draw method reads both.
        setvalue();
        onPreDraw();
        drawGrid(canvas);
        drawCandle(canvas);
        drawVolume(canvas);
        drawTitle(canvas);
        drawPointLine(canvas);

    }

    /**
     * Computes the visible price range, largest volume, overlay and indicator ranges and all label
     * strings for the window from..to. Overlay ranges are merged into the price range only for the
     * overlay that indexMa selects.
     */
    private void setvalue() {
        if (kCharts == null || kCharts.size() == 0)
            return;
        // The first visible item seeds highest, lowest and upvolume. This is why the following
        // price scan starts at from-1+1.
        KChartsEntity maxKEntity = kCharts.get(from - 1);
        highest = maxKEntity.getHighprice();
        lowest = maxKEntity.getLowprice();
        upvolume = maxKEntity.getVolumetoday();
        // Items per date column; label i comes from the middle of column i. With showItemNum 68
        // and from 1, timeper is 13 and indices 6, 19, 32, 45 and 58 are used.
        int timeper = showItemNum / 5;
        for (int i = 0; i < 5; i++) {
            int z = (int) (from - 1 + timeper * (i + 0.5f));
            // When the index falls past the window, the first label takes the middle item of the
            // whole list and the rest are blanked; dates shorter than 8 characters or null leave
            // the previous label in place.
            if (z < to) {
                String tradeDate = kCharts.get(z).getTradedate();
                if (tradeDate != null && tradeDate.length() >= 8)
                    tDate[i] = tradeDate.substring(0, 4) + "-" + tradeDate.substring(4, 6) + "-" + tradeDate.substring(6, 8);
            } else {
                if (i == 0) {
                    String tradeDate = kCharts.get(kCharts.size() / 2).getTradedate();
                    if (tradeDate != null && tradeDate.length() >= 8)
                        tDate[i] = tradeDate.substring(0, 4) + "-" + tradeDate.substring(4, 6) + "-" + tradeDate.substring(6, 8);
                } else {
                    tDate[i] = "";
                }
            }
        }
        for (int i = from - 1 + 1; i < to; i++) {
            KChartsEntity maxKEntity1 = kCharts.get(i);
            if (maxKEntity1.getHighprice() > highest) {
                highest = maxKEntity1.getHighprice();
            }
            // Zero or negative low prices are ignored so they cannot pull the scale down.
            if (maxKEntity1.getLowprice() > 0 && maxKEntity1.getLowprice() < lowest) {
                lowest = maxKEntity1.getLowprice();
            }
            if (maxKEntity1.getVolumetoday() > upvolume) {
                upvolume = maxKEntity1.getVolumetoday();
            }
        }
        // Items marked "g" or "r" get arrow markers drawn outside the candle, so the range grows
        // by a third of the span to fit them. Example: highest 12, lowest 9 gives tem 1; a "g"
        // item with high 11.5 lifts highest to 12.5.
        if (lineType == TYPE_SELTIME) {
            float tem = (highest - lowest) / 3;
            for (int i = from - 1; i < to; i++) {
                KChartsEntity item = kCharts.get(i);
                if ("g".equals(item.getXjdts())) {
                    float temp = item.getHighprice() + tem;
                    if (temp > highest)
                        highest = temp;
                } else if ("r".equals(item.getXjdts())) {
                    float temp = item.getLowprice() - tem;
                    if (temp < lowest)
                        lowest = temp;
                }
            }
        }
        // Seeds maH and maL from the first MA value after the first visible item that is neither
        // 244 nor 0, checking ma1, then ma2, then ma3. If none qualifies, both keep their values
        // from the previous frame.
        for (int i = from - 1 + 1; i < to && i < kmas.size(); i++) {
            if (kmas.get(i).getMa1() != 244 && kmas.get(i).getMa1() != 0) {
                maH = kmas.get(i).getMa1();
                maL = kmas.get(i).getMa1();
                break;
            } else if (kmas.get(i).getMa2() != 244 && kmas.get(i).getMa2() != 0) {
                maH = kmas.get(i).getMa2();
                maL = kmas.get(i).getMa2();
                break;
            } else if (kmas.get(i).getMa3() != 244 && kmas.get(i).getMa3() != 0) {
                maH = kmas.get(i).getMa3();
                maL = kmas.get(i).getMa3();
                break;
            }
        }
        // Widens the MA range; absent values (244 or 0) are replaced by the current maH, which
        // cannot raise the maximum or lower the minimum.
        for (int i = from - 1; i < to && i < kmas.size(); i++) {
            float maH1 = maH, maH2 = maH, maH3 = maH;
            if (kmas.get(i).getMa1() != 244 && kmas.get(i).getMa1() != 0.0) {
                maH1 = kmas.get(i).getMa1();
            }
            if (kmas.get(i).getMa2() != 244 && kmas.get(i).getMa2() != 0.0) {
                maH2 = kmas.get(i).getMa2();
            }
            if (kmas.get(i).getMa3() != 244 && kmas.get(i).getMa3() != 0.0) {
                maH3 = kmas.get(i).getMa3();
            }
            maH = Math.max(Math.max(maH1, maH2), Math.max(maH, maH3));
            maL = Math.min(Math.min(maH1, maH2), Math.min(maL, maH3));
        }
        // Same seeding as for MA, using upper, middle and lower bands.
        for (int i = from - 1 + 1; i < to && i < kbollingers.size(); i++) {
            if (kbollingers.get(i).getUpper() != 244 && kbollingers.get(i).getUpper() != 0) {
                bollH = kbollingers.get(i).getUpper();
                bollL = kbollingers.get(i).getUpper();
                break;
            } else if (kbollingers.get(i).getMiddle() != 244 && kbollingers.get(i).getMiddle() != 0) {
                bollH = kbollingers.get(i).getMiddle();
                bollL = kbollingers.get(i).getMiddle();
                break;
            } else if (kbollingers.get(i).getLower() != 244 && kbollingers.get(i).getLower() != 0) {
                bollH = kbollingers.get(i).getLower();
                bollL = kbollingers.get(i).getLower();
                break;
            }
        }
        for (int i = from - 1; i < to && i < kbollingers.size(); i++) {
            float maH1 = bollH, maH2 = bollH, maH3 = bollH;
            if (kbollingers.get(i).getUpper() != 244 && kbollingers.get(i).getUpper() != 0.0) {
                maH1 = kbollingers.get(i).getUpper();
            }
            if (kbollingers.get(i).getMiddle() != 244 && kbollingers.get(i).getMiddle() != 0.0) {
                maH2 = kbollingers.get(i).getMiddle();
            }
            if (kbollingers.get(i).getLower() != 244 && kbollingers.get(i).getLower() != 0.0) {
                maH3 = kbollingers.get(i).getLower();
            }
            bollH = Math.max(Math.max(maH1, maH2), Math.max(bollH, maH3));
            bollL = Math.min(Math.min(maH1, maH2), Math.min(bollL, maH3));
        }

        // A zero minimum is not allowed to lower the price floor.
        if (indexMa == 1) {
            if (highest < maH) {
                highest = maH;
            }
            if (maL != 0) {
                if (lowest > maL) {
                    lowest = maL;
                }
            }
        } else if (indexMa == 2) {
            if (highest < bollH) {
                highest = bollH;
            }
            if (bollL != 0) {
                if (lowest > bollL) {
                    lowest = bollL;
                }
            }
        }
        // At most two decimals, with no trailing zeros.
        DecimalFormat format = new DecimalFormat("#.##");
        StringBuilder builder = new StringBuilder();
        tUnit = getContext().getString(R.string.shou);
        try {
            // Picks the unit by size: 5000 shows "5000" with shou, 23456 shows "2.35" with
            // wanshou, 123456789 shows "1.23" with yishou.
            float vol = Float.valueOf(String.valueOf(upvolume));
            if (vol < 10000) {
                builder.append((int) vol);
                tUnit = getContext().getString(R.string.shou);
            } else if (vol < 100000000) {
                builder.append(format.format(vol / 10000.0f));
                tUnit = getContext().getString(R.string.wanshou);
            } else {
                builder.append(format.format(vol / 100000000.0f));
                tUnit = getContext().getString(R.string.yishou);
            }

        } catch (Exception e) {
            builder.append("");
        }

        tVolume = builder.toString();
        if (tUnit == null) {
            tUnit = "";
        }
        // Example: highest 12 and lowest 8 give labels 12, 11, 10, 9, 8.
        tPrice[0] = format.format(highest);
        tPrice[1] = format.format((lowest + highest * 3) / 4.0f);
        tPrice[2] = format.format((lowest + highest) / 2.0f);
        tPrice[3] = format.format((lowest * 3 + highest) / 4.0f);
        tPrice[4] = format.format(lowest);
        // Starting both at zero keeps zero inside the range; the range is then made symmetric,
        // e.g. 0.5 and -0.2 become 0.5 and -0.5, so zero sits mid-pane.
        macdL = 0.0f;
        macdH = 0.0f;
        for (int i = from - 1; i < to && i < kmacds.size(); i++) {

            macdH = Math.max(Math.max(kmacds.get(i).getDea(), kmacds.get(i).getDif()), Math.max(macdH, kmacds.get(i).getMacd()));
            macdL = Math.min(Math.min(kmacds.get(i).getDea(), kmacds.get(i).getDif()), Math.min(macdL, kmacds.get(i).getMacd()));
        }
        if (Math.abs(macdH) > Math.abs(macdL)) {
            macdL = -macdH;
        } else {
            macdH = Math.abs(macdL);
        }
        // KDJ range also starts at zero, so zero is always inside it.
        kdjL = 0.0f;
        kdjH = 0.0f;
        for (int i = from - 1; i < to && i < kkdjs.size(); i++) {
            kdjH = Math.max(Math.max(kkdjs.get(i).getD(), kkdjs.get(i).getK()), Math.max(kdjH, kkdjs.get(i).getJ()));
            kdjL = Math.min(Math.min(kkdjs.get(i).getD(), kkdjs.get(i).getK()), Math.min(kdjL, kkdjs.get(i).getJ()));
        }

    }

    /**
     * Draws one candle per visible item and then the overlay lines selected by indexMa.
     */
    private void drawCandle(Canvas canvas) {
        if (kCharts == null || kCharts.size() == 0)
            return;
        Paint paint = new Paint();
        Paint paints = new Paint();
        paints.setStrokeWidth(2.0f);
        paints.setColor(Color.BLUE);
        // Pixels per price unit over 8 grid rows. Example: gridH 70 and range 4 give 140, so price
        // 11 with highest 12 lands at y 170. The offset 30 equals twice DEFAULT_VERTICAL_SPACE, so
        // highest lines up with the first dashed grid line.
        float parth = gridH * 8 / (highest - lowest);
        if (lineType == TYPE_KDATE) {
            for (int i = from - 1; i < to && i < kCharts.size(); i++) {
                KChartsEntity item = kCharts.get(i);
                float open = item.getOpenprice();
                float close = item.getCloseprice();
                float high = item.getHighprice();
                float low = item.getLowprice();
                // The first visible item takes slot 0; the body fills 80% of the slot and the wick
                // runs through its centre.
                float left = (hdf * (i - from + 1) + spaceHorizontal);
                float right = (left + hdf * 0.8f);
                float Hside = (left + right) / 2;
                float topOpen = 30 + (highest - open) * parth;
                float bottomClose = 30 + (highest - close) * parth;
                float top = 30 + (highest - high) * parth;
                float bottom = 30 + (highest - low) * parth;

                // Rising candles put the close y (smaller) as rect top; falling ones swap them; a
                // flat candle becomes a horizontal line coloured against the previous close.
                if (close > open) {
                    paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    canvas.drawRect(left, bottomClose, right, topOpen, paint);
                    canvas.drawLine(Hside, bottom, Hside, top, paint);
                } else if (close < open) {
                    paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    canvas.drawRect(left, topOpen, right, bottomClose, paint);
                    canvas.drawLine(Hside, top, Hside, bottom, paint);
                } else {
                    if (open > item.getPreclose())
                        paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    else
                        paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    canvas.drawLine(left, topOpen, right, topOpen, paint);
                    canvas.drawLine(Hside, top, Hside, bottom, paint);
                }
            }
        } else { //分时图
            // Caps the loop when to exceeds the list size.
            int index = Math.min(to, kCharts.size());
            for (int i = from - 1; i < index; i++) {
                KChartsEntity item = kCharts.get(i);
                float open = item.getOpenprice();
                float close = item.getCloseprice();
                float high = item.getHighprice();
                float low = item.getLowprice();
                float left = (hdf * (i - from + 1) + spaceHorizontal);
                float right = (left + hdf * 0.8f);
                float Hside = (left + right) / 2;
                float topOpen = 30 + (highest - open) * parth;
                float bottomClose = 30 + (highest - close) * parth;
                float top = 30 + (highest - high) * parth;
                float bottom = 30 + (highest - low) * parth;
                // Reset every item because the marker step below sets the width to 6.
                paint.setStrokeWidth(2.0f);
                // The xjd code overrides colour: red and green rising candles are hollow with the
                // wick split around the body, falling ones filled; gray ones are always filled.
                // Other codes fall back to the TYPE_KDATE colouring.
                if (item.getXjd() == XJD_RED) {
                    paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    if (open == close) {
                        canvas.drawLine(left, topOpen, right, topOpen, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    } else if (close > open) {
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(left, bottomClose, right, topOpen, paint);
                        canvas.drawLine(Hside, top, Hside, bottomClose, paint);
                        canvas.drawLine(Hside, topOpen, Hside, bottom, paint);
                    } else {
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(left, topOpen, right, bottomClose, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    }
                } else if (item.getXjd() == XJD_GREEN) {
                    paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    if (open == close) {
                        canvas.drawLine(left, topOpen, right, topOpen, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    } else if (close > open) {
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(left, bottomClose, right, topOpen, paint);
                        canvas.drawLine(Hside, top, Hside, bottomClose, paint);
                        canvas.drawLine(Hside, topOpen, Hside, bottom, paint);
                    } else {
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(left, topOpen, right, bottomClose, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    }
                } else if (item.getXjd() == XJD_GRAY) {
                    paint.setColor(DEFAULT_VOLUME_GRAY);
                    paint.setStyle(Paint.Style.FILL);
                    if (open == close) {
                        canvas.drawLine(left, topOpen, right, topOpen, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    } else {
                        canvas.drawRect(left, topOpen, right, bottomClose, paint);
                        canvas.drawLine(Hside, top, Hside, bottom, paint);
                    }
                } else if (close > open) {
                    paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    canvas.drawRect(left, bottomClose, right, topOpen, paint);
                    canvas.drawLine(Hside, bottom, Hside, top, paint);
                } else if (close < open) {
                    paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    canvas.drawRect(left, topOpen, right, bottomClose, paint);
                    canvas.drawLine(Hside, top, Hside, bottom, paint);
                } else {
                    if (open > item.getPreclose()) {
                        paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    } else {
                        paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    }
                    canvas.drawLine(left, topOpen, right, topOpen, paint);
                    canvas.drawLine(Hside, top, Hside, bottom, paint);
                }
                // "r" draws a shaft 30 px below the low with an upward triangle at its top; "g"
                // draws one above the high with a downward triangle at its bottom.
                paint.setStrokeWidth(6f);
                paint.setStyle(Paint.Style.FILL);
                if ("r".equals(item.getXjdts())) {
                    paint.setColor(DEFAULT_VOLUME_SURPLUS);
                    bottom += 30;
                    canvas.drawLine(Hside, bottom, Hside, bottom + 30, paint);
                    Path pathsan = new Path();
                    pathsan.reset();
                    pathsan.moveTo(Hside, bottom - 8);
                    pathsan.lineTo(Hside - 10, bottom + 10);
                    pathsan.lineTo(Hside + 10, bottom + 10);
                    pathsan.close();
                    canvas.drawPath(pathsan, paint);
                } else if ("g".equals(item.getXjdts())) {
                    paint.setColor(DEFAULT_VOLUME_DEFICIT);
                    top -= 30;
                    canvas.drawLine(Hside, top, Hside, top - 30, paint);
                    Path pathsan = new Path();
                    pathsan.reset();
                    pathsan.moveTo(Hside, top + 8);
                    pathsan.lineTo(Hside - 10, top - 10);
                    pathsan.lineTo(Hside + 10, top - 10);
                    pathsan.close();
                    canvas.drawPath(pathsan, paint);
                }
            }
        }

        // Each segment joins item i to item i + 1 at slot left edges; a segment is skipped only
        // when an endpoint equals 244. The bound size - 1 keeps i + 1 valid.
        if (indexMa == 1) {
            if (kmas == null || kmas.size() == 0)
                return;
            for (int i = from - 1; i < to && i < kmas.size() - 1; i++) {
                if (kmas.get(i).getMa1() != 244 && kmas.get(i + 1).getMa1() != 244) {
                    paints.setColor(MA5_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - kmas.get(i).getMa1()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - kmas.get(i + 1).getMa1()) * parth, paints);
                }
                if (kmas.get(i).getMa2() != 244 && kmas.get(i + 1).getMa2() != 244) {
                    paints.setColor(MA10_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - kmas.get(i).getMa2()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - kmas.get(i + 1).getMa2()) * parth, paints);
                }
                if (kmas.get(i).getMa3() != 244 && kmas.get(i + 1).getMa3() != 244) {
                    paints.setColor(MA30_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - kmas.get(i).getMa3()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - kmas.get(i + 1).getMa3()) * parth, paints);
                }

            }
        } else if (indexMa == 2) {
            if (kbollingers == null || kbollingers.size() == 0)
                return;
            Paint paintss = new Paint();
            // Bollinger bands reuse the three MA colours for upper, middle and lower.
            for (int i = from - 1; i < to - 1 && i < kbollingers.size() - 1; i++) {
                BOLLINGEREntity MA = kbollingers.get(i);
                BOLLINGEREntity MA1 = kbollingers.get(i + 1);
                if (MA.getUpper() != 244 && MA1.getUpper() != 244) {
                    paintss.setColor(MA5_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - kbollingers.get(i).getUpper()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - MA1.getUpper()) * parth, paintss);
                }
                if (MA.getMiddle() != 244 && MA1.getMiddle() != 244) {
                    paintss.setColor(MA10_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - MA.getMiddle()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - MA1.getMiddle()) * parth, paintss);
                }
                if (MA.getLower() != 244 && MA1.getLower() != 244) {
                    paintss.setColor(MA30_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), 30 + (highest - MA.getLower()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1),
                            30 + (highest - MA1.getLower()) * parth, paintss);
                }

            }
        }

    }

    /**
     * The lower pane spans 3 gridH ending DEFAULT_VERTICAL_SPACE above the bottom; each value maps
     * down from its top edge.
     */
    private void drawVolume(Canvas canvas) {
        if (kCharts == null || kCharts.size() == 0)
            return;
        switch (indexType) {
            case 1: //KDJ
                Paint paints = new Paint();
                // Pixels per KDJ unit across the 3 lower rows.
                float parth = gridH * 3 / (kdjH - kdjL);
                for (int i = from - 1; i < to - 1 && i < kkdjs.size(); i++) {
                    paints.setColor(D_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i).getD()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i + 1).getD()) * parth, paints);
                    paints.setColor(K_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i).getK()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i + 1).getK()) * parth, paints);
                    paints.setColor(J_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i).getJ()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (kdjH - kkdjs.get(i + 1).getJ()) * parth, paints);

                }
                break;
            case 3: //成交量
                Paint pain = new Paint();
                // Bars run from the value down to the pane bottom. Example: upvolume 1000 and
                // gridH 70 give 0.21 px per unit, so volume 500 starts 105 px below the pane top.
                parth = gridH * 3 / (upvolume);
                int index = Math.min(to, kCharts.size());
                if (lineType == TYPE_KDATE) {
                    for (int i = from - 1; i < index; i++) {
                        if (kCharts.get(i).getCloseprice() > kCharts.get(i).getOpenprice()) {
                            pain.setColor(DEFAULT_VOLUME_SURPLUS);
                        } else {
                            pain.setColor(DEFAULT_VOLUME_DEFICIT);
                        }
                        canvas.drawRect(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (upvolume - kCharts.get(i).getVolumetoday()) * parth, spaceHorizontal + hdf * (i - from + 1 + 0.8f), height - DEFAULT_VERTICAL_SPACE, pain);
                    }
                } else { //分时图
                    // Only the last visible item turns gray, and only when its xjd code is gray;
                    // the others follow close versus open, with flat candles in the deficit
                    // colour.
                    index -= 1;
                    float xjd = kCharts.get(index).getXjd();
                    int size = Math.min(to, kCharts.size());
                    for (int i = from - 1; i < size; i++) {
                        if (i == index && xjd == XJD_GRAY) {//现价线为灰色
                            pain.setColor(DEFAULT_VOLUME_GRAY);
                        } else {
                            if (kCharts.get(i).getCloseprice() > kCharts.get(i).getOpenprice()) {
                                pain.setColor(DEFAULT_VOLUME_SURPLUS);
                            } else {
                                pain.setColor(DEFAULT_VOLUME_DEFICIT);
                            }
                        }
                        canvas.drawRect(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (upvolume - kCharts.get(i).getVolumetoday()) * parth, spaceHorizontal + hdf * (i - from + 1 + 0.8f), height - DEFAULT_VERTICAL_SPACE, pain);
                    }
                }
                break;
            case 4://MACD
                Paint paints2 = new Paint();
                // With the symmetric range, macdH * parth is the zero line; each histogram bar
                // runs from it to the value at the slot left edge.
                parth = gridH * 3 / (macdH - macdL);
                for (int i = from - 1; i < to - 1 && i < kmacds.size(); i++) {
                    paints2.setColor(D_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i).getDea()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i + 1).getDea()) * parth, paints2);
                    paints2.setColor(K_COLOR);
                    canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i).getDif()) * parth, spaceHorizontal + hdf * (i + 1 - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i + 1).getDif()) * parth, paints2);
                    if (kmacds.get(i).getMacd() >= 0) {

                        paints2.setColor(DEFAULT_VOLUME_SURPLUS);
                        canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + macdH * parth, spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i).getMacd()) * parth, paints2);
                    } else {
                        paints2.setColor(DEFAULT_VOLUME_DEFICIT);
                        canvas.drawLine(spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + (macdH - kmacds.get(i).getMacd()) * parth, spaceHorizontal + hdf * (i - from + 1), height - gridH * 3 - DEFAULT_VERTICAL_SPACE + macdH * parth, paints2);
                    }

                }
                break;
        }

    }

    /**
     * Solid border at 15, dashed lines at 30 and every 2 gridH down to 30 + 8 gridH (the highest
     * and lowest price positions), solid lines bounding both panes, and six vertical lines at
     * gridW steps drawn separately in each pane.
     */
    private void drawGrid(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(DEFAULT_BORDER_COLOR);
        paint.setStrokeWidth(2.0f);
        Paint paintss = new Paint();
        paintss.setColor(DEFAULT_BORDER_COLOR);
        paintss.setStrokeWidth(2.0f);
        paintss.setAntiAlias(true);
        paintss.setStyle(Paint.Style.STROKE);
        // Dash and gap both 3.5 dp, starting one pixel into the pattern.
        paintss.setPathEffect(new DashPathEffect(new float[]{3.5f * screenDensity, 3.5f * screenDensity, 3.5f * screenDensity, 3.5f * screenDensity}, 1));
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE * 2, paintss);
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + gridH * 2, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE * 2 + gridH * 2, paintss);
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + gridH * 4, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE * 2 + gridH * 4, paintss);
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + gridH * 6, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE * 2 + gridH * 6, paintss);
        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + gridH * 8, width + DEFAULT_RIGHT_SPACE, DEFAULT_VERTICAL_SPACE * 2 + gridH * 8, paintss);
        canvas.drawLine(spaceHorizontal, gridH * 8 + DEFAULT_MIDDLE_SPACE, width + DEFAULT_RIGHT_SPACE, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal, height - DEFAULT_VERTICAL_SPACE - gridH * 3, width + DEFAULT_RIGHT_SPACE, height - DEFAULT_VERTICAL_SPACE - gridH * 3, paint);
        canvas.drawLine(spaceHorizontal, height - DEFAULT_VERTICAL_SPACE, width + DEFAULT_RIGHT_SPACE, height - DEFAULT_VERTICAL_SPACE, paint);

        canvas.drawLine(spaceHorizontal, DEFAULT_VERTICAL_SPACE, spaceHorizontal, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal, height - DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW, DEFAULT_VERTICAL_SPACE, spaceHorizontal + gridW, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal + gridW, height - DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 2, DEFAULT_VERTICAL_SPACE, spaceHorizontal + gridW * 2, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 2, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal + gridW * 2, height - DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 3, DEFAULT_VERTICAL_SPACE, spaceHorizontal + gridW * 3, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 3, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal + gridW * 3, height - DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 4, DEFAULT_VERTICAL_SPACE, spaceHorizontal + gridW * 4, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 4, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal + gridW * 4, height - DEFAULT_VERTICAL_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 5, DEFAULT_VERTICAL_SPACE, spaceHorizontal + gridW * 5, gridH * 8 + DEFAULT_MIDDLE_SPACE, paint);
        canvas.drawLine(spaceHorizontal + gridW * 5, height - DEFAULT_VERTICAL_SPACE - gridH * 3, spaceHorizontal + gridW * 5, height - DEFAULT_VERTICAL_SPACE, paint);
    }

    /**
     * Draws the crosshair only in MODE_SHOW_DATA. Slot x under the finger must be at least 1 and
     * map to an existing item. Example: spaceHorizontal 100, hdf 14, touch at 250 give x 10, item
     * from + 9 and line x 246. The horizontal line sits at the body top: close if rising, else
     * open.
     */
    private void drawPointLine(Canvas canvas) {
        if (touchMode == MODE_SHOW_DATA) {
            if (mTouchX >= spaceHorizontal && mTouchX <= width + DEFAULT_RIGHT_SPACE) {
                int x = (int) ((mTouchX - spaceHorizontal) / hdf);
                if (x >= 1 && from + x - 1 < kCharts.size()) {
                    float lengthx = spaceHorizontal + hdf * x + (hdf / 2f) - 1;
                    if (x > kCharts.size()) {
                        lengthx = spaceHorizontal + hdf * kCharts.size();
                        x = kCharts.size();
                    }
                    if (x == 0) {
                        return;
                    }

                    Paint paint = new Paint();
                    paint.setColor(DEFAULT_POINT_COLOR);
                    canvas.drawLine(lengthx, spaceVertical, lengthx, height - spaceVertical, paint);
                    float parth = gridH * 8 / (highest - lowest);
                    KChartsEntity item = kCharts.get(from + x - 1);
                    float lenghty;
                    if (item.getCloseprice() > item.getOpenprice()) {
                        lenghty = 30 + (highest - kCharts.get(from + x - 1).getCloseprice()) * parth;
                    } else {
                        lenghty = 30 + (highest - kCharts.get(from + x - 1).getOpenprice()) * parth;
                    }
                    canvas.drawLine(spaceHorizontal, lenghty, width + DEFAULT_RIGHT_SPACE, lenghty, paint);
                    paint.setStrokeWidth(7.0f);
                    canvas.drawPoint(lengthx, lenghty, paint);
                    calculationValue(x);
                }
            }
        }
    }

    /**
     * Forwards the candle and MA entry at the same index; nothing is sent when the MA list is
     * shorter.
     */
    private void calculationValue(int position) {
        int zj = position + from - 1;
        if (position >= 0 && position < kCharts.size() && zj < kCharts.size() && zj < kmas.size()) {
            dataListen.showData(kCharts.get(from + position - 1), kmas.get(from + position - 1));
        }
    }

    /**
     * Dates sit 22 px above the lower pane, centred on each column by half the width of the first
     * date. Price labels are right-aligned against the grid; the lower-pane label follows
     * indexType, with KDJ and MACD shown as raw float strings. Without titles, only top and bottom
     * prices and volume with unit are drawn inside the grid.
     */
    private void drawTitle(Canvas canvas) {
        if (kCharts == null || kCharts.size() == 0)
            return;
        Paint paint = new Paint();
        paint.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
        paint.setColor(DEFAULT_FONT_COLOR);

        float tdfontwith = (paint.measureText(tDate[0]) / 2);
        canvas.drawText(tDate[0], spaceHorizontal + gridW / 2 - tdfontwith, height - DEFAULT_VERTICAL_SPACE - gridH * 3 - 22 + fontH / 2, paint);
        canvas.drawText(tDate[1], spaceHorizontal + gridW * 1.5f - tdfontwith, height - DEFAULT_VERTICAL_SPACE - gridH * 3 - 22 + fontH / 2, paint);
        canvas.drawText(tDate[2], spaceHorizontal + gridW * 2.5f - tdfontwith, height - DEFAULT_VERTICAL_SPACE - gridH * 3 - 22 + fontH / 2, paint);
        canvas.drawText(tDate[3], spaceHorizontal + gridW * 3.5f - tdfontwith, height - DEFAULT_VERTICAL_SPACE - gridH * 3 - 22 + fontH / 2, paint);
        canvas.drawText(tDate[4], spaceHorizontal + gridW * 4.5f - tdfontwith, height - DEFAULT_VERTICAL_SPACE - gridH * 3 - 22 + fontH / 2, paint);
        if (isShowTitle) {
            canvas.drawText(tPrice[0], spaceHorizontal - paint.measureText(tPrice[0]), DEFAULT_VERTICAL_SPACE * 2 + fontH, paint);
            canvas.drawText(tPrice[1], spaceHorizontal - paint.measureText(tPrice[1]), DEFAULT_VERTICAL_SPACE * 2 + gridH * 2 + fontH / 2, paint);
            canvas.drawText(tPrice[2], spaceHorizontal - paint.measureText(tPrice[2]), DEFAULT_VERTICAL_SPACE * 2 + gridH * 4 + fontH / 2, paint);
            canvas.drawText(tPrice[3], spaceHorizontal - paint.measureText(tPrice[3]), DEFAULT_VERTICAL_SPACE * 2 + gridH * 6 + fontH / 2, paint);
            canvas.drawText(tPrice[4], spaceHorizontal - paint.measureText(tPrice[4]), DEFAULT_VERTICAL_SPACE * 2 + gridH * 8, paint);
            float length = 0;
            switch (indexType) {
                case 1:
                    String kdjH1 = String.valueOf(kdjH);
                    String kdjL1 = String.valueOf(kdjL);
                    length = paint.measureText(kdjH1);
                    canvas.drawText(kdjH1, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE - gridH * 3 + fontH, paint);
                    length = paint.measureText(kdjL1);
                    canvas.drawText(kdjL1, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE, paint);
                    break;
                case 3:
                    length = paint.measureText(tVolume);
                    canvas.drawText(tVolume, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE - gridH * 3 + fontH, paint);
                    length = paint.measureText(tUnit);
                    canvas.drawText(tUnit, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE, paint);
                    break;
                case 4:
                    String macdhr = String.valueOf(macdH);
                    String macdldr = String.valueOf(macdL);
                    length = paint.measureText(macdhr);
                    canvas.drawText(macdhr, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE - gridH * 3 + fontH, paint);
                    length = paint.measureText(macdldr);
                    canvas.drawText(macdldr, spaceHorizontal - length, height - DEFAULT_VERTICAL_SPACE, paint);
                    break;
            }
        } else {
            canvas.drawText(tPrice[0], spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + fontH, paint);
            canvas.drawText(tPrice[4], spaceHorizontal, DEFAULT_VERTICAL_SPACE * 2 + gridH * 8, paint);
            canvas.drawText(tVolume + tUnit, spaceHorizontal, height - DEFAULT_VERTICAL_SPACE - gridH * 3 + fontH + 5, paint);
        }
    }

    /**
     * Measures fonts once: fontH is the bounds bottom plus the height of "T", and fontW starts at
     * the width of "00000".
     */
    private void init() {
        setBackgroundColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        screenDensity = this.getResources().getDisplayMetrics().density;
        paint.setTextSize(DEFAULT_FONT_SIZE * screenDensity);
        Rect textBounds = new Rect();
        paint.getTextBounds("T", 0, 1, textBounds);
        fontW = paint.measureText("00000");
        fontH = textBounds.bottom + textBounds.height();
    }

    /**
     * Tracks pointer count and switches modes; once a mode's threshold is crossed, the matching
     * window change runs once and the flag is cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts from one pointer with the start point recorded for drift
                // checks.
                pointerCount = 1;
                mStartX = mTouchX = event.getX();
                mStartY = mTouchY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    // A second finger turns this into zoom; a horizontal drift beyond
                    // LONGTOUCH_LIMIT that exceeds vertical drift turns it into move. The finger
                    // position keeps being tracked so setTouchMode can check drift.
                    case MODE_DEFAULT:
                        if (pointerCount == 2) {
                            touchMode = MODE_ZOOM;
                        } else {
                            float offsetX = Math.abs(mStartX - event.getX());
                            if (offsetX > LONGTOUCH_LIMIT && offsetX > Math.abs(mStartY - event.getY())) {
                                touchMode = MODE_MOVE;
                            }
                            mTouchX = event.getX();
                            mTouchY = event.getY();
                        }
                        break;
                    case MODE_SHOW_DATA:
                        // Redraws only after the finger crosses half a slot, so the crosshair
                        // moves slot by slot.
                        float r = Math.abs(mTouchX - event.getX());
                        if (r >= hdf / 2) {
                            isOutLimit = true;
                            mTouchX = event.getX();
                            mTouchY = event.getY();
                        }
                        break;
                    case MODE_ZOOM:
                        if (pointerCount != 2) {
                            touchMode = MODE_DEFAULT;
                            break;
                        }
                        // Compared with the last applied distance; each 10 px change is one zoom
                        // step. Example: 200 to 215 gives 15, which shows fewer items.
                        float newDist = spacing(event);
                        dist = newDist - oldDist;
                        if (Math.abs(dist) > 10) {
                            isOutLimit = true;
                            oldDist = newDist;
                        }
                        break;
                    case MODE_MOVE:
                        // Each 25 px of drag triggers one shift, and the baseline moves to the
                        // current finger.
                        scrollDest = mTouchX - event.getX();
                        if (Math.abs(scrollDest) > 25) {
                            isOutLimit = true;
                            mTouchX = event.getX();
                            mTouchY = event.getY();
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Ends any mode, hides the data display and redraws to clear the crosshair.
                pointerCount = 0;
                touchMode = MODE_DEFAULT;
                mStartX = mTouchX = 0;
                mStartY = mTouchY = 0;
                dataListen.isShowData(false);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerCount++;
                // Baseline distance for pinch, measured when the second finger lands.
                oldDist = spacing(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;
                break;
            }
        }
        // Outside any gesture the event goes to the base View handling.
        if (touchMode == MODE_DEFAULT) {
            return super.onTouchEvent(event);
        }
        if (touchMode == MODE_SHOW_DATA) {
            if (isOutLimit) {
                invalidate();
                isOutLimit = false;
            }
        } else if (touchMode == MODE_MOVE) {
            if (isOutLimit) {
                if (scrollDest >= 0) {//向左滑动
                    reSetMoveData(true);
                } else {//向右滑动
                    reSetMoveData(false);
                }
                isOutLimit = false;
            }
        } else if (touchMode == MODE_ZOOM) {
            if (isOutLimit) {
                if (dist >= 0) {
                    reSetZoomData(false);
                } else {
                    reSetZoomData(true);
                }
                isOutLimit = false;
            }
        }
        return true;
    }

    /**
     * true shows later items: with size 300 and to 280, to becomes 292. If fewer than 12 remain,
     * to jumps to the end and from to size - showItemNum + 1, at least 1. Going back needs more
     * items than slots; from stops at 1 with to at showItemNum.
     */
    private void reSetMoveData(boolean b) {
        if (b) {
            if (kCharts.size() == to) {
                return;
            }
            if (kCharts.size() - to >= MOVE_ITEM_NUM) {
                to += MOVE_ITEM_NUM;
                from += MOVE_ITEM_NUM;
            } else {
                to = kCharts.size();
                from = kCharts.size() - showItemNum + 1 > 1 ? 1 + (kCharts.size() - showItemNum) : 1;
            }
            invalidate();
        } else {
            if (kCharts.size() <= showItemNum) {
                return;
            }
            if (from - MOVE_ITEM_NUM >= 1) {
                this.from -= MOVE_ITEM_NUM;
                to -= MOVE_ITEM_NUM;
            } else {
                from = 1;
                to = showItemNum;
            }
            invalidate();
        }
    }

    /**
     * Widening adds up to 20 items split half to each side, moving any overflow at one edge to the
     * other; from 100 / to 167 with size 200 becomes 90 / 177. Narrowing removes 20 items: 10 from
     * each side, or only the excess when size lies between the new and old counts, the odd item
     * taken from the right. Example: size 60, count 68 to 48 gives from + 6 and to - 6.
     */
    private void reSetZoomData(boolean dist) {// true 增加显示个数，false 减少显示个数
        if (dist) {
            if (showItemNum >= DEFAULT_MAX_ITEM)
                return;
            int size = kCharts.size();
            int add = Math.min(showItemNum + 20, DEFAULT_MAX_ITEM) - showItemNum;
            showItemNum += add;
            int tfrom = from - add / 2 - 1;
            from = Math.max(from - add / 2, 1);
            int tto = to + (add - add / 2) - size;
            to = Math.min(to + (add - add / 2), size);
            if (tto > 0) {//如果to + 10已经超出
                from = Math.max(from - tto, 1);
            }
            if (tfrom < 0) {//如果from-1-10小于0
                to = Math.min(to - tfrom, size);
            }
            invalidate();
        } else {
            if (showItemNum <= DEFAULT_MIN_ITEM)
                return;
            int size = kCharts.size();
            showItemNum = showItemNum - 20;
            if (size > showItemNum) {
                if (size < (showItemNum + 20)) {
                    int m = (size - showItemNum) / 2;
                    if ((size - showItemNum) % 2 == 0) {
                        this.from += m;
                        this.to -= m;
                    } else {
                        this.from += m;
                        this.to -= (m + 1);
                    }
                } else {
                    this.from += 10;
                    this.to -= 10;
                }
            }
            invalidate();
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1, so at least two pointers must be down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setType(int type) {
        lineType = type;
    }

    /**
     * Accepted only with one finger inside the plot that has drifted less than LONGTOUCH_LIMIT on
     * both axes from where it landed; then notifies the listener and redraws.
     */
    public void setTouchMode(int touchMode) {
        if (mTouchX >= spaceHorizontal && mTouchX <= width + DEFAULT_RIGHT_SPACE && pointerCount == 1) {
            if (Math.abs(mStartX - mTouchX) < LONGTOUCH_LIMIT && Math.abs(mStartY - mTouchY) < LONGTOUCH_LIMIT) {
                this.touchMode = touchMode;
                dataListen.isShowData(true);
                invalidate();
            }
        }

    }

    /**
     * The first call copies the list and shows its last 68 items; 200 items give from 133, to 200.
     * Later calls find the newest local date in the incoming list from its end, update that entry
     * in place and append what follows it; without a match the whole list is appended. from and to
     * are not changed on merges.
     */
    public void setData(List<KChartsEntity> kCharts) {
        if (this.kCharts.isEmpty()) {
            this.kCharts.addAll(kCharts);
            if (this.kCharts.size() > DEFAULT_MIDDLE_ITEM) {
                from = this.kCharts.size() - DEFAULT_MIDDLE_ITEM + 1;
            } else {
                from = 1;
            }
            to = this.kCharts.size();
            return;
        }
        int index = -1;
        KChartsEntity localChartsEntity = this.kCharts.get(this.kCharts.size() - 1);
        for (int i = kCharts.size() - 1; i >= 0; i--) {
            KChartsEntity remoteChartsEntity = kCharts.get(i);
            if (localChartsEntity.getTradedate().equals(remoteChartsEntity.getTradedate())) {
                localChartsEntity.setCloseprice(remoteChartsEntity.getCloseprice());
                localChartsEntity.setHighprice(remoteChartsEntity.getHighprice());
                localChartsEntity.setLowprice(remoteChartsEntity.getLowprice());
                localChartsEntity.setPreclose(remoteChartsEntity.getPreclose());
                localChartsEntity.setOpenprice(remoteChartsEntity.getOpenprice());
                localChartsEntity.setVolumetoday(remoteChartsEntity.getVolumetoday());
                localChartsEntity.setXjd(remoteChartsEntity.getXjd());
                localChartsEntity.setXjdts(remoteChartsEntity.getXjdts());
                index = i;
                break;
            }
        }
        if (index == kCharts.size() - 1)
            return;
        this.kCharts.addAll(kCharts.subList(index + 1, kCharts.size()));
    }

    /**
     * Replaces the contents; read by the same index as the candles, with no redraw requested.
     */
    public void setMA(List<MAEntity> mas) {
        kmas.clear();
        kmas.addAll(0, mas);
    }

    public void setindexType(int type) {
        this.indexType = type;
    }

    public void setindexMa(int type) {
        this.indexMa = type;
    }

    public void setVOL(List<VOLEntity> vols) {
        kvols.clear();
        kvols.addAll(0, vols);
    }

    public void setKDJ(List<KDJEntity> kdjs) {
        kkdjs.clear();
        kkdjs.addAll(0, kdjs);
    }

    public void setBOLLINGER(List<BOLLINGEREntity> bollinger) {
        kbollingers.clear();
        kbollingers.addAll(0, bollinger);
    }

    public void setMACD(List<MACDEntity> macds) {
        kmacds.clear();
        kmacds.addAll(0, macds);
    }

    /**
     * Hiding titles resets from to 1 and to to 0, so draw loops bounded by to cover no items until
     * to is set again; the item count returns to 68 either way.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
        if (!showTitle) {
            from = 1;
            to = 0;
        }
        showItemNum = DEFAULT_MIDDLE_ITEM;
    }


}
