/*
 * Sets text on a TextView: one overload leaves the view unchanged for null, and the other falls
 * back to a default for null or empty text.
 */
package com.rallanix.lib_base.utils;

import android.widget.TextView;

public class TextViewUtils {
    private static final String TAG = "TextViewUtils";

    public static void setText(TextView tv, String str) {
        if (str != null) tv.setText(str);
    }

    public static void setText(TextView tv, String str, String def) {
        if (str != null && !str.equals("")) tv.setText(str);
        else tv.setText(def);
    }
}
