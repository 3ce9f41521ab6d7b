/*
 * Presenter for HomeListView that stores the context it is built with and issues no requests.
 */
package com.rallanix.main.ui.home.list;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class HomeListPresenter extends BasePresenter<HomeListView> {

    private Context mContext;

    public HomeListPresenter(Context context) {
        this.mContext = context;
    }
}
