/*
 * Groups file helpers that share the app context from BaseApp: a storage root, an image folder,
 * file creation and copying, recursive delete and size, and cache clearing. The delete and size
 * helpers walk folders depth-first. calCacheSize and clearAppCache both work on the internal and
 * external cache dirs. clearAppCache does its deleting on an RxJava io thread and calls back on
 * the main thread.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;

/**
 * File helpers: the image save folder, copying, clearing and measuring the app cache.
 */
public class FileUtil {

    public static boolean isHaveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        // Returns null when external storage is unavailable, so the app's internal files dir is
        // used instead.
        File dir = BaseApp.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApp.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The folder images are saved in (BaseConstant.IMAGE_SAVE), created when missing.
     */
    public static File getImageSaveFile() {
        File dir = new File(BaseConstant.IMAGE_SAVE);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the returned folder may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at this path gives false, because only a plain file counts.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // The parent folders must exist before createNewFile can succeed.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyFile(File source, File target) {
        if (source == null || !source.exists() || target == null) {
            return false;
        }
        if (!createOrExistsFile(target)) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // FileOutputStream truncates the target, so an existing target is overwritten, not
            // appended to.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed whatever the outcome, and close swallows its own errors, so
            // a failed copy still returns false and does not throw.
            close(in);
            close(out);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a folder that is not empty.
        // Their results are ignored, so only the outcome for the top-level file is returned.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Empties the folder at path, keeping the folder itself.
     */
    public static void clearFile(String path) {
        if (path == null) {
            return;
        }
        // listFiles returns null when the path is missing or is not a folder, so nothing happens
        // then.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public static String getAbsolutePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: URI already holds the path. Other URIs are looked up through the content
        // resolver's DATA column, and null is returned when no row is found or the query throws.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static long sizeOf(File file) {
        // Counts a null or missing file as 0, so a null external cache dir adds nothing to the
        // total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Size of the app cache as text, e.g. "1.25MB".
     */
    public static String calCacheSize() {
        Context context = BaseApp.getInstance();
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Example: 1536 bytes is at least 1024, so it gives 1536 / 1024 = "1.50KB". 3,000,000
        // bytes gives 3,000,000 / 1,048,576 ≈ "2.86MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.CHINA gives a '.' decimal separator whatever the device locale is.
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * Clears the app cache off the main thread, then reports on the main thread.
     */
    public static void clearAppCache(Consumer<Object> onSuccess, Consumer<Throwable> onError) {
        Observable.fromCallable(() -> {
            Context context = BaseApp.getInstance();
            clearFile(context.getCacheDir().getAbsolutePath());
            // The external cache dir can be null, so it is checked before its path is read.
            if (context.getExternalCacheDir() != null) {
                clearFile(context.getExternalCacheDir().getAbsolutePath());
            }
            // fromCallable needs a non-null result, so a placeholder is returned for onSuccess.
            return (Object) Boolean.TRUE;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
