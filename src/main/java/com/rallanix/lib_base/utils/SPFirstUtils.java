package com.rallanix.lib_base.utils;

import android.content.Context;

/**
 * Values kept for the life of the installation (first start, device id), in a file of their own
 * so that clearing the user's data leaves them alone.
 */
public class SPFirstUtils {

    /**
     * Differs from SPUtils.FILE_NAME, so clearing either file leaves the other's keys alone.
     */
    public static final String FILE_NAME = "share_first";

    public static void put(Context context, String key, Object object) {
        SPUtils.put(context, FILE_NAME, key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(context, FILE_NAME, key, defaultObject);
    }
}
