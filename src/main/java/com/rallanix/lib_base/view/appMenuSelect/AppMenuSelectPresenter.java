/*
 * Presenter for the selection screen; it only stores the context it is given and adds no logic
 * beyond BasePresenter.
 */
package com.rallanix.lib_base.view.appMenuSelect;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

/**
 * presenter，负责view与model的交互
 */
public class AppMenuSelectPresenter extends BasePresenter<AppMenuSelectView> {
    private Context mContext;

    public AppMenuSelectPresenter(Context context) {
        super();
        mContext = context;
    }

}
