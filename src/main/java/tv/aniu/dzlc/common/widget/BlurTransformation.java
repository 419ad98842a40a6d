/*
 * Blurs a Glide image by scaling it down by 4, averaging each pixel with its neighbours along rows
 * and then along columns, and returning the small result. Equality, hash and disk cache key all
 * come from the radius, so Glide caches each radius separately.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (box blur with the given radius in px, on a quarter
 * size copy).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "tv.aniu.dzlc.common.widget.BlurTransformation";
    private static final int SAMPLING = 4;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is scaled with the image; example: radius 25 gives r 6, a window of 13 px on
        // the small copy, and any radius under 8 still gives 1.
        int r = Math.max(1, radius / SAMPLING);
        blurPass(pixels, width, height, r, true);
        blurPass(pixels, width, height, r, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void blurPass(int[] pixels, int width, int height, int r, boolean horizontal) {
        // Reads come from a snapshot so each average uses values from before this pass, not ones
        // already blurred.
        int[] copy = pixels.clone();
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0;
                int n = 0;
                // The window is clipped at the edges and n counts only the pixels inside it, so
                // edge pixels average fewer neighbours.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = horizontal ? copy[line * width + k] : copy[k * width + line];
                    // The unsigned shift keeps alpha in 0-255 even though the int is negative when
                    // alpha is above 127.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    n++;
                }
                // Horizontal passes walk a row, vertical passes a column of the row-major array.
                int index = horizontal ? line * width + i : i * width + line;
                pixels[index] = (int) ((a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
