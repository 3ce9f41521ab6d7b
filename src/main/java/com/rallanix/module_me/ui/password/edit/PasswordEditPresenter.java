/*
 * Sends the password-change request for PasswordEditActivity and reports back through the view's
 * saveCallBack, with type 0 for a server reply and type 2 for an error.
 */
package com.rallanix.module_me.ui.password.edit;

import android.content.Context;
import android.util.Log;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.module_me.ui.password.api.PasswordMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PasswordEditPresenter extends BasePresenter<PasswordEditView> {

    private Context mContext;

    public PasswordEditPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * canCancel and isShowProgress are handed unchanged to ProgressObserver, which relays the
     * outcome to the listener below.
     */
    public void modifymypassword(Map<String, Object> map, boolean canCancel, boolean isShowProgress) {
        ProgressObserver<Object> progress = new ProgressObserver<>(mContext, canCancel, isShowProgress,
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object resultModel) {
                        // getView is checked again when the reply arrives; with no view the result
                        // is dropped.
                        if (getView() != null)
                            getView().saveCallBack(0, resultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().saveCallBack(2, e);
                    }
                });
        // Runs the call on the io scheduler and delivers results on the Android main thread, so
        // saveCallBack can touch views; bindLifecycle ties the subscription to the activity, and
        // with no view nothing is sent and only a debug line is logged.
        if (getView() != null)
            PasswordMethod.getInstance().getService().modifymypassword(map).compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progress);
        else
            Log.d("请求", "getView() == null:");
    }
}
