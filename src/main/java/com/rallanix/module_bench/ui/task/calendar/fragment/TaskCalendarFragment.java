/*
 * Shows a month calendar above a paged task list and reloads the list for whichever day is picked.
 * Selecting a day writes the header text and the calendarTime filter. RefreshDate then resets
 * mPage, and loadData sends createTime, pageNumber and pageSize to the presenter. onListCallBack
 * later fills mData and switches the page state view. Tapping a row opens the task editor, while
 * tapping its finish control posts the toggled flag through taskFinish, and onTaskFinishCallBack
 * reloads page one on success. mPage and calendarTime are shared between the request side and the
 * callbacks, so a request must set mPage before its callback reads it.
 */
package com.rallanix.module_bench.ui.task.calendar.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ExceptionHandle;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.NetWorkUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.add.view.TaskAddPopupWindow;
import com.rallanix.module_bench.ui.task.calendar.TaskCalendarPresenter;
import com.rallanix.module_bench.ui.task.calendar.TaskCalendarView;
import com.rallanix.module_bench.ui.task.calendar.adapter.TaskListAdapter;
import com.rallanix.module_bench.ui.task.entity.Task;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the calendar's select and year listener; findViewById
 * registers both listeners.
 */
public class TaskCalendarFragment extends BaseFragment<TaskCalendarView, TaskCalendarPresenter>
        implements TaskCalendarView, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    private TextView mTvMonthDay;
    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private LinearLayout mContentContainer;
    private TextView mHint;
    private PageStateView mStateLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    public TaskListAdapter mAdapter;
    private FloatingActionButton mFab;

    /**
     * Rows given to the adapter. Item clicks index into this list by position, so its order must
     * match what the adapter displays.
     */
    public List<Task> mData = new ArrayList<>();
    /**
     * Page most recently requested. It is 0 after a reset or before any request, and loadData
     * increments it before sending.
     */
    public int mPage = 0;

    private TaskAddPopupWindow mPopupWindow;

    public static TaskCalendarFragment indexInstance() {
        Bundle bundle = new Bundle();
        TaskCalendarFragment fragment = new TaskCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_calendar;
    }


    @Override
    public TaskCalendarPresenter createPresenter() {
        return new TaskCalendarPresenter(getActivity());
    }

    @Override
    public void init() {
        // findViewById must run before initListView, because initListView attaches the adapter to
        // mRecyclerView.
        mActivity = getActivity();
        mContext = getContext();

        findViewById(getView());
        initListView();
        initData();
    }

    private void findViewById(View view) {
        mTvMonthDay = view.findViewById(R.id.tv_month_day);
        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        mCalendarView = view.findViewById(R.id.calendarView);
        mContentContainer = view.findViewById(R.id.content_container);
        mStateLayout = view.findViewById(R.id.state_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mHint = view.findViewById(R.id.hint);
        mFab = view.findViewById(R.id.fab);

        mStateLayout.initView(mStateLayout);
        // Retry from the state view reloads page one with the loading flag true, unlike the resume
        // and selection reloads.
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                RefreshDate(true);
            }
        });

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        // Seeds the header and filter from the calendar's current day, so a load before any
        // selection targets that day. Parts are joined without zero padding: a month of 3 and a
        // day of 5 end the filter in "-3-5".
        mTvMonthDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        calendarTime = mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay();

        mFab.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Opens the task add screen with the id argument "0", where row taps pass a real
                // task id.
                Navigator.toTaskAdd(getActivity(),"0");
            }
        });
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
                // Sends the inverse of the row's current finish flag, so each tap toggles
                // completion.
                taskFinish(mData.get(position).getId(),!mData.get(position).getFinish());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one every time the fragment resumes, so the list reflects changes made
        // while it was paused.
        RefreshDate(false);
    }

    /**
     * Restarts paging. Zeroing mPage makes loadData request page 1, and onListCallBack clears
     * mData only when mPage is 1.
     */
    public void RefreshDate(Boolean loading) {
        mPage = 0;
        loadData(loading);

    }

    public void loadData(Boolean loading) {
        // The offline check runs before mPage++, so a failed attempt sends no request and leaves
        // mPage where it was (0 after a reset).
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

        // The result comes back through onListCallBack with flag and result.
        getPresenter().page(map, loading, false);

    }

    /**
     * Date filter sent as createTime, in the form year-month-day. findViewById fills it, and
     * onCalendarSelect replaces it.
     */
    private String calendarTime = "";

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.d(TAG, "calendar.getYear(): " + calendar.getYear());
        Log.d(TAG, "calendar.getMonth(): " + calendar.getMonth());

        mTvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
        calendarTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        RefreshDate(false);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public TaskCalendarView createView() {
        return this;
    }

    @Override
    public void onListCallBack(int flag, Object result) {
        // Only flag 0 with status code 0 changes mData; any other flag or code shows the error
        // state and leaves the list as it was. Example: after RefreshDate, mPage is 1, so the old
        // rows are cleared and replaced. A later direct loadData call makes mPage 2, and its rows
        // are appended.
        if (flag == 0) {
            ResultMessage resultModel = (ResultMessage) result;
            if (resultModel.getStatus().getCode() == 0) {
                if (mPage == 1) {
                    mData.clear();
                }

                mData.addAll(((ResultList) resultModel.getData()).list);

                mAdapter.notifyDataSetChanged();

                mAdapter.notifyItemRemoved(mAdapter.getItemCount());

                // The empty state is judged on the accumulated list, not just the page that
                // arrived.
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
                // The response data is read as a Boolean that chooses the completed or cancelled
                // toast. Success then reloads page one so the row shows its new state.
                if((Boolean)resultModel.getData()){
                    ToastUtil.showShort("任务完成");
                }else{
                    ToastUtil.showShort("取消完成");

                }
                RefreshDate(false);
            } else {
                // A non-zero status shows the server's message and leaves the list untouched.
                ToastUtil.showShort(resultModel.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    private void  taskFinish(String id,Boolean finish){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("finish", finish);
        // Unlike list loads, this request passes the loading flag as true.
        getPresenter().taskFinish(map, true, false);
    }

    private void initData() {

    }

    private void showBottomAdd(View view) {
        // Builds a new popup on every call, replacing the one held in mPopupWindow. Its save and
        // selectPerson callbacks do nothing.
        mPopupWindow = new TaskAddPopupWindow(mContext);
        mPopupWindow.setOnItemClickListener(new TaskAddPopupWindow.OnItemClickListener() {
            @Override
            public void save(String title, String content, String infoDetail) {

            }

            @Override
            public void selectPerson() {

            }
        });
        mPopupWindow.show(view);
    }
}
