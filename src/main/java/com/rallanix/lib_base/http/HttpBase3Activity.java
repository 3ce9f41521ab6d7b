/*
 * Base activity that rebuilds the window content as a vertical LinearLayout holding a shared
 * header, may overlay a text watermark, and binds an MVP presenter to a view. onCreate installs
 * that frame and appends the subclass layout through the overridden setContentView. It then
 * creates and attaches the presenter and view, and caches the header's toolbar, title and left
 * text views. Only after that does it call initToolbar, initView and initData. Toolbar, status
 * bar, toast and loading dialog helpers serve subclasses. onDestroy dismisses the dialog and
 * detaches the presenter.
 */
package com.rallanix.lib_base.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.mvp.BaseView;
import com.rallanix.lib_base.utils.MyStatusBarUtil;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.Watermark;
import com.rallanix.lib_base.view.dialog.DialogLoading;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class HttpBase3Activity<V extends BaseView, P extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    protected final String TAG = this.getClass().getSimpleName();

    public Context mContext;
    public Activity mActivity;

    protected P mPresenter;
    private V mView;
    DialogLoading mDialogLoading;
    private LinearLayout parentLinearLayout;//装VIEW内容布局
    private TextView mLeftText;
    private TextView mToolbarTitle;//头布局Title
    private Toolbar mToolbar;//头布局

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which inflates into parentLinearLayout and would have no
        // parent otherwise.
        initContentView(R.layout.activity_base);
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

        // Assigned after the factories, so mContext and mActivity are still null inside
        // createPresenter and createView.
        mContext = this;
        mActivity = this;
        // The private initToolBar runs before the abstract initToolbar, so subclasses find the
        // header views cached and the support action bar already set.
        initToolBar();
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
        // Empties the content frame and adds one vertical LinearLayout; the header inflates first,
        // so subclass layouts stack below it.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(parentLinearLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);
        // The watermark is drawn only when this stored preference equals "1" and the user's member
        // name is non-empty; when the preference is missing, the default fails that check.
        String watermarkIndex = (String) SPUtils.get(HttpBase3Activity.this, "Watermark", "");
        Log.d(TAG, "WatermarkIndex: " + watermarkIndex);
        if (watermarkIndex.equals("1") && !UserHelper.getInstance().getMemberName().equals("")) {
            /*
             *
             * 文字水印
             * */
            String account = UserHelper.getInstance().getAccount();
            System.out.println("手机号码为：" + account);
            // Keeps the last four characters, so the account needs at least four; for an
            // 11-character account, substring(7) returns indexes 7 to 10.
            String substring = account.substring(account.length() - 4);
            System.out.println("手机号码的后四位为：" + substring);
            // Receives the content frame itself rather than parentLinearLayout, with the member
            // name and those four characters joined by spaces.
            Watermark
                    .getInstance()
                    .setTextColor(Color.parseColor("#ededed"))
                    .setTextSize(14)
                    .setRotation(-30)
                    .show2(HttpBase3Activity.this, parent, UserHelper.getInstance().getMemberName() + "       " + substring);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);

    }

    protected void setToolBarHide() {
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
    }

    /**
     * Adds the back arrow only when a toolbar view exists and isShowBacking returns true; tapping
     * it runs onBackPressed.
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
     * 获得头布局 Title
     */
    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * Writes to the custom title view when the header has one; otherwise it sets the Toolbar's own
     * title and installs it again as the support action bar.
     */
    public void setToolBarTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else {
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * 获取头布局
     */
    public Toolbar getToolbar() {
        // Looks the toolbar up on every call, so it returns null when no loaded layout has that
        // id.
        return findViewById(R.id.toolbar);
    }

    /**
     * 获取左边头布局
     */
    public TextView getLeftTitle() {
        return mLeftText;
    }

    /**
     * mLeftText is set only by initToolBar, so this needs a left_text view in the header and a
     * call after onCreate has passed that step.
     */
    protected void showLeftText(String txt) {
        mLeftText.setText(txt);
        mLeftText.setVisibility(View.VISIBLE);
    }

    protected void hideLeftText() {
        mLeftText.setVisibility(View.GONE);
    }

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * 初始化头部状态栏
     */
    private void initToolBar() {
        // Caches header views by id; each is null when the loaded layouts lack that id.
        mToolbar = findViewById(R.id.toolbar);
        mLeftText = (TextView) findViewById(R.id.left_text);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        // With a custom title view present, the activity title is copied into it and the action
        // bar's built-in title is hidden, so it does not appear twice.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // On API 23 and above, the status bar gets dark icons on a white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //黑色字体
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //设置状态栏的颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.common_white));
        }
    }

    public void setBarTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //黑色字体
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    public void setBarBgColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    public void setBarColorTransparency()
    {
        MyStatusBarUtil.transparencyBar(this);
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
     * msg takes effect only when the dialog is first created; once it exists, later calls show the
     * earlier text.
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
