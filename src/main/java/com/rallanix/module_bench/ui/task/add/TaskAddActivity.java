/*
 * Form for adding or editing a task: a name, a type, and an end time picked from a date-time
 * dialog, with a delete menu entry for existing tasks. The "id" launch extra decides the mode: "0"
 * means a new task and any other value names an existing one. initData starts the type list
 * request; its callback sets a default type and, for an existing task, requests the detail that
 * fills the form. Save sends the form to either the save or the update request, and a successful
 * save, update or delete closes the screen.
 */
package com.rallanix.module_bench.ui.task.add;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.date.CustomDatePicker;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.entity.Task;
import com.rallanix.module_bench.ui.task.entity.TaskType;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = ARouterPath.Module_Bench_Task_Add_Activity)
public class TaskAddActivity extends HttpBaseActivity<TaskAddView, TaskAddPresenter> implements TaskAddView {
    /**
     * Filled from the "id" extra by the inject call in initToolbar; "0" means a new task. Several
     * methods call equals on it, so it must not be null.
     */
    public String id_2;

    private static final SimpleDateFormat dateFormatForDay = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Minute-precision format used for the picker's bounds, its default start, and the end time
     * that is shown and sent.
     */
    private static final SimpleDateFormat dateFormatForMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ButtonStyle mBtnSave;
    private EditText mName;

    /**
     * Set only by the callbacks: first to the first listed type, then to an existing task's own
     * type. It stays "" if neither provides one.
     */
    private String typeId = "";

    private LinearLayout mBtnActionTime;
    private TextView mActionTime;
    /**
     * Not editable on this screen; it is false for a new task, copied from the loaded task on
     * edit, and sent back as loaded on save.
     */
    private Boolean isFinish = false;
    /**
     * Empty until a time is picked or loaded; while it is empty, the picker opens at the current
     * minute.
     */
    private String EndTimeString = "";
    private CustomDatePicker mEndTimePicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("任务添加");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        mActivity = this;
        ARouter.getInstance().inject(this);
    }

    @Override
    public TaskAddPresenter createPresenter() {
        return new TaskAddPresenter(this);
    }

    @Override
    public TaskAddView createView() {
        return this;
    }


    @Override
    public void initView() {
        mName = findViewById(R.id.name);
        mBtnActionTime = findViewById(R.id.btn_action_time);
        mActionTime = findViewById(R.id.action_time);
        mBtnSave = findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                save();
            }
        });

        initEndTimeView();
        // Opens the picker at the chosen time, or at the present minute when none has been chosen
        // yet.
        mActionTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (EndTimeString.equals("")) {
                    mEndTimePicker.show(dateFormatForMinute.format(new Date()));
                } else {
                    mEndTimePicker.show(EndTimeString);
                }
            }
        });
    }

    /**
     * Builds the end-time picker once, allowing any minute from the fixed lower bound below up to
     * the same moment one hundred years from now.
     */
    private void initEndTimeView() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 100);
        String valueTo = dateFormatForMinute.format(calendar.getTime());
        // 通过日期字符串初始化日期，格式：yyyy-MM-dd HH:mm
        mEndTimePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, int state) { // 回调接口，获得选中的时间
                // Only a non-zero state stores the time; with state 0 the stored value and the
                // label stay as they were.
                if (state != 0) {
                    EndTimeString = time;
                    mActionTime.setText(EndTimeString);
                }
            }
        }, "1900-01-01 00:00", valueTo);
        mEndTimePicker.showSpecificTime(true); // 显示时和分
        mEndTimePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void initData() {
        taskTypeList();
    }


    /**
     * The type list is always loaded first; its callback starts the detail load for an existing
     * task, so typeId is set before any edit; an existing task's own type then replaces it.
     */
    private void taskTypeList() {
        Map<String, Object> requestMap = new HashMap<>();
        // The id is sent with the type list request too; for a new task it is "0".
        requestMap.put("id", id_2);
        getPresenter().taskTypeList(requestMap, true, false);
    }

    private void taskDetail() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id_2);
        getPresenter().taskDetail(requestMap, true, false);
    }

    private void save() {
        // Only the name is checked; an empty end time or type id is sent as "".
        if (mName.getText().toString().isEmpty()) {
            ToastUtil.showShort("任务名称不能为空");
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        // The picked end time goes as endTime (yyyy-MM-dd HH:mm); on update, the id goes too.
        requestMap.put("isFinish", isFinish);
        requestMap.put("endTime", EndTimeString);
        requestMap.put("typeId", typeId);
        requestMap.put("name", mName.getText().toString());

        // Example: an id_2 of "0" calls taskSave with no id in the map, while an id_2 of "42" adds
        // id "42" and calls taskUpdate. Both report to onTaskSaveListCallBack.
        if (id_2.equals("0")) {
            getPresenter().taskSave(requestMap, true, false);
        } else {
            requestMap.put("id", id_2);
            getPresenter().taskUpdate(requestMap, true, false);
        }
    }

    @Override
    public void onTaskTypeListCallBack(int status, Object response) {
        // Status 0 carries the parsed result; any other status (the presenter sends 2) carries the
        // Throwable, so the cast is made only in the 0 branch.
        if (status == 0) {
            ResultMessage<List<TaskType>> result = (ResultMessage<List<TaskType>>) response;
            // A result code of 0 counts as success; any other code shows the server's message.
            if (result.getStatus().getCode() == 0) {
                List<TaskType> mData = result.getData();

                // An empty list leaves typeId unchanged.
                if (mData.size() > 0) {
                    typeId = mData.get(0).getId();
                }
                if (!id_2.equals("0")) { // 不是新增
                    taskDetail();
                }
            } else {
                ToastUtil.showShort(result.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onTaskSaveListCallBack(int status, Object response) {
        // Serves both taskSave and taskUpdate, which the presenter routes here.
        if (status == 0) {
            ResultMessage<String> result = (ResultMessage<String>) response;
            if (result.getStatus().getCode() == 0) {
                ToastUtil.showShort("保存成功");
                finish();
            } else {
                ToastUtil.showShort(result.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onTaskDeleteCallBack(int status, Object response) {
        // Reached from the delete menu item; a successful delete closes the screen.
        if (status == 0) {
            ResultMessage<Object> result = (ResultMessage<Object>) response;
            if (result.getStatus().getCode() == 0) {
                ToastUtil.showShort("删除成功");
                finish();
            } else {
                ToastUtil.showShort(result.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onTaskDetailListCallBack(int status, Object response) {
        if (status == 0) {
            ResultMessage<Task> result = (ResultMessage<Task>) response;
            if (result.getStatus().getCode() == 0) {
                // The name, finish state, type and end time are copied, so an edit keeps them.
                Task mData = result.getData();
                mName.setText(mData.getName());
                isFinish = mData.getFinish();
                // A null type id keeps the default taken from the type list.
                if (mData.getTypeId() != null) {
                    typeId = mData.getTypeId();
                }
                // A null or empty end time leaves the label and EndTimeString untouched, so the
                // picker still opens at the current minute.
                if (mData.getEndTime() != null && !mData.getEndTime().isEmpty()) {
                    EndTimeString = mData.getEndTime();
                    mActionTime.setText(EndTimeString);
                }
            } else {
                ToastUtil.showShort(result.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }


    /**
     * Android calls this after onCreateOptionsMenu has inflated task_add, so action_delete exists
     * here; it is hidden for a new task.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 设置是否显示
        menu.findItem(R.id.action_delete).setVisible(!id_2.equals("0"));
        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("id", id_2);
            // Sends id_2 for deletion; the result arrives in onTaskDeleteCallBack.
            getPresenter().taskDelete(requestMap, true, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
