package tv.aniu.dzlc.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers for sharing: saving, cropping, resizing and joining.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap to dir/fileName; true when written.
     */
    public static boolean saveBitmap2File(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                          String fileName, String dir) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(dir, fileName);
        if (!FileUtil.createOrExistsFile(file)) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            return false;
        } finally {
            FileUtil.close(out);
        }
    }

    public static void safeRecycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The centre of the bitmap at 5:4, the shape of a mini program cover.
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetHeight = width * 4 / 5;
        if (targetHeight <= height) {
            return Bitmap.createBitmap(bitmap, 0, (height - targetHeight) / 2, width, targetHeight);
        }
        int targetWidth = height * 5 / 4;
        return Bitmap.createBitmap(bitmap, (width - targetWidth) / 2, 0, targetWidth, height);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The two bitmaps one above the other on white, as wide as the wider one.
     */
    public static Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}
