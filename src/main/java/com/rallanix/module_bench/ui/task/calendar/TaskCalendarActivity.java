/*
 * Hosts the task calendar screen: it sets up the toolbar, places TaskCalendarFragment in the
 * container view, and acts as the presenter's view so network requests can bind to its lifecycle.
 */
package com.rallanix.module_bench.ui.task.calendar;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.calendar.fragment.TaskCalendarFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class TaskCalendarActivity extends HttpBaseActivity<TaskCalendarView, TaskCalendarPresenter> implements TaskCalendarView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_calendar;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("任务");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);

        mContext = this;
        // ARouter injects this activity's routed fields here, so code that reads them must run
        // after this call.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public TaskCalendarPresenter createPresenter() {
        return new TaskCalendarPresenter(this);
    }

    @Override
    public TaskCalendarView createView() {
        return this;
    }

    @Override
    public void initView() {
        // A recreated activity already has its fragment back, so it is added only the first time.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TaskCalendarFragment.indexInstance())
                    .commit();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }


    @Override
    public void onTaskFinishCallBack(int code, Object object) {

    }

    @Override
    public void onListCallBack(int code, Object object) {

    }
}
