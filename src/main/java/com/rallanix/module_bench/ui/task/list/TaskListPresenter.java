/*
 * Fetches the task list and marks tasks finished for a TaskListView, using the service from
 * TaskMethod. Both methods follow the same path. A listener passes the observer's onNext to the
 * matching view callback as flag 0 and onError as flag 2. A ProgressObserver, built from the
 * stored context and the two flags, wraps that listener. The request stream is tied to the view's
 * lifecycle, run on the io scheduler and delivered on the main thread. A view must be attached
 * when a method is called; otherwise no request is made and no callback follows.
 */
package com.rallanix.module_bench.ui.task.list;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_bench.ui.task.api.TaskMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TaskListPresenter extends BasePresenter<TaskListView> {

    //上下文
    private Context mContext;

    public TaskListPresenter(Context context) {
        mContext = context;
    }

    /**
     * 任务列表
     */
    public void page(Map<String, Object> params, boolean isDialog, boolean isCancelable) {
        //创建回调接口
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view is looked up again when the reply arrives because it may have detached
                // while the request ran; a detached view simply drops the result.
                if (getView() != null) {
                    getView().onListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onListCallBack(2, e);
                }
            }
        };

        //创建回调监听器
        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isDialog, isCancelable, listener);

        if (getView() != null) {
            // compose comes first so the lifecycle binding can dispose the whole chain; params is
            // handed to the service unchanged.
            TaskMethod.getInstance().getService().page(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 完成任务
     */
    public void taskFinish(Map<String, Object> params, boolean isDialog, boolean isCancelable) {
        //创建回调接口
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().onTaskFinishCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onTaskFinishCallBack(2, e);
                }
            }
        };

        //创建回调监听器
        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isDialog, isCancelable, listener);

        if (getView() != null) {
            // Same chain as page, except that it calls finish and reports to onTaskFinishCallBack.
            TaskMethod.getInstance().getService().finish(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
