/*
 * Presenter for BaseWebView that only keeps the context passed in and issues no requests.
 */
package com.rallanix.module_bench.ui.web;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class BaseWebPresenter extends BasePresenter<BaseWebView> {

    //上下文
    private Context mContext;

    public BaseWebPresenter(Context context) {
        mContext = context;
    }
}
