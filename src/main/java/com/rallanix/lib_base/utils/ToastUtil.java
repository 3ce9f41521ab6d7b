/*
 * Shows centred toasts, short or long, using either the app context held by ContextUtil or a given
 * context. All four methods share one static timestamp, so a toast from any of them suppresses
 * every other request for the next 1000 ms, whatever its message or method. A suppressed request
 * is only logged.
 */
package com.rallanix.lib_base.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.rallanix.lib_base.common.ContextUtil;

/** 吐丝类
 */
public class ToastUtil {
    private static String TAG = "ToastUtil";
    /**
     * Time in ms of the last toast actually shown; it starts at 0, so the first call always shows.
     */
    private static long lastClickTime;
    private static final long MIN_CLICK_DELAY_TIME = 1000L;//两次点击间隔不能少于1000ms

    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(String msg){
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The test is strictly greater, so a call exactly 1000 ms later is still dropped. If the
        // last toast was shown at 5000, a call at 5800 gives 800 and is only logged, while one at
        // 6001 shows and moves the timestamp.
        if ( timeD > MIN_CLICK_DELAY_TIME) {
            // Suppressed calls leave lastClickTime alone, so the window counts from the last toast
            // shown, not the last request.
            lastClickTime = currentTime;
            Toast mToast = Toast.makeText(ContextUtil.getContext(),msg,Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }else{
            Log.d(TAG,"不能多次点击");
        }

    }
    public static void showLong(String msg){
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Toast mToast = Toast.makeText(ContextUtil.getContext(),msg,Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }else{
            Log.d(TAG,"不能多次点击");
        }
    }
    public static void showShort(Context context, String msg){
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Toast mToast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }else{
            Log.d(TAG,"不能多次点击");
        }

    }
    public static void showLong(Context context, String msg){
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if ( timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Toast mToast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }else{
            Log.d(TAG,"不能多次点击");
        }
    }
}
