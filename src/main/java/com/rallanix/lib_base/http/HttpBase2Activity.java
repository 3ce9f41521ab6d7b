/*
 * Base activity that builds the window content as a vertical LinearLayout holding a shared header
 * layout, and binds an MVP presenter to a view. onCreate installs that frame and appends the
 * subclass layout through the overridden setContentView. It then creates and attaches the
 * presenter and view, and calls initToolbar, initView and initData in that order. Subclasses get
 * status bar helpers, toasts and a reusable loading dialog. onDestroy dismisses the dialog and
 * detaches the presenter.
 */
package com.rallanix.lib_base.http;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.mvp.BaseView;
import com.rallanix.lib_base.utils.MyStatusBarUtil;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.dialog.DialogLoading;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class HttpBase2Activity<V extends BaseView, P extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    protected final String TAG = this.getClass().getSimpleName();

    public Context mContext;

    protected P mPresenter;
    private V mView;
    DialogLoading mDialogLoading;
    private LinearLayout parentLinearLayout;//装VIEW内容布局

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because setContentView below inflates into parentLinearLayout, which is
        // null until then.
        initContentView(R.layout.activity_base2);
        setContentView(getLayoutId());

        // Presenter and view come from the subclass factories, and they are attached only when
        // both are non-null.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mView == null) {
            mView = createView();
        }
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }

        // Set after the factories run, so mContext is still null inside createPresenter and
        // createView.
        mContext = this;

        initToolbar(savedInstanceState);
        initView();
        initData();
    }

    public abstract P createPresenter();

    public abstract V createView();

    /**
     * 重新设置头布局
     */
    private void initContentView(int layoutResID) {
        // Empties the window's content frame and puts one vertical LinearLayout in it, so the
        // header inflated next sits on top and later layouts stack beneath it.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(parentLinearLayout);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);

    }

    /**
     * Adds the back arrow only when a view with id toolbar exists and isShowBacking returns true;
     * tapping the arrow runs onBackPressed.
     */
    protected void setBackIcon() {
        if (getToolbar() != null) {
            if (isShowBacking()) {
                getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
                getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    protected boolean isShowBacking() {
        return true;
    }

    /**
     * 获取头布局
     */
    public Toolbar getToolbar() {
        // Looks the toolbar up on every call, so it returns null when no loaded layout has that
        // id.
        return findViewById(R.id.toolbar);
    }

    public void setBarTextColor(int color) {
        // On API 23 and above this sets just the light status bar flag, which replaces any system
        // UI visibility flags set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //黑色字体
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    public void setBarBgColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // color is a color resource id resolved through the activity resources; below API 23
            // nothing changes.
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    public void setBarColorTransparency()
    {
        MyStatusBarUtil.transparencyBar(this);
    }

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLong(msg);
    }

    public void showLoading() {
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(this, "加载中...", false);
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

    /**
     * msg takes effect only when the dialog is first created; once the dialog exists, later calls
     * show the earlier text.
     */
    public void showLoading(String msg) {
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(this, msg, false);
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
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still shown would leak this activity's window.
        hideLoading();

        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }
}
