/*
 * Wraps one shared Gson instance. The readers turn malformed input into null, or into a possibly
 * empty list, instead of throwing.
 */
package tv.aniu.dzlc.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson conversions; a string that does not parse gives null (or an empty list).
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T getObject(String json, Class<T> cls) {
        try {
            // Gson returns null for null or empty input, as it does for parse errors here.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getArray(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            // Elements are converted one at a time. When a later element fails, the items already
            // converted are kept, so the list can be partial.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Map<String, Object>> listKeyMaps(String json) {
        try {
            // With Object values, Gson reads JSON numbers as Double, so an integer such as 5 comes
            // back as 5.0.
            return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
