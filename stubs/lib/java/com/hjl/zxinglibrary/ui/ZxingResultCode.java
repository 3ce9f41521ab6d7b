// Stand-in for the maker's scanner library class com.hjl.zxinglibrary.ui.ZxingResultCode (the library is not available).
package com.hjl.zxinglibrary.ui;

/**
 * Request code for starting ScanActivity for a result.
 */
public class ZxingResultCode {
    public static final int scan = 1001;
}
