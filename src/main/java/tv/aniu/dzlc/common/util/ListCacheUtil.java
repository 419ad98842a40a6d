/*
 * Stores each key's text as UTF-8 in json_cache/<key>.json under the files dir, creating the
 * folder on first access. Saving overwrites the whole file. Reading returns "" when the file is
 * missing or cannot be read. Clearing removes the file.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Caches JSON text (list pages, search history) in files under the app's files dir, one per key.
 */
public class ListCacheUtil {
    private static final String DIR = "json_cache";

    private static File file(Context context, String key) {
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key + ".json");
    }

    public static void saveValueToJsonFile(String key, String value) {
        saveValueToJsonFile(key, value, null);
    }

    /**
     * The context defaults to the application when null.
     */
    public static void saveValueToJsonFile(String key, String value, Context context) {
        if (key == null || value == null) {
            return;
        }
        Context ctx = context == null ? BaseApp.getInstance() : context;
        // The stream is closed by try-with-resources. A write error is only printed, so callers
        // get no signal of it.
        try (OutputStream out = new FileOutputStream(file(ctx, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached text, or "" when nothing is cached under the key.
     */
    public static String getValueFromJsonFile(String key) {
        File f = file(BaseApp.getInstance(), key);
        if (!f.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length, so the whole file is read into memory.
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so the loop repeats until the
            // buffer is full or end of stream.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, in case the file shrank after its length
            // was taken.
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void clearJsonFiles(String key) {
        File f = file(BaseApp.getInstance(), key);
        if (f.exists()) {
            f.delete();
        }
    }
}
