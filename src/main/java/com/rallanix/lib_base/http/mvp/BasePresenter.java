package com.rallanix.lib_base.http.mvp;

import java.lang.ref.WeakReference;

/**
 * MVP presenter base. The view is held weakly and cleared on detach, so getView returns null
 * once the screen is gone; callers check it before every callback.
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        // A second attach replaces the earlier view reference.
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Null before attachView, after detachView, or once the view has been garbage-collected.
     */
    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}
