/*
 * Draws a radar chart on a regular polygon with one axis per title. It paints five web rings,
 * spokes from the center, a label past each vertex, one filled shape per value array and optional
 * large center text. onMeasure fixes the center and radius, and setData works out the angle
 * between axes and the starting rotation. onDraw then runs the ring, spoke, label, region and
 * center-text passes in that order, so each layer paints over the one before. A ValueAnimator
 * started on attach grows the value shapes from the center through the shared fraction field, and
 * nothing is drawn until data with non-null titles is set.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.MathUtil;

/**
 * ## 任意正多边形雷达图
 */
public class RadarView extends View {

    /**
     * One paint is shared by rings, spokes and regions; each pass sets its own style, width and
     * color before drawing, and redordRegion resets it completely.
     */
    private Paint mainPaint;
    private Paint textPaint;

    /**
     * 中心点坐标
     */
    private int centerX;
    private int centerY;

    /**
     * 多边形中心到点的距离
     */
    private float radius;

    /**
     * 任意正多边形角度
     */
    private float angle = (float) (2 * Math.PI / 6);

    /**
     * A value equal to this reaches the outermost ring; larger values are clamped to that ring in
     * redordRegion.
     */
    private float maxValue = 100;

    /**
     * 特殊情况下的偏移角度(一般是在画多边形的时候用到)
     */
    private float addAngle;

    /**
     * Animated progress from 0 to 1, multiplied into every region vertex distance; rings, spokes
     * and labels do not use it.
     */
    private float fraction;

    private ValueAnimator valueAnimator;

    /**
     * Stroke widths in pixels for the four inner rings and the outermost ring.
     */
    private float dimWebIn,dimWebOut;

    /**
     * solidStroke and solidFill are fixed in the constructor; the other colors come from XML
     * attributes with defaults.
     */
    private int colorWebIn,colorWebOut,solidStroke,solidFill,descColor,centerColor;

    private Data mData;

    /**
     * Centered in place of the regions when titles are set but the value list is empty; init loads
     * it from a string resource and setEmptyStr replaces it.
     */
    private String emptyStr;

    /**
     * The only constructor takes an AttributeSet, so the view is built by layout inflation; the
     * TypedArray is recycled before init creates the paints.
     */
    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        dimWebIn = ta.getDimension(R.styleable.RadarView_dim_web_in, 1);
        dimWebOut= ta.getDimension(R.styleable.RadarView_dim_web_out, 2);
        colorWebIn = ta.getColor(R.styleable.RadarView_color_web_in, 0xFF8185E8);
        colorWebOut = ta.getColor(R.styleable.RadarView_color_web_out, 0xFFBF0000);
        solidStroke = 0xFFF35E80;
        solidFill = 0x66F35E80;
        descColor = ta.getColor(R.styleable.RadarView_color_text_desc, 0xFF333333);
        centerColor = ta.getColor(R.styleable.RadarView_color_text_center, 0xFF696AE0);
        ta.recycle();
        init();
    }

    /**
     * postInvalidate queues a redraw for each animation frame so the regions grow smoothly.
     */
    private void updateFraction(ValueAnimator animator) {
        fraction = animator.getAnimatedFraction();
        postInvalidate();
    }

    /**
     * Spokes use the same angle formula as the ring vertices, so each spoke ends on a corner of
     * the outer ring; style and color are left over from the last ring drawPolygon painted.
     */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        mainPaint.setStrokeWidth(1);
        for (int i = 0; i < mData.titles.length; i++) {
            path.reset();
            path.moveTo(centerX, centerY);

            float endX = (float) (centerX + (radius * Math.cos(angle * i + addAngle)));
            float endY = (float) (centerY + (radius * Math.sin(angle * i + addAngle)));
            path.lineTo(endX, endY);
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * Rings sit at equal steps of radius / 5, drawn from the outside in: a radius of 200 gives
     * rings at 200, 160, 120, 80 and 40.
     */
    private void drawPolygon(Canvas canvas) {
        // 当前半径
        float r = 0;
        // 中心点到正多边形的半径
        float polygonR = radius / 5;
        Path path = new Path();
        mainPaint.setStyle(Paint.Style.STROKE);
        // 一共5层
        for (int i = 5; i > 0; i--) {
            // 计算当前半径
            r = polygonR * i;
            path.reset();
            for (int j = 0; j < mData.titles.length; j++) {
                if (j == 0) {
                    // 第一个点,就在初始点
                    path.moveTo((float) (centerX + r * Math.cos(addAngle)), (float) (centerY + r * Math.sin(addAngle)));
                } else {
                    float x = (float) (centerX + r * Math.cos(angle * j + addAngle));
                    float y = (float) (centerY + r * Math.sin(angle * j + addAngle));
                    path.lineTo(x, y);//坐标点连线
                }
            }

            path.close(); //闭合

            // Only the outermost ring gets the outer width and color; every inner ring uses the
            // inner pair.
            if(i==5) {
                mainPaint.setStrokeWidth(dimWebOut);
                mainPaint.setColor(colorWebOut);
            }else{
                mainPaint.setStrokeWidth(dimWebIn);
                mainPaint.setColor(colorWebIn);
            }
            canvas.drawPath(path, mainPaint);//绘制正多边形
        }
    }

    private void drawText(Canvas canvas) {
        //绘制文本
        textPaint.setColor(descColor);
        textPaint.setTextSize(DisplayUtil.dip2px(14));
        //字体大小画笔
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float strH = metrics.descent - metrics.ascent;

        for (int i = 0; i < mData.titles.length; i++) {
            double radians = MathUtil.halfEven(angle * i + addAngle);
            double rightAngle = MathUtil.halfEven(Math.PI / 2);
            // Angles beyond π are brought into (-π, π] so the side tests below see the real side.
            if (radians > MathUtil.halfEven(Math.PI)) {
                radians = MathUtil.halfEven(angle * i + addAngle - 2 * Math.PI);
            }
            float x = (float) (centerX + (radius + strH / 2) * Math.cos(radians));
            float y = (float) (centerY + (radius + strH / 2) * Math.sin(radians));
            // Example with 5 titles (72° apart, starting at -90°): i=0 at -90° is centered, i=1 at
            // -18° and i=2 at 54° start at the anchor, i=3 at 126° ends at it, and i=4 at 198°
            // becomes -162° and also ends at it.
            if (radians > rightAngle || radians < -rightAngle) {
                //x轴要向左偏移,因为向右偏移文字就出区域了(90°~270°)
                float len = textPaint.measureText(mData.titles[i]);
                canvas.drawText(mData.titles[i], x - len, y, textPaint);
            } else if (radians == rightAngle || radians == -rightAngle) {
                float len = textPaint.measureText(mData.titles[i]);
                canvas.drawText(mData.titles[i], x - len / 2, y, textPaint);
            } else {
                canvas.drawText(mData.titles[i], x, y, textPaint);
            }
        }
    }

    /**
     * Skipped when there are no value arrays or no center text; the baseline sits a quarter of the
     * text height below the center so the text looks vertically centered.
     */
    private void redordCentralText(Canvas canvas){
        if(mData.values.size() == 0 || TextUtils.isEmpty(mData.centerText))
            return;
        textPaint.setColor(centerColor);
        textPaint.setTextSize(DisplayUtil.dip2px(28));
        float len = textPaint.measureText(mData.centerText);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float strH = metrics.descent - metrics.ascent;
        float x = centerX-len / 2;
        float y = centerY+strH / 4;
        canvas.drawText(mData.centerText, x, y , textPaint);
    }

    /**
     * Arrays are drawn last to first, so the first array ends up on top. Each vertex lies at
     * maxRadius * fraction * min(value / maxValue, 1); with maxValue 100 and a radius of 200, a
     * value of 50 lands 100 px out and 150 clamps to 200. Every array needs at least as many
     * entries as there are titles, or the indexing throws.
     */
    private void redordRegion(Canvas canvas,float maxRadius){
        Path path = new Path();
        for(int i=mData.values.size()-1;i>=0;i--){
            path.reset();
            // reset clears anti-aliasing along with everything else, which is why anti-aliasing is
            // set again before the filled path.
            mainPaint.reset();
            mainPaint.setStyle(Paint.Style.FILL);
            mainPaint.setStrokeWidth(12);
            mainPaint.setColor(solidStroke);
            float[] ratios = mData.values.get(i);
            for(int j=0;j<mData.titles.length;j++) {
                float min = Math.min(ratios[j]/maxValue,1);
                float endX = (float) (centerX + (maxRadius*fraction * Math.cos(angle *j+ addAngle)) * min);
                float endY = (float) (centerY + (maxRadius*fraction * Math.sin(angle *j+ addAngle)) * min);
                if(j==0) {
                    path.moveTo(endX,endY);
                }
                else {
                    path.lineTo(endX, endY);
                }
                // Each vertex also gets a 12-pixel-wide point as a marker.
                canvas.drawPoint(endX,endY,mainPaint);
            }
            path.close();
            mainPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mainPaint.setStyle(Paint.Style.FILL);
            mainPaint.setStrokeWidth(4);
            mainPaint.setColor(solidFill);
            canvas.drawPath(path,mainPaint);
            mainPaint.setAlpha(0);//阴影透明度
            mainPaint.setColor(solidStroke);
            mainPaint.setStyle(Paint.Style.STROKE);//空心
            // The outline is drawn over the same path as the translucent fill, using stroke width
            // 4.
            canvas.drawPath(path,mainPaint);
        }
        // The empty-data text reuses textPaint as drawText last left it: 14 dp in the description
        // color.
        if(mData.values.size() == 0) {
            float len = textPaint.measureText(emptyStr);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float strH = metrics.descent - metrics.ascent;
            float x = centerX - len / 2;
            float y = centerY + strH / 2;
            canvas.drawText(emptyStr, x, y, textPaint);
        }
    }

    /**
     * Public, so calling it again replaces both paints and restores the empty string to the
     * resource value.
     */
    public void init() {
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        emptyStr=getContext().getString(R.string.null_data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is created on every attach and cancelled on detach, so the grow-in
        // plays again after re-attachment.
        valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> updateFraction(animation));
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mData == null || mData.titles == null) {
            return;
        }

        //绘制蜘蛛网
        drawPolygon(canvas);

        //绘制分割线
        drawLines(canvas);

        //绘制文本
        drawText(canvas);

        //绘制覆盖区域
        redordRegion(canvas, radius);

        // Center text is drawn last so it sits above the filled regions.
        redordCentralText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth(); // 宽
        int height = getMeasuredHeight(); // 高
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingStart();
        int paddingRight = getPaddingEnd();

        // 蜘蛛网半径 = 去掉内边距后短边的一半 * 0.8
        radius = Math.min(height - paddingTop - paddingBottom, width - paddingLeft - paddingRight) >> 1;
        radius *= 0.8f;

        // 中心点坐标(考虑内边距)
        centerX = (width + paddingLeft - paddingRight) / 2;
        centerY = (height + paddingTop - paddingBottom) / 2;
    }

    /**
     * 设置数据
     */
    public void setData(Data data) {
        // The animation restarts only if no data was set before; setting null and then new data
        // restarts it again.
        if (mData == null && valueAnimator != null) {//首次设置数据才有动画
            valueAnimator.start();
        }

        mData = data;
        // 每个角度的计算
        if (data != null && data.titles != null) {
            // With 6 titles, angle is π/3 (60°). If titles are null, angle and addAngle keep their
            // previous values.
            angle = (float) (2 * Math.PI / mData.titles.length);
            // An odd number of axes starts at -π/2 so the first vertex points straight up; an even
            // number starts at 0, on the right.
            addAngle = mData.titles.length % 2 == 0 ? 0f : (float) (-Math.PI / 2);
        }
        invalidate();
    }

    /**
     * 空数据的默认字符串
     */
    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
    }

    /**
     * 设置Value的最大值
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Titles define the axes, and each float array in values becomes one filled shape.
     */
    public static class Data{
        private String[] titles;
        private String centerText;
        ArrayList<float[]> values=new ArrayList<>();

        public void setCenterText(String centerText) {
            this.centerText = centerText;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        /**
         * The list is copied, but the float arrays inside it are still the caller's objects.
         */
        public void setValues(ArrayList<float[]> values) {
            this.values.clear();
            this.values.addAll(values);
        }
    }
}
