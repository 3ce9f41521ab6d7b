/*
 * Sends the app-version and logout requests and reports each result to MeView, with status 0 and
 * the response on success or status 2 and the Throwable on error. Each request runs on the io
 * scheduler, is delivered on the Android main thread, and is tied to the view's lifecycle through
 * bindLifecycle. Callbacks check getView() before use, because the view can detach before a
 * response arrives. Both progress observers receive the Context given at construction.
 */
package com.rallanix.module_me.ui.me;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.BaseProgressObserver;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_me.ui.me.api.MeMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MePresenter extends BasePresenter<MeView> {


    /**
     * Passed to each progress observer, which is created before the method checks for a view.
     */
    private Context mContext;

    public MePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取Android APP版本信息
     *
     * @param map
     */
    public void getAppVersion(Map<String, Object> map, boolean cancelable, boolean dialog) {
        // The observer is built even when no view is attached; it is only subscribed in the branch
        // below.
        BaseProgressObserver observer = new BaseProgressObserver<>(mContext, cancelable, dialog, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().appVersionCallBack(0, o);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().appVersionCallBack(2, e);
                }
            }
        });
        // The request is sent only while a view is attached, because compose needs that view's
        // lifecycle transformer.
        if (getView() != null) {
            CommonMethod.getInstance().getService().getAppVersion(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            // Without a view, the method opens the login screen instead, passing null where the
            // fragment passes its activity.
            Navigator.toLogin(null);
        }
    }

    /**
     * 退出登录
     */
    public void logout(Map<String, Object> map, boolean cancelable, boolean dialog) {
        // Uses ProgressObserver rather than the BaseProgressObserver of the version check, with
        // the same 0/2 status convention.
        ProgressObserver observer = new ProgressObserver<>(mContext, cancelable, dialog, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().cbLogout(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().cbLogout(2, e);
                }
            }
        });
        // With no view, the logout request is not sent at all, so cbLogout never runs for this
        // call.
        if (getView() != null) {
            MeMethod.getInstance().getService().logout(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
