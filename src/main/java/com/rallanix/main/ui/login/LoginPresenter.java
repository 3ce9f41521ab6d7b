/*
 * Sends four requests for a LoginView (login, logged-in user info, deptList and personList) and
 * reports each outcome back through that request's own view callback. Each method builds a
 * listener, wraps it in a ProgressObserver made from the stored Context and the caller's progress
 * flags, and subscribes it to a service Observable that runs on the io scheduler and delivers on
 * the Android main thread. Success reaches the view as state 0 with the response, failure as state
 * 2 with the Throwable. Login uses LgoinMethod's service; the other three use CommonMethod's.
 */
package com.rallanix.main.ui.login;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.main.ui.login.api.LgoinMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Context given to every ProgressObserver this presenter creates; it is kept for as long as
     * the presenter lives.
     */
    private Context mContext;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Login in
     */
    public void login(Map<String,Object> params, boolean isShowProgress, boolean cancelable){

        // getView() is read again when the result arrives, so a result that comes back after the
        // view is gone is dropped instead of dereferenced.
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    getView().onLogin(0,response);
                }

            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().onLogin(2,t);
                }
            }
        };

        // Raw-type construction; the caller's isShowProgress and cancelable flags are passed
        // straight through with the listener.
        ProgressObserver<Object> observer = new ProgressObserver(
                mContext,
                isShowProgress,
                cancelable,
                listener);

        // With no view attached nothing is subscribed, so the cold Retrofit Observable never sends
        // the request and neither callback fires.
        if (getView() != null) {
            // bindLifecycle ties the subscription to the view's lifecycle, subscribeOn(io) keeps
            // the HTTP call off the main thread, and observeOn(mainThread) lets the callbacks
            // touch the UI safely.
            LgoinMethod.getInstance().getService()
                    .login(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 获取登录用户信息
     */
    public void loginInfo(Map<String,Object> params, boolean isShowProgress, boolean cancelable){

        // Same 0/2 state convention as login, routed to loginInfoCallBack.
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    getView().loginInfoCallBack(0,response);
                }

            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().loginInfoCallBack(2,t);
                }
            }
        };

        // Progress display and cancelability come only from the caller's flags, exactly as in
        // login.
        ProgressObserver<Object> observer = new ProgressObserver(
                mContext,
                isShowProgress,
                cancelable,
                listener);

        // Goes through CommonMethod's service rather than LgoinMethod's; the threading and
        // lifecycle chain is unchanged.
        if (getView() != null) {
            CommonMethod.getInstance().getService()
                    .loginInfo(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }



    /**
     * 企业列表
     */
    public void deptList(Map<String,Object> params, boolean isShowProgress, boolean cancelable){

        // Results go to deptListCallBack with state 0 for a response and 2 for an error.
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    getView().deptListCallBack(0,response);
                }

            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().deptListCallBack(2,t);
                }
            }

        };

        // A fresh observer is built on each call, so concurrent requests each get their own
        // progress handling.
        ProgressObserver<Object> observer = new ProgressObserver(
                mContext,
                isShowProgress,
                cancelable,
                listener);

        // Calls the DeptList endpoint on CommonMethod's service; without an attached view no
        // request is made.
        if (getView() != null) {
            CommonMethod.getInstance().getService()
                    .DeptList(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 人员列表
     */
    public void personList(Map<String,Object> params, boolean isShowProgress, boolean cancelable){

        // Results go to personListCallBack using the same 0/2 state codes.
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    getView().personListCallBack(0,response);
                }

            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().personListCallBack(2,t);
                }
            }
        };

        // Built from the same Context field and flags as the other three requests.
        ProgressObserver<Object> observer = new ProgressObserver(
                mContext,
                isShowProgress,
                cancelable,
                listener);

        // Calls the PersonList endpoint on CommonMethod's service with the same scheduler and
        // lifecycle chain.
        if (getView() != null) {
            CommonMethod.getInstance().getService()
                    .PersonList(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
