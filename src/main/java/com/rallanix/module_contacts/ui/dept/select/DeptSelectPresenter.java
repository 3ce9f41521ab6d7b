/*
 * Loads department lists for a DeptSelectView and forwards each outcome to deptListCallBack, with
 * 0 and the response on success and 2 and the Throwable on failure. The request is bound to the
 * view's lifecycle, runs on the io scheduler and delivers on the main thread.
 */
package com.rallanix.module_contacts.ui.dept.select;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DeptSelectPresenter extends BasePresenter<DeptSelectView> {

    private static final String TAG = "DeptSelectPresenter";

    private Context mContext;

    public DeptSelectPresenter(Context context) {
        mContext = context;
    }

    public void DeptList( Map<String, Object> param, boolean cancelable, boolean showProgress) {

        ProgressObserver observer = new ProgressObserver(mContext, cancelable, showProgress, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Skipped when the view has detached, so no callback reaches a screen that has
                // gone.
                if (getView() != null) {
                    getView().deptListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().deptListCallBack(2, e);
                }
            }
        });

        // Without an attached view nothing is sent and the observer is never subscribed.
        if (getView() != null) {
            CommonMethod.getInstance().getService()
                    .DeptList(param)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

}
