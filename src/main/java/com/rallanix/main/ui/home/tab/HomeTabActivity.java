/*
 * Main screen that hosts one fragment per module under a row of text tabs. initView creates each
 * tab with addTab, which keeps mTitles, mFragments and the tab bar's children in the same order,
 * then shows the first tab. selectTab adds a fragment on first use, hides the rest and sets the
 * toolbar title. initData asks the presenter for the person list, and a successful callback
 * replaces the local person table with it. Back sends the app to the home screen instead of
 * closing this activity.
 */
package com.rallanix.main.ui.home.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.main.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: one tab per module fragment, shown in tab_content; the tab bar is built from addTab.
 */
@Route(path = ARouterPath.Home_Tab_Activity)
public class HomeTabActivity extends HttpBaseActivity<HomeTabView, HomeTabPresenter> implements HomeTabView {

    /**
     * Tab i sits at position i in both lists and is the i-th child of mTabBar; selectTab relies on
     * this.
     */
    private LinearLayout mTabBar;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_tab;
    }

    @Override
    public HomeTabPresenter createPresenter() {
        return new HomeTabPresenter(this);
    }

    @Override
    public HomeTabView createView() {
        return this;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Sets the activity and context fields of the base class to this screen.
        mActivity = this;
        mContext = this;
    }

    @Override
    public void initView() {
        mTabBar = findViewById(R.id.tab_bar);
        // 每个模块一个标签页
        addTab("任务", com.rallanix.module_bench.ui.task.list.TaskListFragment.indexInstance("0"));
        addTab("工作", com.rallanix.module_bench.ui.home.WorkFragment.indexInstance("0"));
        addTab("工作台", com.rallanix.module_bench.ui.home.BenchFragment.indexInstance("0"));
        addTab("通讯录", com.rallanix.module_contacts.ui.person.list.ContactsFragment.indexInstance("0"));
        addTab("我的", new com.rallanix.module_me.ui.me.fragment.MeFragment());
        // Must come after every addTab, since selectTab loops over all fragments and their tab
        // views.
        selectTab(0);
    }

    @Override
    public void initData() {
        personList();
    }

    private void addTab(String title, Fragment fragment) {
        // The new tab's index is the count before adding, and the click handler captures it.
        final int index = mFragments.size();
        // 页面重建时沿用已恢复的Fragment
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        mTitles.add(title);
        // When a fragment was restored under this tag, the new one passed in is not used.
        mFragments.add(restored != null ? restored : fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Padding is given in pixels, not dp.
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Width 0 with weight 1 makes all tabs share the bar equally.
        mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void selectTab(int index) {
        // Switches tabs by showing and hiding, so a fragment shown once stays added and keeps its
        // state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    // Tagged "tab" + i so that addTab can find the fragment after the activity is
                    // recreated.
                    transaction.add(R.id.tab_content, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            ((TextView) mTabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
        // commitNow applies the switch at once, so isAdded is already true for the next selectTab
        // call.
        transaction.commitNow();
        getToolbarTitle().setText(mTitles.get(index));
    }

    //刷新组织人员列表
    private void personList() {
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", "");
        map.put("pageSize", AppConstant.AllPageSize);
        map.put("pageNum", 1);
        mPresenter.personList(map, false, true);
    }

    @Override
    public void personListCallBack(int status, Object o) {
        // Status 0 means the request completed. The server's own code inside the result must also
        // be 0 before the data is used.
        if (status == 0) {
            ResultMessage result = (ResultMessage) o;
            if (result.getStatus().getCode() == 0) {
                // Deletes every stored person before inserting the new list, so the table then
                // holds just this response.
                PersonModelHelper.getInstance().deleteAll();
                PersonModelHelper.getInstance().create((List) result.getData());
            } else {
                Log.d(TAG, "请求失败: " + result.getStatus().getMsg());
            }
        } else {
            Log.d(TAG, "请求失败: ");
        }
    }

    @Override
    public void setYmTokenCallBack(int status, Object o) {
    }

    @Override
    public void conversationSaveCallBack(int status, Object o) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            //后台运行
            Intent home = new Intent(Intent.ACTION_MAIN);
            // ACTION_MAIN with CATEGORY_HOME opens the launcher, leaving this activity running in
            // the background instead of finishing it. Returning true skips the default back
            // handling.
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
