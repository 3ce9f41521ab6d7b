/*
 * Provides a full-screen, router-registered task list that uses the same row adapter and
 * request-and-callback cycle as the calendar screen, but without a calendar. RefreshDate resets
 * mPage, and loadData sends createTime, pageNumber and pageSize to TaskListPresenter.
 * onListCallBack then clears or appends mData and sets the page state. Row taps open the task
 * editor, finish taps go through taskFinish, and a successful onTaskFinishCallBack reloads page
 * one.
 */
package com.rallanix.module_bench.ui.task.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ExceptionHandle;
import com.rallanix.lib_base.utils.NetWorkUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.calendar.adapter.TaskListAdapter;
import com.rallanix.module_bench.ui.task.entity.Task;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path so the screen can be opened by path; initToolbar calls inject
 * for this instance.
 */
@Route(path = ARouterPath.Module_Bench_Task_List_Activity)
public class TaskListActivity extends HttpBaseActivity<TaskListView, TaskListPresenter> implements TaskListView {

    private PageStateView mStateLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    public TaskListAdapter mAdapter;


    /**
     * Rows given to the adapter. Click handlers index into this list by position, so it must stay
     * in display order.
     */
    public List<Task> mData = new ArrayList<>();
    /**
     * Last requested page. It is 0 after a reset, and loadData increments it before each request.
     */
    public int mPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("任务添加");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);

        // initListView builds its layout manager and adapter from mContext, which is assigned
        // here.
        mContext = this;

        ARouter.getInstance().inject(this);

    }

    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    public void initView() {
        mStateLayout = findViewById(R.id.state_layout);
        mRecyclerView = findViewById(R.id.recyclerView);

        mStateLayout.initView(mStateLayout);
        // Retry from the state view reloads page one with the loading flag false.
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                RefreshDate(false);
            }
        });

        initListView();

    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        //创建适配器
        mAdapter = new TaskListAdapter(mContext, mData);
        //绑定适配器
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigator.toTaskAdd(mActivity, mData.get(position).getId());
            }

            @Override
            public void onFinishClick(View view, int position) {
                // Sends the inverse of the row's current finish flag, so each tap toggles
                // completion.
                taskFinish(mData.get(position).getId(), !mData.get(position).getFinish());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, so the list is refetched whenever the screen returns
        // to the foreground.
        RefreshDate(false);
    }

    /**
     * Restarts paging. With mPage at 0, loadData requests page 1, and onListCallBack then clears
     * mData before adding rows.
     */
    public void RefreshDate(Boolean loading) {
        mPage = 0;
        loadData(loading);

    }

    public void loadData(Boolean loading) {
        // The offline check runs before mPage++, so a failed attempt sends nothing and keeps mPage
        // unchanged.
        if (!NetWorkUtils.isConnected()) {
            mStateLayout.changePageState(PageStateView.PageState.ERROR);
            ToastUtil.showShort(ExceptionHandle.httpErr);
            return;
        }
        mPage++;

        Map<String, Object> map = new HashMap<>();
        map.put("createTime", calendarTime);
        map.put("pageNumber", mPage);
        map.put("pageSize", AppConstant.PageSize);

        getPresenter().page(map, loading, false);

    }

    /**
     * Only this initializer sets it, so every request from this screen sends an empty createTime.
     */
    private String calendarTime = "";

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public TaskListView createView() {
        return this;
    }

    @Override
    public void onListCallBack(int flag, Object result) {
        // Only flag 0 with status code 0 changes mData; other outcomes show the error state and
        // keep the old rows. Example: after RefreshDate, mPage is 1, so the list is cleared and
        // refilled. A further loadData makes mPage 2, and its rows are appended.
        if (flag == 0) {
            ResultMessage resultModel = (ResultMessage) result;
            if (resultModel.getStatus().getCode() == 0) {
                if (mPage == 1) {
                    mData.clear();
                }

                mData.addAll(((ResultList) resultModel.getData()).list);

                mAdapter.notifyDataSetChanged();

                mAdapter.notifyItemRemoved(mAdapter.getItemCount());

                // Empty is judged on the whole accumulated list, not the latest page alone.
                if (mData.size() == 0) {
                    mStateLayout.changePageState(PageStateView.PageState.EMPTY);
                } else {
                    mStateLayout.changePageState(PageStateView.PageState.NORMAL);
                }

            } else {
                mStateLayout.changePageState(PageStateView.PageState.ERROR);
            }
        } else {
            mStateLayout.changePageState(PageStateView.PageState.ERROR);
        }
    }

    @Override
    public void onTaskFinishCallBack(int flag, Object result) {
        if (flag == 0) {
            ResultMessage resultModel = (ResultMessage) result;
            if (resultModel.getStatus().getCode() == 0) {
                // The response data is read as a Boolean that selects the completed or cancelled
                // toast. Success reloads page one to show the toggled row.
                if((Boolean)resultModel.getData()){
                    ToastUtil.showShort("任务完成");
                }else{
                    ToastUtil.showShort("取消完成");

                }
                RefreshDate(false);
            } else {
                // On a non-zero status the server message is shown and no reload happens.
                ToastUtil.showShort(resultModel.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    private void taskFinish(String id, Boolean finish) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("finish", finish);
        // This request passes the loading flag as true, unlike the list reloads.
        getPresenter().taskFinish(map, true, false);
    }

    @Override
    public void initData() {

    }

}
