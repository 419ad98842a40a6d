/*
 * Stacks an ImageView drawn through one Matrix under a CropView overlay. Loading decodes a
 * down-sampled bitmap. fitImage resets the matrix on the first layout, on any layout change, or
 * when an image is loaded after layout. Touches then update the same matrix: a pinch scales around
 * its focus point and one-finger moves translate. crop() renders the ImageView as displayed and
 * cuts out the overlay's clip rectangle, so the result is in view pixels, not source-image pixels.
 */
package tv.aniu.dzlc.common.widget.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Photo cropping: the image can be dragged and pinch-zoomed under a CropView mask, and crop()
 * returns the part inside the mask's window.
 */
public class CropViewLayout extends FrameLayout {
    private static final int MAX_DECODE_SIDE = 2048;
    private final ImageView imageView;
    private final CropView cropView;
    /**
     * Built once from the constructor's context and attributes; it supplies the shape, border
     * width, mask colour and crop side length.
     */
    private final CropViewConfig config;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * Records that onLayout has run. setImageSrc checks it because fitImage needs the view's size.
     */
    private boolean laidOut;

    public CropViewLayout(Context context) {
        this(context, null);
    }

    public CropViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = CropViewConfig.from(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropView = new CropView(context);
        cropView.setCropShape(config.shape);
        cropView.setCropBorderWidth(config.getCropBorderWidth());
        cropView.setMaskBackgroundColor(config.getBackgroundColor());
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Loads the image at path (scaled down when large) and fits it to the crop window.
     */
    public void setImageSrc(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit within MAX_DECODE_SIDE. For example, 5000×3000
        // tries 2 (2500 is still too wide), then 4 (1250×750), which fits.
        while (options.outWidth / sample > MAX_DECODE_SIDE || options.outHeight / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // If the file cannot be decoded this is null, and fitImage and crop then return early.
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        if (laidOut) {
            fitImage();
        }
    }

    private int cropRadius() {
        return config.getCropSideLength() / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied on every layout pass; the radius is half the configured side length.
        cropView.setCropRadiusWidth(cropRadius());
        if (!laidOut || changed) {
            laidOut = true;
            fitImage();
        }
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // The floor of 1 keeps the scale above zero when the configured side length is 0.
        float side = Math.max(cropRadius() * 2, 1);
        // Makes the image's shorter side at least fill the crop square. For example, side 600 with
        // a 1200×800 bitmap gives max(0.5, 0.75) = 0.75.
        float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        // Also allows at least a fit-inside-view scale. For example, a 1080×1920 view gives
        // min(0.9, 2.4) = 0.9, so with the values above the final scale is 0.9.
        scale = Math.max(scale, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled image. Continuing the example, 1200×0.9 = 1080 gives dx 0, and
        // 800×0.9 = 720 gives dy (1920 − 720) / 2 = 600.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        imageView.setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when the move case
        // checks it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress. The last position is still
                // updated below, so the next drag step does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from the other one: index 1 if pointer 0
                // lifted, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Always returns true so the layout receives the whole gesture, including later moves.
        return true;
    }

    /**
     * The image inside the crop window, or null when there is nothing to crop.
     */
    public Bitmap crop() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Rect rect = cropView.getClipRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        // Captures exactly what is on screen, matrix included, in a view-sized ARGB bitmap.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        // The rectangle is clamped to the view. For example, in a 1080-wide view a rect from 100
        // to 1180 gives left 100 and width min(1080, 980) = 980.
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int width = Math.min(rect.width(), getWidth() - left);
        int height = Math.min(rect.height(), getHeight() - top);
        Bitmap result = Bitmap.createBitmap(whole, left, top, width, height);
        // createBitmap can hand back the source itself when the region covers all of it, so the
        // full capture is recycled only when it is a different object from the result.
        if (result != whole) {
            whole.recycle();
        }
        return result;
    }
}
