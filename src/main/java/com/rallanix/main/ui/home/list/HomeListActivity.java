/*
 * Home screen that locks itself to portrait, sets its layout and a dark status bar, and attaches a
 * HomeListPresenter with itself as the view. Pressing back opens the device home screen instead of
 * finishing, so the activity stays alive in the background.
 */
package com.rallanix.main.ui.home.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.main.R;
import com.leaf.library.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

@Route(path = ARouterPath.Home_Activity)
public class HomeListActivity extends RxAppCompatActivity implements HomeListView {

    public Context mContext;

    protected final String TAG = getClass().getSimpleName();

    protected HomeListPresenter mPresenter;
    private HomeListView mView;


    public HomeListPresenter getPresenter() {
        return mPresenter;
    }

    public HomeListView getView() {
        return mView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_home);

        mContext = this;

        StatusBarUtil.setDarkMode(this);

        // The null checks create the presenter and view only once per instance; attachView must
        // come after both so the presenter has a view to report to.
        if (mPresenter == null) {
            mPresenter = new HomeListPresenter(this);
        }
        if (mView == null) {
            mView = this;
        }
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }

        //初始化
        findById();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     */
    private void findById() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            //后台运行
            Intent home = new Intent(Intent.ACTION_MAIN);
            // The HOME category brings up the launcher. Returning true skips the default back
            // handling, which would finish this activity.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets presenters bind Rx subscriptions to this activity, so they are disposed at the
        // matching lifecycle end.
        return bindToLifecycle();
    }
}
