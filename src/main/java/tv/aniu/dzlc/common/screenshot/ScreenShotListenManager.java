/*
 * startListen registers content observers on the internal and external image collections. Each
 * change runs on the main looper and queries the newest image by date added. That image is
 * reported only when three things hold: its path differs from the last reported one, it was added
 * within 10 seconds of now, and its lowercased path contains a keyword. stopListen unregisters
 * both observers and clears them, so start and stop are meant to be called in pairs.
 */
package tv.aniu.dzlc.common.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Reports screenshots taken while listening: it watches new images in the media store and
 * passes on those whose path looks like a screenshot and that were added just now.
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lowercased path, so "Screenshot_001.png" matches "screenshot".
     * The last, non-ASCII entry is matched the same way.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};
    /**
     * DATE_ADDED is in seconds, so the current time is also converted to seconds before the
     * comparison.
     */
    private static final long MAX_AGE_SECONDS = 10;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * The last reported path, kept so that the several change notifications one new file can
     * trigger report it only once.
     */
    private String mLastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // The application context is kept, so a manager held across screens does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // notifyForDescendants is true, so changes to single image rows under the collection uri
        // also notify.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
    }

    private void handleMediaChange(Uri uri) {
        try (Cursor cursor = mContext.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            if (path == null || path.equals(mLastPath)) {
                return;
            }
            // Example: added at 1000 s with now at 1008 s gives 8 ≤ 10, so it is kept; now at 1015
            // s gives 15, so it is ignored. abs also accepts a timestamp slightly ahead of the
            // clock.
            if (Math.abs(System.currentTimeMillis() / 1000 - dateAdded) > MAX_AGE_SECONDS) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // The path is remembered only on a match, and before the callback runs.
                    mLastPath = path;
                    if (mListener != null) {
                        mListener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure of the query is logged, and that change is dropped.
            e.printStackTrace();
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mUri;

        MediaObserver(Uri uri) {
            // The main-thread handler makes onChange, and so the listener, run on the main thread.
            super(mHandler);
            mUri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(mUri);
        }
    }
}
