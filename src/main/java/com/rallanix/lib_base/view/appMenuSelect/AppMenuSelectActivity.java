/*
 * Shows a list of AppMenu items passed in the start intent, lets the user pick one or several
 * through AppMenuSelectAdapter, and returns the picks as the activity result. The selected list
 * from the intent is handed to the adapter as the same object, so taps in the adapter change the
 * very list that back() sends back. The confirm menu item closes the screen only when at least one
 * item is picked.
 */
package com.rallanix.lib_base.view.appMenuSelect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.R;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.ResultCode;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.menu.AppMenu;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;

@Route(path = ARouterPath.Base_Menu_Select_Activity)
public class AppMenuSelectActivity extends HttpBaseActivity<AppMenuSelectView, AppMenuSelectPresenter> implements AppMenuSelectView {
    private static final String TAG = "选择列表";
    private RecyclerView mRecyclerView;
    private ArrayList<AppMenu> mAllList = new ArrayList<>();
    /**
     * Same list object the adapter edits; the initial empty list is replaced by the intent extra
     * in initView.
     */
    private ArrayList<AppMenu> mSelectedList = new ArrayList<>();
    private AppMenuSelectAdapter mAdapter;
    /**
     * True means single choice; read from the intent extra, which also defaults to true when
     * absent.
     */
    private Boolean mIsSingle = true;
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_menu_select;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("选择列表");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mActivity = this;
        mContext = this;
        ARouter.getInstance().inject(this);
    }

    @Override
    public AppMenuSelectPresenter createPresenter() {
        return new AppMenuSelectPresenter(this);
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);

        // All four values come from the caller's intent; the passed title is shown in the toolbar
        // and is also sent back unchanged in the result.
        title = getIntent().getStringExtra("title");
        mAllList = getIntent().getParcelableArrayListExtra("mAllList");
        mSelectedList = getIntent().getParcelableArrayListExtra("mSelectedList");
        mIsSingle = getIntent().getBooleanExtra("mIsSingle", true);
        getToolbarTitle().setText(title);
        initMenuView();
    }

    @Override
    public void initData() {

    }

    /**
     * 菜单列表
     */
    private void initMenuView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        mRecyclerView.setNestedScrollingEnabled(false);//兼容scrollView
        // The adapter keeps references to these lists rather than copies, which is how its
        // selection changes reach back().
        mAdapter = new AppMenuSelectAdapter(mContext, mAllList, mSelectedList, mIsSingle);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AppMenuSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mIsSingle) {
                } else {

                }

            }
        });
    }

    @Override
    public AppMenuSelectView createView() {
        return this;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 设置是否显示保存事件按钮
        menu.findItem(R.id.action_confirm).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated confirm action be shown; onPrepareOptionsMenu then
        // keeps it visible each time the menu is prepared.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // An empty selection only shows a toast and keeps the screen open, so a result is
            // never returned with no picks.
            if (mSelectedList.size() > 0) {
                back();
            } else {
                ToastUtil.showShort("请选择！");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the picks under result code ResultCode.AppMenuSelect together with the title the
     * screen was started with, then closes.
     */
    private void back() {
        Log.d(TAG, "返回选择结果: ");
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("mSelectedList", mSelectedList);
        setResult(ResultCode.AppMenuSelect, intent);
        finish();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }


    @Override
    public void finish() {
        // The exit animation is set right after super.finish so it replaces the default transition
        // for this close.
        super.finish();
        overridePendingTransition(R.anim.silde_bottom, R.anim.slide_bottom_out);
    }
}
