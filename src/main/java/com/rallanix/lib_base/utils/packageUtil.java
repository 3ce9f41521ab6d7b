package com.rallanix.lib_base.utils;

import android.content.Context;

/**
 * Installed version, as the update check compares it. packageName returns the version name
 * (e.g. "1.3.7"), which VersionUtils.compareVersion parses part by part.
 */
public class packageUtil {

    //版本号
    public static int packageCode(Context context) {
        // Same value as PackageUtils.getVersionCode: 0 when the package cannot be read.
        return PackageUtils.getVersionCode(context);
    }

    //版本名称
    public static String packageName(Context context) {
        // Returns "" when the package cannot be read.
        return PackageUtils.getVersionName(context);
    }
}
