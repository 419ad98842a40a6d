/*
 * Image view that paints its drawable through a bitmap shader into a rounded rectangle, using the
 * corner_radius attribute or 4dp by default. onDraw converts the drawable to a bitmap, scales it
 * to cover the view and fills the rounded rect. super.onDraw is not called, so the view's scale
 * type has no effect.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class RoundCornerImageView extends AppCompatImageView {
    private Paint mPaint;
    private int mBorderRadius = DisplayUtil.dip2px(4);
    private BitmapShader mBitmapShader;
    private Matrix mMatrix;

    public RoundCornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is rendered into a new ARGB
     * bitmap at its intrinsic size, or at the view size when that is missing, which must then be
     * non-zero for createBitmap.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);//画布
        drawable.setBounds(0, 0, w, h);//和画布保持一致
        drawable.draw(canvas);//将drawable内容画到画布中
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs) {
        mMatrix = new Matrix();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Round_Corner_Image_View);
            // Reads the attribute in pixels, keeping the 4dp default when it is absent.
            mBorderRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Corner_Image_View_corner_radius,
                    mBorderRadius);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable();
        Bitmap bitmap = drawableToBitamp(drawable);

        // The bitmap and shader are rebuilt on every draw, so a changed drawable is picked up on
        // the next invalidate.
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;

        // Taking the larger ratio makes the bitmap cover the view: a 100x100 bitmap in a 200x100
        // view gives scale max(2, 1) = 2, and the resulting 200x200 image, anchored top-left,
        // loses its lower half.
        if (!(bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight())) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }

        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), mBorderRadius, mBorderRadius,
                mPaint);
    }
}
