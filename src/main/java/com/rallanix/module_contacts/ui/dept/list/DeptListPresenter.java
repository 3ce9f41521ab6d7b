/*
 * Loads the child departments and the people of a department for DeptListView, using the service
 * from CommonMethod. DeptList and personList share one shape. A listener forwards the observer's
 * onNext as flag 0 and onError as flag 2 to deptListCallBack or personListCallBack. A
 * ProgressObserver, built from the stored context and the two flags, wraps that listener. The
 * stream is bound to the view's lifecycle, run on the io scheduler and observed on the main
 * thread. The presenter does not chain the two calls; DeptListActivity starts personList from its
 * department callback.
 */
package com.rallanix.module_contacts.ui.dept.list;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DeptListPresenter extends BasePresenter<DeptListView> {
    //上下文
    private Context mContext;

    public DeptListPresenter(Context context) {
        mContext = context;
    }

    /**
     * 加载部门列表
     *
     * @param isDialog     是否显示对话框
     * @param isCancelable 是否响应用户取消
     */
    public void DeptList(Map<String, Object> params, boolean isDialog, boolean isCancelable) {
        //创建回调接口
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Checked again on arrival because the view may detach while the request is in
                // flight.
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
        };

        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isDialog, isCancelable, listener);

        // With no view attached there is nothing to bind or notify, so the request is not sent at
        // all.
        if (getView() != null) {
            // Results come back on the main thread so the view can update widgets directly;
            // unsubscribeOn moves disposal of the call onto the io scheduler.
            CommonMethod.getInstance().getService().DeptList(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 加载用户列表
     *
     * @param isDialog     是否显示对话框
     * @param isCancelable 是否响应用户取消
     */
    public void personList(Map<String, Object> params, boolean isDialog, boolean isCancelable) {
        //创建回调接口
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().personListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().personListCallBack(2, e);
                }
            }
        };

        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isDialog, isCancelable, listener);

        if (getView() != null) {
            // Same chain, but against PersonList; the caller passes deptId instead of parentId.
            CommonMethod.getInstance().getService().PersonList(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
