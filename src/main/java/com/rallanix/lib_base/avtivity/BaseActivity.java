/*
 * Base activity that wraps each subclass screen in a shared base layout. onCreate swaps the
 * window's content container for a vertical LinearLayout holding activity_base, and the overridden
 * setContentView inflates the subclass layout below it in that same LinearLayout. It then creates
 * a loading dialog, looks up the toolbar and its title view, and runs the subclass hooks in the
 * fixed order init, initView, initData. The helpers for the loading dialog, toasts, status bar
 * colour and the soft keyboard all act on this activity's window.
 */
package com.rallanix.lib_base.avtivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.utils.MyStatusBarUtil;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.dialog.DialogLoading;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 日志输出
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Only setBackIcon reads this, and onCreate never calls setBackIcon, so a subclass that wants
     * the back arrow must call it itself. Override it to return false to skip the arrow.
     */
    protected boolean isShowBacking() {//是否显示返回键默认true
        return true;
    }

    /**
     * 提供了当前的Context
     */
    protected Context mContext;

    /**
     * 提供了当前的 Activity
     */
    protected Activity mActivity;

    private Toolbar mToolbar;

    private TextView mToolbarTitle;

    /**
     * Created in initContentView. setContentView inflates into it, so it must exist before any
     * setContentView call.
     */
    private LinearLayout parentLinearLayout;

    /**
     * Runs after the toolbar is set up and before initView. It gets the same bundle that onCreate
     * received.
     */
    protected abstract void init(Bundle savedInstanceState);//初始化资源

    /**
     * This layout is inflated beneath activity_base inside parentLinearLayout, not as the whole
     * content view.
     */
    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the override inflates into parentLinearLayout
        // and that container is only created here.
        initContentView(R.layout.activity_base);
        setContentView(getLayoutId());

        mContext = this;
        mActivity = this;

        // The dialog exists only after this line, so showLoading, showLoadingHide and onDestroy
        // all depend on onCreate having run.
        mLoading = new DialogLoading(mContext, "加载中...", false);

        // Runs after both layouts are inflated, so findViewById can reach toolbar views defined in
        // either of them.
        initToolBar();

        init(savedInstanceState);
        initView();
        initData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still shown would leak this activity's window.
        mLoading.dismiss();
    }

    /**
     * Package-private field, created once per activity in onCreate.
     */
    DialogLoading mLoading;

    public void showLoading() {
        mLoading.show();
    }

    public void showLoadingHide() {
        mLoading.dismiss();
    }

    public void showToast(String funcMsg) {
        ToastUtil.showShort(mContext, funcMsg);
    }

    /**
     * 用一个竖向 LinearLayout 替换 content 容器的内容，并把基础布局放进去
     *
     * @param layoutResID layoutResID
     */
    private void initContentView(int layoutResID) {
        //取得 android.R.id.content 容器
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        //删除所有的子View
        contentParent.removeAllViews();
        //新建一个竖向的LinearLayout
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //把这个LinearLayout添加到父容器中
        contentParent.addView(parentLinearLayout);
        //将基础布局添加到LinearLayout中
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    /**
     * 重写了setContentView(layoutResID)保证当前设置的布局要放到我们刚才添加的LinearLayout里面
     *
     * @param layoutResID layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Nothing is removed first, so a second call appends another layout after the existing
        // children instead of replacing them.
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    /**
     * 复写后isShowBacking为ture，则加上返回按钮
     */
    protected void setBackIcon() {
        if (getToolbar() != null) {
            if (isShowBacking()) {
                // The click is forwarded to onBackPressed, so the toolbar arrow behaves like the
                // system back key.
                getToolbar().setNavigationIcon(R.drawable.ic_toolbar_add);
                getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.this.onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Returns null when the inflated layouts have no toolbar_title view.
     */
    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * With a custom title view the text goes there. Otherwise the text is set on the toolbar and
     * the toolbar is installed again as the action bar, so in that branch a toolbar view must
     * exist.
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
     * Looks the view up again on each call instead of returning the cached mToolbar.
     */
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        // The activity label from getTitle() is copied into the custom view, and the action bar's
        // own title is switched off so it is not shown twice.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The status bar colour is only applied on API 23 (M) and up; below that the theme's
        // colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Setting the light-status-bar flag makes the status bar icons dark. Passing it alone replaces
     * any other system UI visibility flags already set on the decor view.
     */
    public void setBarTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * color is a colour resource id, resolved through getResources, not an ARGB value.
     */
    public void setBarBgColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    public void setBarColorTransparency() {
        MyStatusBarUtil.transparencyBar(this);
    }

    /**
     * token is normally a view's window token, and a null token does nothing. HIDE_NOT_ALWAYS
     * leaves the keyboard up if it was forced open.
     */
    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
