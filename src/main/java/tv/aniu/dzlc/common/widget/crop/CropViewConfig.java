/*
 * Holds the crop side length, border width, mask color and shape read from a layout's
 * CropViewLayout attributes. from() builds an instance. With null attrs it returns at once, so
 * every value stays 0 except shape, which is DEFAULT_SHAPE.
 */
package tv.aniu.dzlc.common.widget.crop;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.R;

public class CropViewConfig {
  public static final int DEFAULT_SHAPE = 0; //圆形
  int cropSideLength;
  int cropBorderWidth;
  int backgroundColor;
  int shape = DEFAULT_SHAPE;

  public static CropViewConfig from(Context context, @Nullable AttributeSet attrs) {
    CropViewConfig cropViewConfig = new CropViewConfig();
    if (attrs == null) return cropViewConfig;
    Resources resources = context.getResources();
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropViewLayout);
    // Both sizes fall back to 1 dp converted to pixels when the attribute is absent. For example,
    // at density 3.0 that is 3 px, and the int cast truncates any fraction.
    cropViewConfig.setCropSideLength(
        ta.getDimensionPixelSize(R.styleable.CropViewLayout_cropSideLength, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics())));
    cropViewConfig.setCropBorderWidth(
        ta.getDimensionPixelSize(R.styleable.CropViewLayout_cropBorderWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics())));
    // The fallback color comes from the library's own color resource.
    cropViewConfig.setBackgroundColor(ta.getColor(R.styleable.CropViewLayout_layoutBackgroundColor, ContextCompat.getColor(context, R.color.color_000000_50)));
    // The cropType value is stored as given, with no range check.
    cropViewConfig.setShape(ta.getInt(R.styleable.CropViewLayout_cropType, DEFAULT_SHAPE));
    // recycle() must come after every read, because the TypedArray cannot be used once it is
    // returned.
    ta.recycle();
    return cropViewConfig;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public int getCropBorderWidth() {
    return cropBorderWidth;
  }

  public int getCropSideLength() {
    return cropSideLength;
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setCropBorderWidth(int cropBorderWidth) {
    this.cropBorderWidth = cropBorderWidth;
  }

  public void setCropSideLength(int cropSideLength) {
    this.cropSideLength = cropSideLength;
  }

  public void setShape(int shape) {
    this.shape = shape;
  }

  /**
   * Reads the shape value set by from() or setShape.
   */
  public int shape() {
    return shape;
  }
}
