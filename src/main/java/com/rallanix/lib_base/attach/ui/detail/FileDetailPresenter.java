/*
 * Presenter for the file detail screen; it only keeps the Context that FileDetailActivity passes
 * to it.
 */
package com.rallanix.lib_base.attach.ui.detail;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class FileDetailPresenter extends BasePresenter<FileDetailView> {
    private static final String TAG = "ChatDetailPresenter";
    private Context mContext;

    public FileDetailPresenter(Context mContext) {
        this.mContext = mContext;
    }


}
