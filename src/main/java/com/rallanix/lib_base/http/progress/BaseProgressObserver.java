package com.rallanix.lib_base.http.progress;

import android.content.Context;
import android.util.Log;

import com.rallanix.lib_base.view.dialog.DialogLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request. With isShowProgress a loading dialog shows from subscribe until the
 * response or the error; with isCancelable tapping its cancel ends the request. Every response
 * goes to the listener's onNext, whatever its status code (screens read the code themselves);
 * failures go to onError.
 */
public class BaseProgressObserver<T> implements Observer<T> {

    private static final String TAG = "ProgressObserver";

    private ObserverResponseListener listener;
    private Context context;
    private boolean isShowProgress;
    private boolean isCancelable;
    private DialogLoading mDialogLoading;
    /**
     * Kept from onSubscribe so that the dialog's cancel can dispose this request.
     */
    private Disposable d;

    public BaseProgressObserver(Context context, boolean isShowProgress, boolean isCancelable, ObserverResponseListener listener) {
        this.context = context;
        this.isShowProgress = isShowProgress;
        this.isCancelable = isCancelable;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the dialog shows, so a cancel tap always finds the disposable.
        this.d = d;
        if (isShowProgress) {
            showProgressDialog();
        }
    }

    @Override
    public void onNext(T t) {
        // Every terminal path dismisses. Dismissing when nothing shows does nothing, so onNext
        // followed by onComplete is harmless.
        dismissProgressDialog();
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: ", e);
        dismissProgressDialog();
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // Built once per observer; a second show reuses it and its cancel listener.
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(context, "加载中...", isCancelable);
            mDialogLoading.setOnCancelListener(new DialogLoading.OnCancelListener() {
                @Override
                public void onCancelClick() {
                    //取消请求
                    if (d != null && !d.isDisposed()) {
                        // After dispose the upstream stops emitting, so a cancelled request may
                        // reach neither listener.onNext nor listener.onError.
                        d.dispose();
                    }
                }
            });
        }
        if (!mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }
}
