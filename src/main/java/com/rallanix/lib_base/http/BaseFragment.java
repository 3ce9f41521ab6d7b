/*
 * Base RxFragment that ties a presenter and view pair to the fragment's view lifecycle.
 * onCreateView inflates the subclass layout and creates the presenter and view once through the
 * factory methods. It then attaches them, calls init and marks the fragment prepared.
 * onDestroyView detaches the presenter and clears both lazy-load flags. getView returns the layout
 * inflated here, and one loading dialog is created lazily and then reused.
 */
package com.rallanix.lib_base.http;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.mvp.BaseView;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.dialog.DialogLoading;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 包含自定义view和presenter结合应用
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends RxFragment {

    protected final String TAG = this.getClass().getSimpleName();
    public Activity mActivity;
    public Context mContext;
    protected boolean isLazyLoaded = false;//Fragment的懒加载
    /**
     * Becomes true only after init has run in onCreateView, and is reset in onDestroyView.
     */
    private boolean isPrepared = false;
    View mFragmentView;
    private P presenter;
    private V view;

    DialogLoading mDialogLoading;

    public BaseFragment() {
        super();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 处理与此片段相关联的UI。
        mFragmentView = inflater.inflate(getLayoutId(), container, false);
        // Assigned before createPresenter and init run, so both can use the host context.
        mContext = getActivity();
        // The null checks keep an existing presenter and view when the view is recreated, so they
        // are reattached rather than rebuilt.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        // Attachment is skipped when either factory returns null.
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        init();
        isPrepared = true;
        return mFragmentView;

    }

    public abstract P createPresenter();

    public abstract V createView();

    /**
     * 返回Fragment的视图
     */
    @Override
    public View getView() {
        return mFragmentView;
    }


    /**
     * 初始化控件
     */
    public abstract void init();

    public abstract int getLayoutId();

    public void showLoading() {
        // One dialog is reused, and calling this again while it is visible does nothing.
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(mContext, "加载中...", false);
            mDialogLoading.setOnCancelListener(new DialogLoading.OnCancelListener() {
                @Override
                public void onCancelClick() {
                }
            });
        }
        if (!mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    public void hideLoading() {
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        isLazyLoaded = false;
        isPrepared = false;
    }

    public void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLong(msg);
    }

}
