/*
 * Presenter for WorkView; it only keeps the Context passed in and adds no requests of its own.
 */
package com.rallanix.module_bench.ui.home;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class WorkPresenter extends BasePresenter<WorkView> {
    private Context mContext;

    public WorkPresenter(Context mContext) {
        this.mContext = mContext;
    }
}
