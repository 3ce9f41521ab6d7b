/*
 * Holds display strings for the Wi-Fi connection states: not connected, connected and connecting.
 */
package com.rallanix.lib_base.utils.wifi;

public class AppContants {

    /**
     * wifi状态描述
     */
    public static final String WIFI_STATE_UNCONNECT = "未连接";
    public static final String WIFI_STATE_CONNECT = "已连接";
    public static final String WIFI_STATE_ON_CONNECTING = "正在连接";
}
