/*
 * Runs the task screen's network requests: type list, task detail, save, update and delete. Each
 * method builds a ProgressObserver from the context and the two progress flags, around a listener
 * that passes the result to the view's matching callback as status 0, or the error as status 2.
 * Each request is bound to the view's lifecycle, subscribed on the io scheduler and observed on
 * the Android main thread, so the callbacks run on the UI thread. Save and update share one view
 * callback.
 */
package com.rallanix.module_bench.ui.task.add;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_bench.ui.task.api.TaskMethod;
import com.rallanix.module_bench.ui.task.entity.Task;
import com.rallanix.module_bench.ui.task.entity.TaskType;
import com.rallanix.module_bench.ui.taskType.api.TaskTypeMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TaskAddPresenter extends BasePresenter<TaskAddView> {

    /**
     * Context passed to every ProgressObserver this presenter builds.
     */
    private Context mContext;

    public TaskAddPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Fetches task types through TaskTypeMethod's service rather than TaskMethod, and delivers the
     * list through onTaskTypeListCallBack.
     */
    public void taskTypeList(Map<String, Object> requestMap, boolean isShowProgress, boolean isCancelable) {
        ProgressObserver observer = new ProgressObserver<ResultMessage<List<TaskType>>>(mContext, isShowProgress, isCancelable, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // If no view is attached when the response arrives, the result is dropped.
                if (getView() != null) {

                    getView().onTaskTypeListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // Errors reach the view as status 2, with the Throwable as the response
                    // object.
                    getView().onTaskTypeListCallBack(2, e);
                }
            }
        });

        // Only this method checks for a view before subscribing; the others call
        // getView().bindLifecycle() directly, so they must be called while a view is attached.
        if (getView() != null) {
            // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread)
            // delivers results where the view's widgets may be touched.
            TaskTypeMethod.getInstance().getService().list(requestMap)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Loads one task by the "id" in requestMap and delivers it through onTaskDetailListCallBack.
     */
    public void taskDetail(Map<String, Object> requestMap, boolean isShowProgress, boolean isCancelable) {
        ProgressObserver observer = new ProgressObserver<ResultMessage<Task>>(mContext, isShowProgress, isCancelable, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {

                    getView().onTaskDetailListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onTaskDetailListCallBack(2, e);
                }
            }
        });

        TaskMethod.getInstance().getService().detail(requestMap)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Creates a task from the form map and reports through onTaskSaveListCallBack.
     */
    public void taskSave(Map<String, Object> requestMap, boolean isShowProgress, boolean isCancelable) {
        ProgressObserver observer = new ProgressObserver<ResultMessage<String>>(mContext, isShowProgress, isCancelable, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {

                    getView().onTaskSaveListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onTaskSaveListCallBack(2, e);
                }
            }
        });

        TaskMethod.getInstance().getService().save(requestMap)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Works like taskSave but calls update, and it also reports through onTaskSaveListCallBack, so
     * the view handles both outcomes alike.
     */
    public void taskUpdate(Map<String, Object> requestMap, boolean isShowProgress, boolean isCancelable) {
        ProgressObserver observer = new ProgressObserver<ResultMessage<String>>(mContext, isShowProgress, isCancelable, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {

                    getView().onTaskSaveListCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onTaskSaveListCallBack(2, e);
                }
            }
        });

        TaskMethod.getInstance().getService().update(requestMap)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Deletes the task whose "id" is in requestMap and reports through onTaskDeleteCallBack.
     */
    public void taskDelete(Map<String, Object> requestMap, boolean isShowProgress, boolean isCancelable) {
        ProgressObserver observer = new ProgressObserver<ResultMessage<Object>>(mContext, isShowProgress, isCancelable, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {

                    getView().onTaskDeleteCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onTaskDeleteCallBack(2, e);
                }
            }
        });

        TaskMethod.getInstance().getService().delete(requestMap)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
