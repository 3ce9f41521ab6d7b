/*
 * Shows one level of the department tree, lets the user pick departments from it and returns the
 * picks to the screen that opened it. The parent id, title and single/multi mode are read from the
 * DeptSelectPicker singleton when the activity is created, and the presenter fetches that level's
 * children into mAllList. mSelectedList is shared by the main list and the horizontal selected
 * strip and is copied back into the picker after each change; onResume restores it from there.
 * Tapping a row's name opens a deeper level through the picker, and when a deeper level returns
 * data this one adopts it and finishes, so the selection passes back up the chain. The OK button
 * confirms the current selection directly.
 */
package com.rallanix.module_contacts.ui.dept.select;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.dept.select.adapter.DeptSelectAdapter;
import com.rallanix.module_contacts.ui.dept.select.adapter.DeptSelectedAdapter;
import com.rallanix.module_contacts.ui.dept.select.entity.DeptEntity;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = ARouterPath.Module_Contacts_Dept_Select_Activity)
public class DeptSelectActivity extends HttpBaseActivity<DeptSelectView, DeptSelectPresenter> implements DeptSelectView {
    private static final String TAG = "部门选择";

    /**
     * Field initializers read the picker when the activity is instantiated, so the id and title
     * are those set on the singleton just before show(); a deeper level changing the picker later
     * does not alter them here.
     */
    private String deptId = DeptSelectPicker.getInstance().getDeptId();

    private String deptName = DeptSelectPicker.getInstance().getDeptName();


    private DeptSelectAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mItemLine;
    private RecyclerView mSelectedRecyclerView;
    public DeptSelectedAdapter mSelectedAdapter;
    private ButtonStyle mOk;


    /**
     * Copied from the picker at creation and passed unchanged to every deeper level by goNextDept.
     */
    Boolean isShowSideBar = DeptSelectPicker.getInstance().getShowSideBar();
    Boolean isSingle = DeptSelectPicker.getInstance().getIsSingle();

    /**
     * mSelectedList is the same list object handed to both adapters, so changing it and then
     * notifying both is how the two lists stay in step.
     */
    ArrayList<DeptEntity> mAllList = new ArrayList<>();
    ArrayList<DeptEntity> mSelectedList = new ArrayList<>();
    ArrayList<DeptEntity> mForbidList = DeptSelectPicker.getInstance().getmForbidList();

    /**
     * Stays 1 within this class, so each successful response replaces mAllList instead of
     * appending to it.
     */
    public int mPage = 1;
    private PageStateView mStateLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_select;
    }

    @Override
    protected void initToolbar(Bundle mSavedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);

        mContext = this;
        mActivity = this;
        ARouter.getInstance().inject(this);
    }

    @Override
    public DeptSelectPresenter createPresenter() {
        return new DeptSelectPresenter(this);
    }

    @Override
    public void initView() {
        mStateLayout = findViewById(R.id.state_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mItemLine = findViewById(R.id.item_line);
        mSelectedRecyclerView = findViewById(R.id.selected_recycler_view);
        mOk = findViewById(R.id.ok);

        mStateLayout.initView(mStateLayout);

        // Tapping the page state view runs initData again, which resends the request and builds
        // new adapters.
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                initData();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pick as confirmed before storing it; show() sets isOK back to false on
                // the next launch.
                DeptSelectPicker.getInstance().isOK = true;
                DeptSelectPicker.getInstance().setmSelectedList(mSelectedList);
                goBack();
            }
        });
    }

    private void goBack() {
        Log.d(TAG, "返回选择结果: ");
        Intent intent = new Intent();
        // 将数据放到intent里面
        intent.putParcelableArrayListExtra("selectedList", mSelectedList);
        // The result code passed is REQUEST_CODE, and a parent level reacts to requestCode and
        // non-null data, so it finishes in turn.
        setResult(DeptSelectPicker.REQUEST_CODE, intent);
        finish();
    }
    @Override
    public void initData() {
        getToolbarTitle().setText(deptName);


        // Fetches the children of deptId in one page of AppConstant.AllPageSize entries, with both
        // ProgressObserver flags off.
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", 1);
        param.put("pageSize", AppConstant.AllPageSize);
        param.put("parentId", deptId);
        getPresenter().DeptList(param, false, false);

        // The response is delivered on the main thread after initData returns, so the adapters
        // built here exist before deptListCallBack uses mAdapter.
        initListView();
        initSelectListView();

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Restores the selection from the picker, which a deeper level may have changed; it
        // dereferences both adapters, so initData must already have run.
        mSelectedList.clear();
        mSelectedList.addAll(DeptSelectPicker.getInstance().getmSelectedList());
        mAdapter.notifyDataSetChanged();
        mSelectedAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new DeptSelectAdapter(mContext, mAllList, mSelectedList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemSelectClickListener(new DeptSelectAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single mode replaces the whole selection with the tapped row. Multi mode toggles
                // by id: selection [A, B] and a tap on B gives [A], a tap on C gives [A, C].
                if (isSingle) {
                    mSelectedList.clear();
                    mSelectedList.add(mAllList.get(position));
                } else {
                    Boolean isEqual = false;
                    for (int i=0; i<mSelectedList.size(); i++) {
                        if (mSelectedList.get(i).getId().equals(mAllList.get(position).getId())) {
                            isEqual = true;
                            mSelectedList.remove(i);
                        }
                    }
                    if (!isEqual) {
                        mSelectedList.add(mAllList.get(position));
                    }
                }

                // The picker keeps its own copy, so without this the next onResume would bring
                // back the older selection.
                DeptSelectPicker.getInstance().setmSelectedList(mSelectedList);

                mAdapter.notifyDataSetChanged();
                mSelectedAdapter.notifyDataSetChanged();

            }
        });

        mAdapter.setOnItemClickListener(new DeptSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(TAG, "下一级部门");
                // The row's code, not its id, becomes the next level's parentId.
                goNextDept(mAllList.get(position).getCode(), mAllList.get(position).getName());
            }
        });
    }

    /**
     * Reconfigures the shared singleton and opens a new instance with REQUEST_CODE; the picker's
     * selection is left as is, so the deeper level starts from the same picks when it resumes.
     */
    private void goNextDept(String deptId, String deptName) {
        DeptSelectPicker.getInstance()
                .init(mActivity)
                .isSingle(isSingle)
                .isShowSideBar(isShowSideBar)
                .setDeptId(deptId)
                .setDeptName(deptName)
                .show();
    }

    private void initSelectListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The selected strip scrolls sideways and is built on the same mSelectedList as the main
        // list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mSelectedRecyclerView.setLayoutManager(linearLayoutManager);

        mSelectedAdapter = new DeptSelectedAdapter(mContext, mSelectedList, isSingle);
        mSelectedRecyclerView.setAdapter(mSelectedAdapter);

        mSelectedAdapter.setOnItemClickListener(new DeptSelectedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In single mode a tap on the strip leaves the selection unchanged but still
                // stores it and refreshes both lists.
                if (!isSingle) {
                    Boolean isEqual = false;
                    for (int i=0;i<mSelectedList.size();i++) {
                        if (mSelectedList.get(i).getId().equals(mSelectedList.get(position).getId())) {
                            isEqual = true;
                            mSelectedList.remove(i);
                        }
                    }
                    if (!isEqual) {
                        mSelectedList.add(mAllList.get(position));
                    }
                }
                DeptSelectPicker.getInstance().setmSelectedList(mSelectedList);

                mAdapter.notifyDataSetChanged();
                mSelectedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void deptListCallBack(int type, Object result) {
        // 0 comes from the presenter's onNext with a ResultMessage; 2 comes from onError with a
        // Throwable and is only logged here, as is a nonzero status code.
        if (type == 0) {
            ResultMessage<List<DeptModel>> msg = (ResultMessage<List<DeptModel>>) result;
            if (msg.getStatus().getCode() == 0) {
                Log.d(TAG, "请求成功: ");

                if (mPage == 1) {
                    mAllList.clear();
                }

                for (DeptModel d: msg.getData()) {
                    // The numeric department type is turned into a String with + "" to fit
                    // DeptEntity.
                    mAllList.add(new DeptEntity(d.getId(), d.getType() + "", d.getCode(), d.getName(), d.getParentId()));
                }

                // An empty level switches to the empty page state instead of showing a blank list.
                if (mAllList.size() == 0) {
                    mStateLayout.changePageState(PageStateView.PageState.EMPTY);
                } else {
                    mStateLayout.changePageState(PageStateView.PageState.NORMAL);
                }

                mAdapter.notifyDataSetChanged();



            } else {
                Log.d(TAG, "请求失败: ");
            }
        } else {
            Log.d(TAG, "请求失败: ");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 下一级部门页面返回后，直接把结果继续返回
        // The choices made below come with the result; onResume, which would reload them, runs
        // only after this.
        if (requestCode == DeptSelectPicker.REQUEST_CODE) {
            // A deeper level that returns with no result leaves data null, so this level stays
            // open; with data, the full selection is adopted and passed further up.
            if (data != null) {
                mSelectedList.clear();
                mSelectedList.addAll(data.<DeptEntity>getParcelableArrayListExtra("selectedList"));
                goBack();
            }
        }
    }

    @Override
    public DeptSelectView createView() {
        return this;
    }
}
