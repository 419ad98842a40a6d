/*
 * Draws a bar chart of monthly scores on a 0–100 scale, with a logo, horizontal grid lines
 * labelled 100 down to 0, a value above each bar, date labels below and a tooltip for one selected
 * bar. onSizeChanged builds the plot rect and then recomputes bar width and spacing through
 * setData, and every draw step and the touch hit-test read that rect and spacing. A long press
 * shows the tooltip while the finger drags and hides it on release, while a single tap pins it
 * until the next tap. onDraw paints the layers in a fixed order so the tooltip ends up on top.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundScoreMonthBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundScoreMonthView extends View {


  private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint choseTextP;


  /**
   * Index into mList of the bar the tooltip points at; drawSelect clamps it again if the list has
   * since shrunk.
   */
  private int selectIndex;
  private Rect mainRect;
  private final int MAX_SCORE = 100;//100分
  private final int Y_SPAN_COUNT = 5;//5等分
  /**
   * Score step between grid lines: 100 / 5 = 20, so the labels read 100, 80, 60, 40, 20, 0.
   */
  private int span = MAX_SCORE / Y_SPAN_COUNT;
  /**
   * Offset added to a text's top edge to get its baseline, set to 8dp in init.
   */
  private int baseLine;
  private float candleW = 0;//矩形宽度
  private float xSpan = 0;//横向间隔

  private float paddingLeft = 0, paddingRight = 0;//左右间距
  private int dp10 = DisplayUtil.dip2px(10.0);
  private int dp12 = DisplayUtil.dip2px(12.0);
  private int dp8 = DisplayUtil.dip2px(8.0);
  private int dp40 = DisplayUtil.dip2px(40.0);
  private int dp2 = DisplayUtil.dip2px(2.0);
  private int dp3 = DisplayUtil.dip2px(3.0);
  private List<FundScoreMonthBean> mList = new ArrayList<>();
  /**
   * True during a long-press drag; cleared on finger up or cancel, so that tooltip lasts only
   * while the finger is held down.
   */
  private boolean showSelect = false;
  /**
   * True after a single tap; only the next tap or a touch below the plot clears it, so finger up
   * leaves it in place.
   */
  private boolean showClickSelect = false;
  /**
   * Only long press and single tap start a selection; the other callbacks return false because
   * onTouchEvent handles moves itself.
   */
  private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
    @Override
    public void onLongPress(MotionEvent e) {
      showSelect = true;
      onSelectedChange(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      //再次点击时取消选中
      if (showClickSelect) {
        showClickSelect = false;
        invalidate();
        return true;
      }
      showClickSelect = true;
      showSelect = false;
      onSelectedChange(e);
      // onSelectedChange sets showSelect whenever it selects, so it is reset here; otherwise the
      // next gesture's moves would drag the selection without a long press.
      showSelect = false;
      return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
  });
  private Bitmap logoBitmap;
  private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float logoLeft;
  private float logoTop;
  private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * 根据手指的坐标计算选中点下标
   *
   * @param x x点
   * @return 下标
   */
  private int calculateSelectedX(float x) {
    // Bar column under the finger: with left 100, paddingLeft 0, bar 15 and gap 20, x = 160 gives
    // 60 / 35 = 1.71, truncated to bar 1.
    int selectX = (int)((x - mainRect.left - paddingLeft) / (candleW + xSpan));
    // A touch left of the first bar gives a negative or truncated-to-zero result, which maps to
    // bar 0.
    if (selectX <= 0) {
      selectX = 0;
    } else if (selectX >= mList.size()) {
      selectX = mList.size() - 1;
    }
    return selectX;
  }

  /**
   * 绘制柱形
   *
   * @param canvas
   */
  private void drawCandle(Canvas canvas) {
    if (mList.isEmpty()) {
      return;
    }
    // Value labels borrow the bar colour; the text colour is restored after the loop so the axis
    // and date labels keep theirs.
    int color = textPaint.getColor();
    textPaint.setColor(rectPaint.getColor());
    float left = mainRect.left + paddingLeft;
    for (int i = 0; i < mList.size(); i++) {
      int candle = mList.get(i).getZfs();

      float r = left + candleW;
      float top = getYValue(candle);

      canvas.drawRect(left, top, r, mainRect.bottom, rectPaint);

      float t = textPaint.measureText(candle + "");
      // The score sits dp3 above the bar top, centred on the bar by subtracting half its measured
      // width.
      canvas.drawText(candle + "", left + candleW / 2 - t / 2, top - dp3, textPaint);
      left = r + xSpan;

    }
    textPaint.setColor(color);
  }

  /**
   * 绘制网格线及刻度
   *
   * @param canvas
   */
  private void drawGrid(Canvas canvas) {
    // Integer division: a height of 203 gives steps of 40, so the lowest line sits at top + 200.
    int hSpan = mainRect.height() / Y_SPAN_COUNT;
    for (int i = 0; i <= Y_SPAN_COUNT; i++) {
      float y = mainRect.top + hSpan * i;
      canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);
      String s = String.valueOf(MAX_SCORE - span * i);
      // Centres the 10dp label on the grid line by moving up half the text size and then adding
      // the baseline offset.
      float y1 = y - dp10 / 2.0F + baseLine;
      float t = textPaint.measureText(s);
      // Right-aligns the label dp10 left of the plot, inside the left margin kept free by
      // onSizeChanged.
      float x = mainRect.left - t - dp10;
      canvas.drawText(s, x, y1, textPaint);
    }
  }

  private void drawLogo(Canvas canvas) {
    // Drawn first in onDraw, so the grid and bars paint over it.
    canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);

  }

  private void drawSelect(Canvas canvas) {
    if (mList.isEmpty()) {
      return;
    }
    if ((showSelect || showClickSelect)) {
      // The list may have been replaced with fewer items since the bar was picked.
      if (selectIndex >= mList.size()) {
        selectIndex = mList.size() - 1;
      }
      // Light colour for the vertical guide line through the bar centre.
      choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
      float textWidth = DisplayUtil.dip2px(100.0);//初始默认宽度
      FundScoreMonthBean bean = mList.get(selectIndex);
      float cY = getYValue(bean.getZfs());//当前Y坐标
      // Uses the same x stepping as drawCandle, so the guide runs through the middle of the
      // selected bar.
      float centerX = mainRect.left + paddingLeft + selectIndex * (candleW + xSpan) + candleW / 2;
      canvas.drawLine(centerX, mainRect.top, centerX, mainRect.bottom, choseTextP);
      // The 40dp box is centred on the bar top but pushed down to stay inside the plot when the
      // score is near 100.
      float top = cY - dp40 / 2.0F;
      //判断是否超过mainRect.top
      if (top < mainRect.top) {
        top = mainRect.top;
      }
      float bottom = top + dp40;

      Path path = new Path();
      float x;
      float textX;
      // Bars in the left half get the 100dp box on their right, the others on their left, so the
      // box opens toward the wider side.
      if (centerX - mainRect.left < mainRect.width() / 2.0F) {
        x = centerX + dp12;//矩形左边x点
        textX = x + dp12 / 2.0F;//文字左边x点
        // The outline starts 2px beside the bar centre at the bar top, runs to the box edge 8dp
        // above, around the box and back 8dp below; close() rejoins the start, forming a pointed
        // tab aimed at the bar.
        path.moveTo(centerX + 2, cY);
        //左
        path.lineTo(x, cY - dp8);
        path.lineTo(x, top);
        //上
        path.lineTo(x + textWidth, top);
        //右
        path.lineTo(x + textWidth, bottom);
        //下
        path.lineTo(x, bottom);
        //左
        path.lineTo(x, cY + dp8);
      } else {
        x = centerX - dp12 - textWidth;
        textX = x + dp12 / 2.0F;
        path.moveTo(centerX - 2, cY);
        //右
        path.lineTo(x + textWidth, cY - dp8);
        //上
        path.lineTo(x + textWidth, top);
        //左
        path.lineTo(x, top);
        //下
        path.lineTo(x, bottom);
        //右
        path.lineTo(x + textWidth, bottom);
        //右
        path.lineTo(x + textWidth, cY + dp8);
      }
      path.close();
      canvas.drawPath(path, selectPaint);

      choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
      float firstY = top + dp10 + dp8;
      // An empty id, or one equal to the text null, shows 最新 in place of the date.
      if (!TextUtils.isEmpty(bean.getId()) && !"null".equals(bean.getId())) {
        //日期
        canvas.drawText(bean.getRiqi(), textX, firstY, textPaint);
      } else {
        canvas.drawText("最新", textX, firstY, textPaint);
      }
      float secondY = firstY + dp12;
      // A 3dp dot in the bar colour comes before the score, its centre 3dp above the second
      // baseline.
      canvas.drawCircle(textX + dp2, secondY - dp3, dp3, rectPaint);

      int textColor = textPaint.getColor();
      textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
      // The score text is drawn in a dark colour and textPaint is restored afterwards, since the
      // axis and date labels share it.
      canvas.drawText("月度评分:" + bean.getZfs(), textX + dp2 * 3, secondY, textPaint);
      textPaint.setColor(textColor);

    }
  }

  /**
   * 绘制时间线
   *
   * @param canvas
   */
  private void drawTime(Canvas canvas) {
    if (mList == null || mList.isEmpty()) {
      return;
    }
    String s;
    float t;
    float x;
    int size = mList.size();
    // With fewer than 4 bars each gets its own label centred under it, the last one reading 最新.
    if (size < 4) {
      for (int i = 0; i < mList.size(); i++) {
        if (i == mList.size() - 1) {
          s = "最新";
        } else {
          s = mList.get(i).getRiqi();
        }

        t = textPaint.measureText(s);
        x = mainRect.left + paddingLeft + candleW / 2 - t / 2;
        canvas.drawText(s, x + (candleW + xSpan) * i, mainRect.bottom + dp10 + baseLine, textPaint);
      }
    } else {

      // Otherwise four labels sit at thirds of the plot width, each showing the date of the bar
      // that calculateSelectedX finds under that x.
      int space = mainRect.width() / 3;
      for (int i = 0; i < 4; i++) {
        int x1 = mainRect.left + i * space;
        int selectedX = calculateSelectedX(x1);
        s = mList.get(selectedX).getRiqi();
        float t1 = textPaint.measureText(s);
        // The first label is centred on the left edge, the last is right-aligned to the right edge
        // and the middle two are centred on their x.
        if (i == 0) {
          x = mainRect.left;
          t = t1 / 2;
        } else if (i == 3) {
          x = mainRect.right;
          t = t1;
        } else {
          x = mainRect.left + space * i;
          t = t1 / 2;
        }
        canvas.drawText(s, x - t, mainRect.bottom + dp10 + baseLine, textPaint);
      }
    }
  }

  /**
   * 根据某一点的值和该视图的高度。计算Y轴的坐标
   *
   * @param i
   * @return
   */
  private float getYValue(float i) {
    // With a height of 200, rate is 2, so a score of 75 maps to bottom - 150; 100 maps to the top
    // and 0 to the bottom.
    float rate = mainRect.height() / (float) MAX_SCORE;//每一个单位的跨度
    return mainRect.bottom - rate * i;
  }

  /**
   * Called from each constructor to load the logo and set up the paints; anything that depends on
   * width waits for onSizeChanged.
   */
  private void init() {
    logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

    gridPaint.setColor(getResources().getColor(R.color.color_EEEEEE_100));
    gridPaint.setStrokeWidth(DisplayUtil.dip2px(1.0));
    gridPaint.setStyle(Paint.Style.FILL);


    rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
    // Default bar width; setData overwrites it once the plot width is known.
    candleW = DisplayUtil.dip2px(15.0);//默认宽度

    textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
    textPaint.setStrokeWidth(DisplayUtil.dip2px(1.0));
    textPaint.setTextSize(dp10);
    baseLine = DisplayUtil.dip2px(8.0);

    choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
    choseTextP.setStrokeWidth(DisplayUtil.dip2px(1.0));
    choseTextP.setTextSize(dp8);

    selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
    // The tooltip box casts a shadow with 8dp blur, offset 4dp right and down.
    selectPaint.setShadowLayer(DisplayUtil.dip2px(8.0), DisplayUtil.dip2px(4.0), DisplayUtil.dip2px(4.0),
        Color.parseColor("#66657492"));
  }

  /**
   * 手指在滑动或点击时，会回调此方法
   *
   * @param e MotionEvent
   */
  private void onSelectedChange(MotionEvent e) {

    // A touch on the date strip below the plot, or a touch with no data, clears both kinds of
    // selection.
    if ((e.getY() >= mainRect.bottom) || mList.isEmpty()) {
      showSelect = false;
      showClickSelect = false;
      invalidate();
    } else {
      int index = 0;

      // Any touch above the strip picks the bar column under the finger, even when it lands in a
      // gap between bars.
      int selectedX = calculateSelectedX(e.getX());
      if (selectedX <= 0) {
        index = 0;
      } else if (selectedX >= mList.size()) {
        index = mList.size() - 1;
      } else {
        index = selectedX;
      }
      // Sets the drag flag; a single tap resets it right after this call.
      showSelect = true;
      selectIndex = index;
      invalidate();
    }
  }

  public FundScoreMonthView(Context context) {
    super(context);
    init();
  }

  public FundScoreMonthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FundScoreMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Later layers cover earlier ones: logo, grid, bars, dates, then the tooltip.
    drawLogo(canvas);

    drawGrid(canvas);

    drawCandle(canvas);

    drawTime(canvas);

    drawSelect(canvas);

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Plot area with 33dp on the left for scores, 10dp on top and 20dp at the bottom for dates.
    // Drawing uses this rect, so it depends on layout having run first. The bar spacing of data
    // set before layout, or of an earlier size, is computed again here.
    mainRect = new Rect(DisplayUtil.dip2px(33.0), dp10, w,
        h - DisplayUtil.dip2px(20.0));

    logoTop = mainRect.top + DisplayUtil.dip2px(4.0);
    logoLeft = mainRect.left + DisplayUtil.dip2px(4.0);
    // Passes a copy because setData clears mList before adding, which would empty the very list it
    // reads from.
    setData(new ArrayList<>(mList));
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A second finger ends a long-press drag.
    if (ev.getPointerCount() > 1) {
      showSelect = false;
    }
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_POINTER_DOWN:
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves re-select only after a long press has set showSelect.
        if (showSelect) {
          onSelectedChange(ev);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_UP:
        // Releasing ends the drag tooltip, while a tapped one survives through showClickSelect.
        showSelect = false;
        invalidate();
        break;
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_CANCEL:
        showSelect = false;
        invalidate();
        break;
    }
    // The detector runs after the switch, so on a tap's ACTION_UP onSingleTapUp sees showSelect
    // already cleared.
    gestureDetector.onTouchEvent(ev);
    // Always consuming the event keeps the following moves and the final up coming to this view.
    return true;
  }


  public void setData(List<FundScoreMonthBean> data) {
    mList.clear();
    mList.addAll(data);
    // Before layout, onSizeChanged computes the spacing once mainRect is known.
    if (mainRect == null) {
      return;
    }

    // With fewer than 4 bars, the gap is fixed at 30dp, the default bar width is doubled and the
    // group is centred. With 3 bars of 30 and a width of 300: whole = 90 + 60 = 150, paddingLeft =
    // 75.
    if (mList.size() < 4) {
      xSpan = DisplayUtil.dip2px(30.0);
      candleW = DisplayUtil.dip2px(15.0) * 2;
      float wholeWidth = mList.size() * candleW + (mList.size() - 1) * xSpan;
      paddingLeft = (mainRect.width() - wholeWidth) / 2;
    } else {
      // With 4 or more bars the width goes back to 15dp and the gaps spread the bars edge to edge:
      // a width of 300 and 4 bars of 15 give xSpan = (300 - 60) / 3 = 80.
      candleW = DisplayUtil.dip2px(15.0);
      paddingLeft = 0;
      xSpan = (mainRect.width() - candleW * mList.size()) / (mList.size() - 1);
    }

    invalidate();
  }
}
