/*
 * Sends the forgot-password screen's two requests through ForgetPwdMethod's service and reports
 * their results to the view. Each method builds a listener and wraps it in a ProgressObserver. It
 * then subscribes with the call running on the io scheduler, results arriving on the Android main
 * thread, and the stream bound to the view's lifecycle. Both callbacks check getView() first, so a
 * detached view receives nothing.
 */
package com.rallanix.main.ui.forget.oneGetCode;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.main.ui.forget.api.ForgetPwdMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetGetCodePresenter extends BasePresenter<ForgetGetCodeView> {
    /**
     * Held only to build each ProgressObserver.
     */
    private Context mContext;

    public ForgetGetCodePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Requests a verification code for map's "mobile". isShow and isCancel are passed unchanged to
     * ProgressObserver. The result goes to getCodeCall with status 0 for a response and 2 for an
     * error.
     */
    public void getCode(Map<String, Object> map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {

            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().getCodeCall(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getCodeCall(2, e);
                }
            }
        };
        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        // With no view attached, the method returns before any request is made, because
        // bindLifecycle needs the view.
        if (getView() == null) return;
        ForgetPwdMethod.getInstance().getService().getCode(map)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Mirrors getCode but calls the resetPassword endpoint with map's "mobile", "code" and
     * "newPwd". Results go to resetPasswordCall, with 0 for a response and 2 for an error.
     */
    public void resetPassword(Map<String, Object> map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {

            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().resetPasswordCall(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().resetPasswordCall(2, e);
                }
            }
        };
        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() == null) return;
        ForgetPwdMethod.getInstance().getService().resetPassword(map)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
