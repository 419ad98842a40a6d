/*
 * Draws a mask over the whole view with a hole cut in the centre, either a circle or a square, and
 * outlines the hole with a white stroke. The setters store the hole size, border width, shape and
 * mask color, and onDraw reads them on each pass. getClipRect returns the same centred square in
 * view coordinates, so a caller can crop to the area the user sees.
 */
package tv.aniu.dzlc.common.widget.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public class CropView extends View {

  private Paint paint = new Paint();
  private Paint borderPaint = new Paint();

  /**
   * DST_OUT clears the destination wherever the source is drawn, so a shape drawn with paint
   * punches a transparent hole in the mask.
   */
  private Xfermode xfermode;

  /**
   * Half the side of the square, or the circle's radius, in pixels.
   */
  private int cropRadiusWidth;// 半径
  private int cropBorderWidth;
  private int mMaskBackgroundColor;
  int cropShape = CropViewConfig.DEFAULT_SHAPE;

  public CropView(Context context) {
    this(context, null);
  }

  public CropView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.WHITE);
    // cropBorderWidth is still 0 at this point, so the stroke is a hairline until
    // setCropBorderWidth runs.
    borderPaint.setStrokeWidth(cropBorderWidth);
    borderPaint.setAntiAlias(true);
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
  }

  public Rect getClipRect() {
    Rect rect = new Rect();
    // Square centred in the view with side 2 * cropRadiusWidth. For a 1080x1920 view with radius
    // 300 this gives left 240, right 840, top 660 and bottom 1260. Integer division rounds odd
    // sizes down.
    rect.left = getWidth() / 2 - cropRadiusWidth;
    rect.right = getWidth() / 2 + cropRadiusWidth;
    rect.top = getHeight() / 2 - cropRadiusWidth;
    rect.bottom = getHeight() / 2 + cropRadiusWidth;
    return rect;
  }


  @SuppressLint("WrongConstant")
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawing into an offscreen layer makes the DST_OUT hole clear only the mask and not what lies
    // beneath the view. restore() composites the layer back.
    canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    canvas.drawColor(mMaskBackgroundColor);
    paint.setXfermode(xfermode);
    float halfWidth = getWidth() >> 1;
    float halfHeight = getHeight() >> 1;
    // 0 draws a circle and 1 a square; any other value leaves the mask with no hole.
    if(cropShape==0){
      canvas.drawCircle(halfWidth, halfHeight, cropRadiusWidth, paint);
      // The border is drawn after the hole so the stroke stays visible on its edge.
      canvas.drawCircle(halfWidth, halfHeight, cropRadiusWidth, borderPaint);
    }else if(cropShape==1){
      canvas.drawRect(halfWidth - cropRadiusWidth, halfHeight - cropRadiusWidth, halfWidth + cropRadiusWidth, halfHeight + cropRadiusWidth, paint);
      canvas.drawRect(halfWidth - cropRadiusWidth, halfHeight - cropRadiusWidth, halfWidth + cropRadiusWidth, halfHeight + cropRadiusWidth, borderPaint);
    }
    canvas.restore();
  }

  public void setCropBorderWidth(int cropBorderWidth) {
    this.cropBorderWidth = cropBorderWidth;
    borderPaint.setStrokeWidth(cropBorderWidth);
    invalidate();
  }

  public void setCropRadiusWidth(int cropRadiusWidth) {
    this.cropRadiusWidth = cropRadiusWidth;
  }

  public void setCropShape(int cropShape) {
    this.cropShape = cropShape;
  }

  public void setMaskBackgroundColor(int color) {
    this.mMaskBackgroundColor = color;
  }
}
