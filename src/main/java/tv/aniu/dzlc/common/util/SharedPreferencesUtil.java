/*
 * Wraps a single SharedPreferences file held in a static field. getInstance must run before any
 * static accessor, or they hit a null sp. Writes use apply, so they are asynchronous. Lists are
 * stored as a JSON string.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One named preferences file, opened by getInstance at application start. Values are read back
 * in the type of the default given.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    /**
     * Static and set only by the constructor, which runs once. Every static method reads this
     * field.
     */
    private static SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation. Only the first call's name is used, and later calls with another
     * name get the same file.
     */
    public static SharedPreferencesUtil getInstance(Context context, String name) {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil(context, name);
                }
            }
        }
        return instance;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double or any other type is stored as its toString text, and null removes the
            // entry.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        // The type of defValue picks the getter. A key stored as another type makes
        // SharedPreferences throw ClassCastException.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A Double default is passed as its string form, so the result is a String, not a Double.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void cleanByKey(String key) {
        sp.edit().remove(key).apply();
    }

    public static <T> void putListData(String key, List<T> list) {
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Expects the JSON array written by putListData. Other text makes parsing throw to the
        // caller.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
