package com.rallanix.lib_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper for the app's settings and the signed-in user's data. put stores a
 * value by its type; get returns it as stored.
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        put(context, FILE_NAME, key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME, key, defaultObject);
    }

    /**
     * Shared by SPFirstUtils and SPPermitsUtils, which keep their values in files of their own.
     * A null value is stored as "".
     */
    static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString, so get returns a String for it, not the
            // original object.
            editor.putString(key, object == null ? "" : object.toString());
        }
        // apply writes to disk in the background; a get right after it already sees the new value
        // in memory.
        editor.apply();
    }

    /**
     * Returns the value as it was stored (a String for put(String), a Boolean for put(true)), or
     * the default when the key was never stored.
     */
    static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // getAll keeps each value's stored type. A key stored as another type than the default
        // comes back in the stored type.
        Object value = sp.getAll().get(key);
        // A stored "" (from a null put) counts as present and is returned instead of the default.
        return value != null ? value : defaultObject;
    }

    /**
     * 清除所有数据
     */
    static void clear(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }
}
