/*
 * Shows the workbench tab as a 12-column grid of menu entries built locally; tapping an entry
 * opens a screen chosen by the entry's id. On init the fragment builds the default menu and asks
 * BenchPresenter for the pending-approval count. When the count arrives it is kept in appNum, the
 * role menu request is sent and the menu is rebuilt. The role menu reply is stored in UserHelper
 * wrapped in commas, and the menu is rebuilt again. Presenter callbacks carry flag 0 with the
 * response on success and flag 2 with the Throwable on error.
 */
package com.rallanix.module_bench.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessagePage;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.menu.MenuGridAdapter;
import com.rallanix.lib_base.view.menu.MenuGridBean;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.home.entity.RoleMenu;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-工作台
 *
 */

public class BenchFragment extends BaseFragment<BenchView, BenchPresenter> implements BenchView {
    private RecyclerView mRecyclerView;
    private MenuGridAdapter mAdapter;
    /**
     * Shared by reference with MenuGridAdapter; loadData and UpdateBage change it in place and
     * then notify, so it must never be reassigned.
     */
    private List<MenuGridBean> mAppMenuData = new ArrayList<>();
    private String roleMenuString = "";
    /**
     * Last pending-approval count; loadData reads it for the approval entry and it starts at 0
     * until getApprQtyCallBack succeeds.
     */
    private int appNum=0;


    public static BenchFragment indexInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("state", param1);
        BenchFragment fragment = new BenchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_bench;
    }

    @Override
    public BenchPresenter createPresenter() {

        return new BenchPresenter(mContext);
    }

    @Override
    public void init() {

        mActivity = getActivity();
        mContext = getContext();

        // getView must already be non-null here, so init has to run after the fragment's view is
        // created.
        View view = getView();
        findViewById(view);
        // initView must run before initData, because loadData calls mAdapter.notifyDataSetChanged
        // and mAdapter is only created in initView.
        initView();
        initData();
    }

    private void findViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initView() {
        // Twelve columns divide evenly for the spans below: span 3 fits four items per row, span 6
        // fits two, and span 12 takes a full row.
        GridLayoutManager manager = new GridLayoutManager(mContext,12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // 按条目类型分配列宽（共12列）
                int viewType=mAdapter.getItemViewType(i);
                // View type 1 gets 3 columns and type 2 gets 6; any other type, or a type added
                // later without a case, takes all 12.
                switch (viewType){
                    case 1:
                        return 3;
                    case 2:
                        return 6;
                }
                return 12;
            }
        });
        mRecyclerView.setLayoutManager(manager);

        //自定义网格适配器
        mAdapter = new MenuGridAdapter(mContext, mAppMenuData);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as an index into mAppMenuData, which relies on the adapter
                // showing exactly that list in the same order.
                gotoActivity(mAppMenuData.get(position).getId());
            }
        });
    }

    private void initData() {

        // The default menu shows at once with a zero badge, and the count request follows; its
        // callback starts the rest of the chain.
        loadData();
        getApprQty();

    }


    //菜单权限列表
    private void roleMenuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.getInstance().getToken());
        // The role code tells the server which role's menu codes to return.
        params.put("code", UserHelper.getInstance().getRole());
        getPresenter().roleMenuList(params, false, true);

    }

    //待办数量获取
    private void getApprQty() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserHelper.getInstance().getToken());
        getPresenter().getApprQty(params, false, true);

    }

    //默认配置菜单
    private void loadData() {
        mAppMenuData.clear();
        // The "title" id has no case in gotoActivity, so tapping this entry opens nothing.
        mAppMenuData.add(new MenuGridBean("title", "办公", R.drawable.ic_bench_gonggao,0));  //应用标题
        mAppMenuData.add(new MenuGridBean("announce", "公告", R.drawable.ic_announce,0));
        // Takes appNum as it is at call time, so the first call (from initData) shows 0 and later
        // calls show the fetched count.
        mAppMenuData.add(new MenuGridBean("approval", "审批", R.drawable.ic_approval,appNum));
        mAppMenuData.add(new MenuGridBean("repair", "在线维修", R.drawable.ic_repair,0));
        mAdapter.notifyDataSetChanged();
    }

    //判断是否有权限
    private Boolean isHave(String menuCode){

        // Searching for the code wrapped in commas keeps partial names from matching. For example,
        // with ",announce,repair," stored, "repair" finds ",repair," but "pair" finds nothing.
        // This relies on the stored string being wrapped in commas, as roleMenuListCallBack does.
        int Index = UserHelper.getInstance().getRoleMenu().indexOf("," + menuCode + ",");
        if(Index != -1)
            return true;
        else
            return false;

    }

    //更新角标
    public void UpdateBage(){

        // Skips the update until initView has created the adapter. The list is then replaced by
        // the presenter's fixed menu, which has no title entry.
        if (mAdapter!=null){
            mAppMenuData.clear();
            mAppMenuData.addAll(getPresenter().getMenu());
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 跳转页面
     */
    private void gotoActivity(String code) {

        // A code with no case does nothing; a null code would throw, since a switch on a String
        // dereferences it.
        switch (code) {
            case "student":
                Navigator.toStudentList(mActivity);
                break;
            case "attendance":
                Navigator.toAttendanceAdd(mActivity,"");
                break;
            case "banji":
                Navigator.toBanJiList(mActivity);
                break;
            case "nianji":
                Navigator.toNianJiList(mActivity);
                break;
            case "schoolyear":
                Navigator.toSchoolYearList(mActivity);
                break;
            case "repair":
                Navigator.toRepairTab(mActivity);
                break;
            case "approval":
                Navigator.toApprovalTab(mActivity);
                break;
            case "announce":
                Navigator.toAnnounceList(mActivity);
                break;

        }

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void roleMenuListCallBack(int flag, Object object) {
        // Only flag 0 is handled; an error (flag 2) leaves the menu and the stored role menu as
        // they were, with no message.
        if (flag == 0) {

            ResultMessagePage resultMessage = (ResultMessagePage) object;
            if (resultMessage.getStatus().getCode() == 0) {
                // Only the first RoleMenu's codes are used. An empty list keeps the earlier stored
                // value but still rebuilds the menu below.
                if (resultMessage.getData().list.size()>0) {
                    Log.d(TAG, "菜单权限: " + ((RoleMenu)resultMessage.getData().list.get(0)).getMenuCodes());
                    // Stored with a comma at each end, so isHave can match the first and last
                    // codes in the same way as those in the middle.
                    UserHelper.getInstance().setRoleMenu("," + ((RoleMenu)resultMessage.getData().list.get(0)).getMenuCodes() + ",");
                }
                loadData();
            }
        }
    }

    @Override
    public void getApprQtyCallBack(int flag, Object object) {

        if (flag == 0) {
            ResultMessage resultMessage = (ResultMessage) object;
            if (resultMessage.getStatus().getCode() == 0) {
                // The data must be an Integer for this cast; any other type throws
                // ClassCastException.
                appNum= (int) resultMessage.getData();
                // The role menu is only requested after the count succeeds, so a failed count
                // request means it is never fetched in this flow.
                roleMenuList();
               // Rebuilds the menu with the new count right away, without waiting for the role
               // menu reply.
               loadData();
            }else{
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }

        } else {
            // Any flag other than 0 is treated as a network failure and shows the generic message.
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public BenchView createView() {
        return this;
    }
}
