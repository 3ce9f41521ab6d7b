/*
 * Presenter for the PDA scan screen; it keeps the given Context and issues no requests.
 */
package com.rallanix.module_bench.ui.pda;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class PdaScanPresenter extends BasePresenter<PdaScanView> {

    private Context mContext;

    public PdaScanPresenter(Context mContext) {
        this.mContext = mContext;
    }

}
