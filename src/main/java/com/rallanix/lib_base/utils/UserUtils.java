/*
 * Builds server URLs for attachments from the configured server address, the current user token
 * and an attachment id, and logs avatar and attachment values.
 */
package com.rallanix.lib_base.utils;

import android.util.Log;

import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.UserHelper;

public class UserUtils {
    private static final String TAG = "UserUtils";

    public static String getTouxiang(String str){
        String avatar = "";
        if (str != null){
            avatar = str;
        }
        Log.d(TAG, "头像: " + avatar);
        // Returns the argument unchanged, null included; the empty fallback only affects the log
        // line.
        return str;
    }
    public static String getAttachOne(String atts){
        String url = "";
        if (atts != null){
            // The token is read at each call, so the URL uses the current login; a null id gives
            // "" rather than a URL.
            url = AppConstant.getServerAddress() + "/api/att/getone?token=" + UserHelper.getInstance().getToken() + "&id=" + atts;
        }
        // 日志中不输出token
        Log.d(TAG, "附件: " + (atts != null ? atts : ""));
        return url;
    }
    public static String getAttachDownload(String atts){
        String url = "";
        if (atts != null){
            url = AppConstant.getServerAddress() + "/api/download?token=" + UserHelper.getInstance().getToken() + "&id=" + atts;
        }
        // 日志中不输出token
        Log.d(TAG, "附件: " + (atts != null ? atts : ""));
        return url;
    }
}
