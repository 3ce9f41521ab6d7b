/*
 * Holds the login screen's network calls. Each method sends one request built from a parameter map
 * and reports the outcome to a LoginSmsView callback. getCode and loginSmsCode go through
 * LgoinMethod's service. loginInfo, deptList and personList go through CommonMethod's service.
 * Every method follows the same path: a listener forwards success as status 0 with the response
 * and failure as status 2 with the Throwable, and it is wrapped in a ProgressObserver. The
 * observable is subscribed only while a view is attached, is tied to that view's lifecycle, runs
 * on the io scheduler and delivers on the Android main thread.
 */
package com.rallanix.main.ui.loginSms;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.main.ui.login.api.LgoinMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginSmsPresenter extends BasePresenter<LoginSmsView> {

    /**
     * Context passed to every ProgressObserver this presenter creates; it is kept for the
     * presenter's whole life.
     */
    private Context mContext;

    public LoginSmsPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the map through LgoinMethod's getCode. onSmsCallBack receives (0, response) on success
     * or (2, throwable) on error.
     */
    public void getCode(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                // getView() is checked again here because the view can detach between sending the
                // request and the response arriving; a detached view simply gets no callback.
                if (getView() != null) {
                    getView().onSmsCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onSmsCallBack(2, e);
                }
            }
        };

        // isShow and isCancel are passed unchanged to ProgressObserver, which reports back through
        // listener.
        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        // With no attached view nothing is subscribed, so no request is sent and neither callback
        // fires.
        if (getView() != null) {
            Observable observable = LgoinMethod.getInstance().getService().getCode(Map);
            // bindLifecycle lets the request be disposed with the view. subscribeOn(io) keeps the
            // network call off the main thread. observeOn(mainThread) makes the listener run where
            // views may be updated.
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Same path as getCode through LgoinMethod's loginSmsCode; the outcome goes to onLogin with
     * status 0 or 2.
     */
    public void loginSmsCode(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().onLogin(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onLogin(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = LgoinMethod.getInstance().getService().loginSmsCode(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Uses CommonMethod's service rather than LgoinMethod's; the outcome goes to loginInfoCallBack
     * with status 0 or 2.
     */
    public void loginInfo(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().loginInfoCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loginInfoCallBack(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = CommonMethod.getInstance().getService().loginInfo(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Calls CommonMethod's DeptList with the map and reports to deptListCallBack, 0 with the
     * response or 2 with the Throwable.
     */
    public void deptList(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().deptListCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().deptListCallBack(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = CommonMethod.getInstance().getService().DeptList(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Calls CommonMethod's PersonList with the map and reports to personListCallBack, 0 with the
     * response or 2 with the Throwable.
     */
    public void personList(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().personListCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().personListCallBack(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = CommonMethod.getInstance().getService().PersonList(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

}
