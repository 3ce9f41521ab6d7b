/*
 * WebView that ignores touch input, for content that must not scroll under the finger; all four
 * constructors pass straight through to WebView.
 */
package com.rallanix.module_bench.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 不允许滚动的WebView
 */
public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //重写onTouchEvent方法，设置为false即可屏蔽滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not calling super skips WebView's own touch handling, and returning false on the down
        // event means the rest of that gesture is not sent here.
        return false;
    }
}
