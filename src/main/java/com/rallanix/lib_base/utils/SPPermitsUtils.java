package com.rallanix.lib_base.utils;

import android.content.Context;

/**
 * The signed-in user's permits, kept in a file of their own and cleared when the password changes.
 */
public class SPPermitsUtils {

    public static final String FILE_NAME = "share_permits";

    public static void clear(Context context) {
        // Removes every key in share_permits; the other preference files are untouched.
        SPUtils.clear(context, FILE_NAME);
    }
}
