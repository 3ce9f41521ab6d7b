/*
 * Drives the splash screen's four network requests for a SplashView: token check, app version,
 * department list and department members. Each method builds a progress observer from the held
 * Context and the two dialog flags. While a view is attached, it then takes the call from
 * CommonMethod's shared service, binds it to the view's lifecycle, runs it on the IO scheduler and
 * delivers it on the Android main thread. Results reach the matching view callback with type 0 and
 * the response, or type 2 and the Throwable.
 */
package com.rallanix.oa.splash;

import android.content.Context;

import com.rallanix.lib_base.api.CommonMethod;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.BaseProgressObserver;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashView> {
    /**
     * Context passed to every progress observer along with the dialog flags; it is held for the
     * presenter's whole lifetime.
     */
    private Context mContext;

    public SplashPresenter(Context context) {
        super();
        mContext = context;
    }

    /**
     * 验证是否登录
     */
    public void checkToken(Map<String, Object> map, boolean showDialog,
                           boolean isCanceledOnTouchOutside) {
        // The observer is built before the view check, so it exists even when no request is made;
        // showDialog and isCanceledOnTouchOutside are passed through unchanged.
        ProgressObserver progressObserver = new ProgressObserver<Object>(mContext,
                showDialog, isCanceledOnTouchOutside, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view may have detached while the request ran, so the result is discarded
                // rather than delivered to a null view.
                if (getView() != null) {
                    getView().checkTokenCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().checkTokenCallBack(2, e);
                }
            }
        });
        // With no view there is nothing to bind the lifecycle to or report to, so the request is
        // skipped and no callback fires.
        if (getView() != null) {
            // subscribeOn and unsubscribeOn keep the network work and its disposal on the IO pool,
            // while observeOn moves onNext and onError to the main thread before the view
            // callbacks run.
            CommonMethod.getInstance().getService().checkToken(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressObserver);
        }
    }

    /**
     * APP版本检查更新
     */
    public void getAppVersion(Map<String, Object> map, boolean showDialog,
                              boolean isCanceledOnTouchOutside) {
        // Unlike the other three methods this one uses BaseProgressObserver; the listener contract
        // and the 0/2 type codes are the same.
        BaseProgressObserver progressObserver = new BaseProgressObserver<>(mContext,
                showDialog, isCanceledOnTouchOutside, new ObserverResponseListener() {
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

        if (getView() != null) {
            CommonMethod.getInstance().getService().getAppVersion(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressObserver);
        } else {
            // Without an attached view the version check is not made, and Navigator.toLogin is
            // called instead of returning silently.
            Navigator.toLogin(null);
        }
    }

    /**
     * 获取部门列表
     */

    public void deptList(Map<String, Object> map, boolean showDialog,
                         boolean isCanceledOnTouchOutside) {
        ProgressObserver progressObserver = new ProgressObserver<Object>(mContext,
                showDialog, isCanceledOnTouchOutside, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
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
        });
        if (getView() != null) {
            // DeptList and PersonList follow the same pipeline as checkToken; only the service
            // call and the view callback differ.
            CommonMethod.getInstance().getService().DeptList(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressObserver);
        }
    }

    /**
     * 获取通讯录部门成员
     */
    public void personList(Map<String, Object> map, boolean showDialog,
                           boolean isCanceledOnTouchOutside) {
        ProgressObserver progressObserver = new ProgressObserver<Object>(mContext,
                showDialog, isCanceledOnTouchOutside, new ObserverResponseListener() {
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
        });
        if (getView() != null) {
            CommonMethod.getInstance().getService().PersonList(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressObserver);
        }
    }
}
