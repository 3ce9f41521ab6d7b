/*
 * Runs the reset-password request for ForgetResetPwdView. It posts the parameters through
 * ForgetPwdMethod's service on an IO thread and delivers the outcome on the main thread to the
 * view's resetPasswordCall: type 0 for a response, 2 for an error.
 */
package com.rallanix.main.ui.forget.twoResetPwd;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.main.ui.forget.api.ForgetPwdMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetResetPwdPresenter extends BasePresenter<ForgetResetPwdView> {

    private Context mContext;

    public ForgetResetPwdPresenter(Context context) {
        this.mContext = context;
    }

    public void resetPassword(Map<String, Object> params, boolean isShow, boolean canll) {
        ProgressObserver ob = new ProgressObserver<>(mContext, isShow, canll, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view may be detached by the time a result arrives, so each callback checks
                // for it before calling back.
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
        });
        // With no attached view nothing is subscribed and no callback fires; bindLifecycle ties
        // the subscription to the view's lifecycle.
        if (getView() != null) {
            ForgetPwdMethod.getInstance().getService().resetPassword(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ob);
        }
    }

}
