/*
 * Lists one level of the organisation: the child departments of the department held in id,
 * followed by the people in it. ARouter.inject in initToolbar must fill id and title before
 * initData runs. initData sets the title and calls RefreshDate, which asks for departments with
 * parentId = id. A successful department reply refills mData and starts the people request with
 * deptId = id. The people reply appends to mData, redraws the adapter and picks the page state.
 * The adapter was built on mData, so both callbacks change what the rows show.
 */
package com.rallanix.module_contacts.ui.dept.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.dept.entity.DeptPerson;
import com.rallanix.module_contacts.ui.dept.list.adapter.DeptListAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门 - 人员 列表
 */
@Route(path = ARouterPath.Module_Contacts_Dept_List_Activity)
public class DeptListActivity extends HttpBaseActivity<DeptListView, DeptListPresenter> implements DeptListView {
    private SwipeMenuRecyclerView mRecyclerView;// 列表
    public DeptListAdapter mAdapter;
    private PageStateView mStateLayout; // 状态栏

    /**
     * Stays empty when the launching intent carries no id extra, and is then sent as an empty
     * parentId and deptId.
     */
    public String id = "";

    public String title = "";

    // 数据集合
    public List<DeptPerson> mData = new ArrayList<>();
    // 分页数
    public int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_list;
    }

    @Override
    protected void initToolbar(Bundle bundle) {
        setBackIcon();
        getToolbarTitle().setText("");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        mActivity = this;

        //ARouter绑定
        ARouter.getInstance().inject(this);
    }

    @Override
    public DeptListPresenter createPresenter() {
        return new DeptListPresenter(this);
    }

    @Override
    public DeptListView createView() {
        return this;
    }

    @Override
    public void initView() {
        mStateLayout = findViewById(R.id.state_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        /**
         * 状态页点击监听
         */
        mStateLayout.initView(mStateLayout);
        // Tapping the error or empty page reruns initData, which restarts from page 1 with the
        // same id.
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                initData();
            }
        });
        initListView();
    }

    @Override
    public void initData() {
        // 设置标题
        getToolbarTitle().setText(title);
        // 刷新数据
        RefreshDate();
    }

    /**
     * 初始化列表
     */
    private void initListView(){
        // 线性垂直布局
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setSmoothScrollbarEnabled(true);//开启平滑滚动效果;
        ms.setAutoMeasureEnabled(true);//开启自动测量
        // 为列表设置布局管理器
        mRecyclerView.setLayoutManager(ms);
        // 使RecyclerView保持固定的大小, 这样会提高RecyclerView的性能
        mRecyclerView.setHasFixedSize(true);
        // 设置不滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        // 初始化列表适配器
        mAdapter = new DeptListAdapter(mContext, mData);
        // 为列表设置适配器
        mRecyclerView.setAdapter(mAdapter);
        /**
         * 点击事件
         */
        mAdapter.setOnItemClickListener(new DeptListAdapter.OnItemClickListener() {
            // Row types are the codes the callbacks write: 0 for departments, 1 for people; a row
            // with any other type does nothing when tapped.
            @Override
            public void onItemClick(View view, int position) {
                // 链接到子部门
                if(mData.get(position).getType().equals("0")){
                    // The department's id and name become the id and title extras, the keys that
                    // DeptListActivity's injector reads.
                    ARouter.getInstance()
                            .build("/module_contacts/dept/list")
                            .withString("id", mData.get(position).getId())
                            .withString("title", mData.get(position).getName())
                            .navigation();
                }
                // 链接到人员信息页
                if(mData.get(position).getType().equals("1")){
                    Navigator.toPersonDetial(mActivity, mData.get(position).getId(), true);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    public void RefreshDate(){
        // 初始化页码
        mPage = 1;
        // 加载数据
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData(){
        // 创建参数
        Map<String, Object> params = new HashMap<>();
        // 请求参数
        params.put("parentId", id);
        // 加载部门列表
        getPresenter().DeptList(params, false, true);
    }

    @Override
    public void deptListCallBack(int flag, Object value) {
        // Flag 0 comes from the presenter's onNext with the response and flag 2 from onError with
        // the Throwable, so value is cast only in the first branch.
        if (flag == 0){
            ResultMessage<List<DeptModel>> request = (ResultMessage<List<DeptModel>>)value;
            // A status code of 0 means success; any other code shows the error page and the people
            // request is skipped.
            if(request.getStatus().getCode() == 0){
                Log.d(TAG, "请求成功: ");
                // RefreshDate resets mPage to 1, so each department success replaces the list. The
                // adapter is not notified here; rows are redrawn only once the people request
                // returns, which keeps departments ahead of people.
                if(mPage==1){
                    mData.clear();
                }
                for(DeptModel deptModel: request.getData()){
                    // Department rows get type 0, an empty third argument where person rows carry
                    // the icon, and 0 as the last argument.
                    DeptPerson deptPerson = new DeptPerson(deptModel.getId(), deptModel.getName(), "", "0", "",0);
                    mData.add(deptPerson);
                }
                // 请求人员
                getPersonList();
            }else {
                Log.d(TAG, "请求失败: ");
                // The error page's tap retries the load.
                ToastUtil.showShort(request.getStatus().getMsg());
                mStateLayout.changePageState(PageStateView.PageState.ERROR);
            }
        }else {
            // On a network failure mData and the adapter are left as they were; only the error
            // page is shown.
            Log.d(TAG, "请求失败: ");
            ToastUtil.showShort("网络异常，请稍后再试！");
            mStateLayout.changePageState(PageStateView.PageState.ERROR);
        }
    }

    /**
     * 获取用户列表
     */
    public void getPersonList(){
        // Uses the same id as the department request, under the key deptId.
        Map<String, Object> params = new HashMap<>();
        // 请求参数
        params.put("deptId", id);
        // 加载人员列表
        getPresenter().personList(params, false, true);
    }

    @Override
    public void personListCallBack(int flag, Object value) {
        if (flag == 0) {
            ResultMessage<List<PersonModel>> request = (ResultMessage<List<PersonModel>>) value;
            if (request.getStatus().getCode() == 0) {
                // People are appended after the departments already in mData; for example, 2
                // departments and 3 people give 5 rows, the first two of type 0.
                for(PersonModel person: request.getData()){
                    Log.d(TAG, "用户名称: "+person.getName());
                    DeptPerson deptPerson = new DeptPerson(person.getId(), person.getName(), person.getIcon(), "1", "", 1);
                    mData.add(deptPerson);
                }
                mAdapter.notifyDataSetChanged();
                mStateLayout.setNoDataText("该部门暂无员工");
                // The empty page, with the text set just above, appears only when both requests
                // returned nothing.
                if (mData.size() == 0) {
                    mStateLayout.changePageState(PageStateView.PageState.EMPTY);
                } else {
                    mStateLayout.changePageState(PageStateView.PageState.NORMAL);
                }
            } else {
                // The departments may already have been refilled, so the rows are redrawn.
                mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(request.getStatus().getMsg());
            }
        } else {
            // Like the status-error branch, this redraws whatever departments were loaded but
            // leaves the page state unchanged.
            mAdapter.notifyDataSetChanged();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // RxLifecycle's bindToLifecycle completes the presenters' request streams at the lifecycle
        // event matching the one in which they started.
        return this.bindToLifecycle();
    }
}
