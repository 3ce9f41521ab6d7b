// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by any registry); the pull gesture is androidx SwipeRefreshLayout's.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-down-to-refresh container with one content child. There is no load-more footer, so the
 * load-more settings are only kept.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean enableLoadMore;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns nothing here; in SmartRefreshLayout it returns the layout so that calls can be
     * chained.
     */
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * While a refresh runs, touches do not reach the content.
     */
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    /**
     * The listener type is named in full, because SwipeRefreshLayout's own OnRefreshListener
     * shadows the import inside this class.
     */
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Ends the refresh the user started and hides the indicator.
     */
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableContentWhenRefresh && isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The content child may be a plain container around the scrolling view (a web page, a list),
     * so a pull only refreshes when no visible view inside it can still scroll up.
     */
    @Override
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (canScrollUp(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
