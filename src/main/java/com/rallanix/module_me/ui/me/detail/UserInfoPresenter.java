/*
 * Sends the profile update request used for the avatar and reports the result through
 * userUpdateCallBack: status 0 with the response, or 2 with the error. The request is sent only
 * while a view is attached. It runs on the io scheduler, is delivered on the main thread, and is
 * tied to the view's lifecycle through bindLifecycle.
 */
package com.rallanix.module_me.ui.me.detail;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_me.ui.me.api.MeMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {


    private Context mContext;

    public UserInfoPresenter(Context context) {
        this.mContext = context;
    }

    //    修改个人信息（头像）
    public void updateAvatar(Map<String, Object> map, boolean cancelable, boolean dialog) {
        // Both callbacks check getView() again, since the view may detach before the response
        // comes back.
        ProgressObserver observer = new ProgressObserver<>(mContext, cancelable, dialog, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().userUpdateCallBack(0, o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().userUpdateCallBack(2, e);
                }
            }
        });
        // If no view is attached, nothing is sent and no callback follows.
        if (getView() != null) {
            MeMethod.getInstance().getService().updateAvatar(map)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
