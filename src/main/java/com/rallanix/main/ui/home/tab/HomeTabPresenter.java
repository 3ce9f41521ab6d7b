/*
 * Sends three requests through the shared service from CommonMethod and hands each outcome to the
 * attached HomeTabView through that request's callback. Each method builds a listener and wraps it
 * in a ProgressObserver along with the stored context and the caller's progress and cancel flags.
 * It subscribes only while a view is attached. Work runs on the io scheduler and results arrive on
 * the Android main thread, bound to the view's lifecycle.
 */
package com.rallanix.main.ui.home.tab;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeTabPresenter extends BasePresenter<HomeTabView> {

    /**
     * Set once in the constructor and passed to every ProgressObserver this presenter creates.
     */
    private Context mContext;

    public HomeTabPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setYmToken(Map<String, Object> requestParams,
                           boolean isShowProgress,
                           boolean isCancel) {
        ObserverResponseListener observerResponseListener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view is fetched again when the result arrives, because it may have detached
                // while the request was running; in that case the result is dropped.
                if (getView() != null) {
                    getView().setYmTokenCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().setYmTokenCallBack(2, e);
                }
            }
        };

        // The presenter never reads isShowProgress or isCancel itself; both flags go straight to
        // the observer.
        ProgressObserver<Object> subscriber = new ProgressObserver(mContext, isShowProgress,
                isCancel, observerResponseListener);

        // With no view attached, no request is made and neither callback fires, so the observer
        // built above goes unused.
        if (getView() != null) {
            // Order matters here: bindLifecycle ties the subscription to the view, subscribeOn
            // moves the request off the main thread, and observeOn delivers the listener calls on
            // the main thread so the view can update UI.
            CommonMethod.getInstance().getService().setYmToken(requestParams)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    public void personList(Map<String, Object> requestParams,
                          boolean isShowProgress,
                          boolean isCancel) {
        ObserverResponseListener observerResponseListener = new ObserverResponseListener() {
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

        ProgressObserver<Object> subscriber = new ProgressObserver(mContext, isShowProgress,
                isCancel, observerResponseListener);

        if (getView() != null) {
            // Same flow as setYmToken, but it calls the service's PersonList and reports through
            // personListCallBack.
            CommonMethod.getInstance().getService().PersonList(requestParams)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    public void conversationSave(Map<String, Object> requestParams,
                           boolean isShowProgress,
                           boolean isCancel) {
        ObserverResponseListener observerResponseListener = new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().conversationSaveCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().conversationSaveCallBack(2, e);
                }
            }
        };

        ProgressObserver<Object> subscriber = new ProgressObserver(mContext, isShowProgress,
                isCancel, observerResponseListener);

        if (getView() != null) {
            // Same flow again, reporting through conversationSaveCallBack with the same 0 and 2
            // statuses.
            CommonMethod.getInstance().getService().conversationSave(requestParams)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }
}
