/*
 * Reads the whole stream into bytes, decodes it as a Movie and renders one bitmap for every 100 ms
 * of its duration as frames. If that yields nothing, the same bytes are decoded as a still bitmap
 * and used as the only frame. Every frame is scaled to 20 dp height, keeping its aspect ratio. Its
 * own current index, not AnimationDrawable's built-in animation, selects the frame: nextFrame
 * advances it cyclically, and getDrawable and getFrameDuration read it.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The frames of a GIF (or a single still image) as an AnimationDrawable, sized to about one line
 * of text. AnimatedImageSpan steps through the frames; each step calls the UpdateListener so the
 * text view can redraw.
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    private static final int FRAME_MS = 100;
    private int mCurrentIndex = 0;
    private final UpdateListener mListener;

    public interface UpdateListener {
        void update();
    }

    public AnimatedGifDrawable(Context context, InputStream source, UpdateListener listener) {
        mListener = listener;
        byte[] bytes = readAll(source);
        // The target height for every frame, converted from 20 dp to pixels for this screen.
        int size = DisplayUtil.dip2px(20);
        Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
            // Example: a 350 ms movie gives frames at 0, 100, 200 and 300 ms, so four frames of
            // 100 ms each.
            for (int time = 0; time < movie.duration(); time += FRAME_MS) {
                // A new bitmap is made per frame because each one stays in use as that frame's
                // drawable.
                Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                movie.setTime(time);
                movie.draw(new Canvas(bitmap), 0, 0);
                addFrame(frame(context, bitmap, size), FRAME_MS);
            }
        }
        // Falls back to a still image when the Movie failed to decode, reported no duration or
        // size, and so produced no frames.
        if (getNumberOfFrames() == 0) {
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
            if (bitmap != null) {
                addFrame(frame(context, bitmap, size), FRAME_MS);
            }
        }
        if (getNumberOfFrames() > 0) {
            // Bounds come from the first frame, which frame() has already sized.
            setBounds(0, 0, getFrame(0).getIntrinsicWidth(), getFrame(0).getIntrinsicHeight());
        }
    }

    private static Drawable frame(Context context, Bitmap bitmap, int height) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Width keeps the aspect ratio: a 60×30 bitmap at height 60 px gets width 120. A
        // zero-height bitmap gets a square.
        int width = bitmap.getHeight() == 0 ? height : bitmap.getWidth() * height / bitmap.getHeight();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * Reads until end of stream and closes the stream in every case. On a read error the bytes
     * read so far are returned.
     */
    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.close(in);
        }
        return out.toByteArray();
    }

    /**
     * Moves to the next frame and tells the listener.
     */
    public void nextFrame() {
        if (getNumberOfFrames() == 0) {
            return;
        }
        // Wraps around: with 4 frames, index 3 goes back to 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        if (mListener != null) {
            mListener.update();
        }
    }

    public int getFrameDuration() {
        // With no frames, the default 100 ms is reported so callers still get a delay.
        return getNumberOfFrames() == 0 ? FRAME_MS : getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return getNumberOfFrames() == 0 ? null : getFrame(mCurrentIndex);
    }
}
