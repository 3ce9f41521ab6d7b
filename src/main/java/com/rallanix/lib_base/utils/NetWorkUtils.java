/*
 * Reports whether the device has a connected active network, read from the system connectivity
 * service; a missing service and no active network both count as not connected.
 */
package com.rallanix.lib_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rallanix.lib_base.common.ContextUtil;

/**
 * Network state of the device.
 */
public class NetWorkUtils {

    /**
     * 网络是否已连接
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ContextUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
