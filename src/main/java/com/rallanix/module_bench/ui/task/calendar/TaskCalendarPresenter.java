/*
 * Sends task-page and task-finish requests for the calendar screen and reports their outcomes to
 * the attached TaskCalendarView. Each call builds a ProgressObserver that forwards success as code
 * 0 with the response and failure as code 2 with the Throwable, then runs the request on the IO
 * scheduler and delivers results on the main thread. Both calls and every callback first check
 * getView(), so a detached view gets no request and no callback.
 */
package com.rallanix.module_bench.ui.task.calendar;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_bench.ui.task.api.TaskMethod;
import com.rallanix.module_bench.ui.task.entity.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TaskCalendarPresenter extends BasePresenter<TaskCalendarView> {
    private Context mContext;

    public TaskCalendarPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches a page of tasks; paramMap goes straight into the query string, and the two flags
     * control whether a progress indicator shows and whether it can be cancelled.
     */
    public void page(Map<String, Object> paramMap, boolean isShowProgress, boolean isCancel) {
        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isShowProgress, isCancel, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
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
        });
        // The request needs the view's lifecycle transformer, so nothing is sent while no view is
        // attached, and no callback follows.
        if (getView() != null) {
            TaskMethod.getInstance().getService().page(paramMap)
                    .compose(getView().<ResultMessage<ResultList<Task>>>bindLifecycle())
                    .subscribeOn(Schedulers.io())                              //在调度者线程中请求网络
                    .unsubscribeOn(Schedulers.io())                            //在调度者线程中解除订阅
                    .observeOn(AndroidSchedulers.mainThread())                 //回到主线程处理请求结果
                    .subscribe(observer);
        }
    }

    /**
     * @param paramMap       上传参数
     * @param isShowProgress 是否显示加载进度条
     * @param isCancel       是否可取消
     */
    public void taskFinish(Map<String, Object> paramMap, boolean isShowProgress, boolean isCancel) {
        // Same success and error codes as page, but routed to onTaskFinishCallBack.
        ProgressObserver<Object> observer = new ProgressObserver<>(mContext, isShowProgress, isCancel, new ObserverResponseListener() {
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
        });
        if (getView() != null) {
            // Composing bindLifecycle first ties the subscription to the screen, so leaving it
            // disposes the pending request.
            TaskMethod.getInstance().getService().finish(paramMap)
                    .compose(getView().<ResultMessage<Object>>bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

}
