/*
 * Provides an embeddable task list filtered to the date taken when its views are bound, built on
 * the calendar screen's presenter and view contract. indexInstance stores a state string in the
 * arguments, and findViewById sets calendarTime once through DateUtils. RefreshDate and loadData
 * request a page, and onListCallBack clears or appends mData and sets the page state. Finish taps
 * toggle a task's flag through taskFinish, and onTaskFinishCallBack reloads page one when the
 * status code is 0.
 */
package com.rallanix.module_bench.ui.task.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ExceptionHandle;
import com.rallanix.lib_base.utils.DateUtils;
import com.rallanix.lib_base.utils.NetWorkUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.calendar.TaskCalendarPresenter;
import com.rallanix.module_bench.ui.task.calendar.TaskCalendarView;
import com.rallanix.module_bench.ui.task.calendar.adapter.TaskListAdapter;
import com.rallanix.module_bench.ui.task.entity.Task;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reuses TaskCalendarPresenter and TaskCalendarView, so its requests and callbacks have the same
 * shape as the calendar fragment's.
 */
public class TaskListFragment extends BaseFragment<TaskCalendarView, TaskCalendarPresenter>
        implements TaskCalendarView {

    private PageStateView mStateLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    public TaskListAdapter mAdapter;

    /**
     * Rows given to the adapter. Click handlers look up tasks here by position, so its order must
     * match the display.
     */
    public List<Task> mData = new ArrayList<>();
    /**
     * Last requested page. It is reset to 0 by RefreshDate and incremented by loadData before each
     * request.
     */
    public int mPage = 0;
    /**
     * Date filter sent as createTime. findViewById fills it from the current date.
     */
    private String calendarTime = "";


    public static TaskListFragment indexInstance(String state) {
        Bundle bundle = new Bundle();
        // The caller's state string is kept in the arguments under the key "state".
        bundle.putString("state", state);
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }


    @Override
    public TaskCalendarPresenter createPresenter() {
        return new TaskCalendarPresenter(getActivity());
    }

    @Override
    public void init() {
        // findViewById must run first, because initListView needs mRecyclerView and loadData needs
        // calendarTime and mStateLayout.
        mActivity = getActivity();
        mContext = getContext();

        findViewById(getView());
        initListView();
        initData();
    }

    private void findViewById(View view) {
        mStateLayout = view.findViewById(R.id.state_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mStateLayout.initView(mStateLayout);
        // Retry from the state view reloads page one with the loading flag true.
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                RefreshDate(true);
            }
        });

        // Computed once per view binding, so the filter keeps that day for as long as the view
        // lives, even if the clock passes midnight.
        calendarTime = DateUtils.StringForYDM(new Date());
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
                Navigator.toTaskAdd(mActivity,mData.get(position).getId());
            }

            @Override
            public void onFinishClick(View view, int position) {

                // Sends the inverse of the row's current finish flag, so each tap flips
                // completion.
                taskFinish(mData.get(position).getId(),!mData.get(position).getFinish());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, so the list is refetched each time the fragment
        // becomes active.
        RefreshDate(false);
        Log.d(TAG, "onResume: ");
    }

    /**
     * Restarts paging. mPage goes to 0, loadData raises it to 1, and onListCallBack clears mData
     * because mPage is 1.
     */
    public void RefreshDate(Boolean loading) {
        mPage = 0;
        loadData(loading);

    }

    public void loadData(Boolean loading) {
        // The offline check returns before mPage++, so a failed attempt sends nothing and leaves
        // mPage unchanged.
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

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public TaskCalendarView createView() {
        return this;
    }

    @Override
    public void onListCallBack(int flag, Object result) {
        // Only flag 0 with status code 0 touches mData; any other flag or code shows the error
        // state and keeps the old rows. Example: right after a refresh mPage is 1 and the list is
        // replaced. A following loadData makes mPage 2, and the new rows are appended.
        if (flag == 0) {
            ResultMessage resultModel = (ResultMessage) result;
            if (resultModel.getStatus().getCode() == 0) {
                if (mPage == 1) {
                    mData.clear();
                }

                mData.addAll(((ResultList) resultModel.getData()).list);

                mAdapter.notifyDataSetChanged();

                mAdapter.notifyItemRemoved(mAdapter.getItemCount());

                // Empty is decided on the accumulated list, not just the page just received.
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
                // The response data is read as a Boolean that picks the completed or cancelled
                // toast. Success reloads page one so the row shows its new state.
                if((Boolean)resultModel.getData()){
                    ToastUtil.showShort("任务完成");
                }else{
                    ToastUtil.showShort("取消完成");

                }
                RefreshDate(false);
            } else {
                // A non-zero status shows the server message and skips the reload.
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
        // This request passes the loading flag as true, while list reloads from resume pass false.
        getPresenter().taskFinish(map, true, false);
    }

    private void initData() {

    }
}
