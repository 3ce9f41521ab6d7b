package com.rallanix.lib_base.http.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * MVP view contract. Presenters compose their requests with bindLifecycle so a response that
 * arrives after the screen is gone is dropped.
 */
public interface BaseView {

    <T> LifecycleTransformer<T> bindLifecycle();
}
