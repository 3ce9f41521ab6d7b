/*
 * Compares version strings part by part as numbers and returns 1, -1 or 0. Parts are split on dots
 * or underscores, and any non-numeric part throws NumberFormatException.
 */
package com.rallanix.lib_base.utils;

public class VersionUtils {
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // 注意此处为正则匹配，不能用.；
        String[] versionArr1 = version1.split("[._]");
        String[] versionArr2 = version2.split("[._]");
        int miniLen = Math.min(versionArr1.length, versionArr2.length);
        long diff = 0;
        // 每一位依次比较；
        int i = 0;
        for (; i < miniLen; i++) {
            // Parts compare as numbers, not as text: "1.10" against "1.9" gives 10 - 9 > 0, so the
            // result is 1.
            diff = Long.parseLong(versionArr1[i]) - Long.parseLong(versionArr2[i]);
            if (diff != 0) {
                break;
            }
        }
        // Here i equals the shorter length, and extra parts decide only if they are non-zero, so
        // "1.2.0" equals "1.2" but "1.2.1" is greater.
        if (diff == 0) { // need compare firstVersion x.y.0 and x.y
            for (int j = i; j < versionArr1.length; j++) {
                if (Long.parseLong(versionArr1[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < versionArr2.length; j++) {
                if (Long.parseLong(versionArr2[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
