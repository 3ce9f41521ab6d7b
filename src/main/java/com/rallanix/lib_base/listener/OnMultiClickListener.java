/*
 * Forwards a click to onMultiClick only if more than 400 ms have passed since the last accepted
 * click; faster clicks are logged and dropped.
 */
package com.rallanix.lib_base.listener;

import android.util.Log;
import android.view.View;

/**
 * 防止抖动的点击
 */

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于400毫秒
    private static final long MIN_CLICK_DELAY_TIME = 400;
    /**
     * Static, so one timestamp is shared by every instance: a click on one button within 400 ms of
     * another suppresses it.
     */
    private static long lastClickTime;
    private static String TAG = "OnMultiClickListener";
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }else {
            Log.d(TAG, "onClick: 不能多次点击");
        }
    }

    public abstract void onMultiClick(View v);
}
