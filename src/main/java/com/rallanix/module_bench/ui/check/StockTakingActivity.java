/*
 * Asset stock-taking screen for one stocking record, whose id arrives as id_2 through ARouter
 * injection. initData loads the record's header and the first page of its assets through
 * StockTakingPresenter. Assets are counted in one of two ways: text entered into the code field is
 * submitted after a short delay, or a camera scan returns a code through onActivityResult. Either
 * way takeStock is sent, and a successful count reloads both the header and the list. All
 * callbacks arrive on the main thread with status 0 for a completed request or 2 for an error.
 * Failures are only logged.
 */
package com.rallanix.module_bench.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjl.zxinglibrary.ui.ScanActivity;
import com.hjl.zxinglibrary.ui.ZxingResultCode;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessagePage;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.check.adapter.StockAssetsListAdapter;
import com.rallanix.module_bench.ui.check.entity.Assets;
import com.rallanix.module_bench.ui.check.entity.Stock;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：资产盘点
 */
@Route(path = ARouterPath.Module_Bench_StockTaking_Activity)
public class StockTakingActivity extends HttpBaseActivity<StockTakingView, StockTakingPresenter> implements StockTakingView {
    /**
     * Latest stocking record from assetsStockedDetail; it is replaced on each successful response.
     */
    private Stock mDetail = new Stock();
    private EditText mEtCode;
    private TextView mStockName;
    private TextView mStatusName;

    public StockAssetsListAdapter mAdapter;
    /**
     * The list given to mAdapter at construction. listCallBack refills it in place and then
     * notifies the adapter.
     */
    public ArrayList<Assets> mData = new ArrayList<>();
    private SwipeMenuRecyclerView mRecyclerView;

    private ButtonStyle mBtnScan;

    /**
     * code and title are set by ARouter inject from the extras "code" and "title".
     */
    public int code;

    public String title;

    /**
     * Stocking id from the extra "id". It is sent as "id" or "stockedId" in every request of this
     * screen.
     */
    public String id_2;

    /**
     * Set while a typed code is being submitted, so the burst of text changes from one entry leads
     * to one back() call. back() clears it again 500 ms later.
     */
    private Boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already appended the getLayoutId layout under the toolbar;
        // HttpBaseActivity.setContentView appends rather than replaces, so no layout is set here.
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_taking;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        this.setBackIcon();
        getToolbarTitle().setText("资产盘点");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;

        // Fills code, title and id_2 from the launching Intent's extras.
        ARouter.getInstance().inject(this);

    }

    @Override
    public StockTakingPresenter createPresenter() {
        return new StockTakingPresenter(this);
    }

    @Override
    public void initView() {
        // Stores AppConstant's base server address under the key "Server_Address" through SPUtils
        // each time the view is built.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", AppConstant.getBaseServerAddress());

        mEtCode = (EditText) findViewById(R.id.et_code);
        mStockName = (TextView) findViewById(R.id.stockName);
        mStatusName = (TextView) findViewById(R.id.statusName);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
        mBtnScan = (ButtonStyle) findViewById(R.id.btn_scan);

        //扫码监听
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored. This matters because back() clears the field and triggers
                // this watcher again.
                String code = mEtCode.getText().toString();
                if (code == null || "".equals(code)) {

                } else {
                    // Each non-empty change posts its own 500 ms check. The first one to run sets
                    // isBack and submits. Checks posted by later characters find isBack set and do
                    // nothing. The Handler is created on the thread running the watcher, so the
                    // Runnable runs there too.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isBack) {
                                isBack = true;
                                back();
                            }
                        }
                    }, 500);
                }
            }
        });

        //扫码
        mBtnScan.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // ScanActivity is opened with type "all". Its result comes back in
                // onActivityResult under the request code ZxingResultCode.scan.
                Intent intent = new Intent(mActivity, ScanActivity.class);
                intent.putExtra("type", "all");
                startActivityForResult(intent, ZxingResultCode.scan);
            }
        });
        initListView();
    }

    @Override
    public void initData() {
        //盘点信息
        stockDetail(true);

        //资产列表
        stockList(false);
    }

    /**
     * Requests the stocking record with id_2 as "id"; isCancel is always true.
     */
    private void stockDetail(Boolean isShow) {
        Map<String, Object> MAP = new HashMap<>();
        MAP.put("id", id_2);
        getPresenter().assetsStockedDetail(MAP, isShow, true);
    }

    /**
     * Always asks for page 1 with AppConstant.PageSize rows, so the list shows at most that many
     * assets.
     */
    private void stockList(Boolean isShow) {
        Map<String, Object> MAP = new HashMap<>();
        MAP.put("stockedId", id_2);
        MAP.put("pageNum", 1);
        MAP.put("pageSize", AppConstant.PageSize);
        getPresenter().list(MAP, isShow, true);
    }

    /**
     * Sends one asset code for stocking id_2, with isShow and isCancel both true.
     * takeStockCallBack handles the reply.
     */
    private void takeStock(String assetsCode) {
        Map<String, Object> MAP = new HashMap<>();
        MAP.put("stockedId", id_2);
        MAP.put("assetsCode", assetsCode);
        getPresenter().takeStock(MAP, true, true);
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new StockAssetsListAdapter(mContext, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new StockAssetsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * 提交扫码内容进行盘点
     */
    public void back() {
        // Submits the field's current text, then after 500 ms clears the field and resets isBack
        // so the next entry can be submitted. Example: text entered at t=0 is submitted at 500 ms
        // and cleared at 1000 ms.
        Log.d(TAG, "扫码内容: " + mEtCode.getText().toString());
        takeStock(mEtCode.getText().toString());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mEtCode.setText("");
                isBack = false;
            }
        }, 500);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Given to the presenter so each request is disposed along with this activity's lifecycle
        // through rxlifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void assetsStockedDetail(int status, Object result) {
        // Outer status 0 means the request completed. An inner status code of 0 in the
        // ResultMessage means the server accepted it. Status values "0", "1" and "2" each set one
        // label; any other value leaves the previous label on screen.
        if (status == 0) {
            ResultMessage resultMessage = (ResultMessage) result;
            if (resultMessage.getStatus().getCode() == 0) {
                Log.d(TAG, "请求成功: ");
                mDetail = (Stock) resultMessage.getData();
                mStockName.setText(mDetail.getStockedName());
                if (mDetail.getStatus().equals("0"))
                    mStatusName.setText("未启用");
                if (mDetail.getStatus().equals("1"))
                    mStatusName.setText("盘点中");
                if (mDetail.getStatus().equals("2"))
                    mStatusName.setText("完成");
            } else {
                Log.d(TAG, "请求失败: ");
            }
        } else {
            Log.d(TAG, "请求失败: ");
        }
    }

    @Override
    public void listCallBack(int status, Object result) {
        if (status == 0) {
            // Cast to ResultMessagePage, matching the paged observer the presenter uses for this
            // request only.
            ResultMessagePage resultMessage = (ResultMessagePage) result;
            if (resultMessage.getStatus().getCode() == 0) {
                Log.d(TAG, "请求成功: ");
                // Replaces the rows instead of appending them, so every refresh shows page 1
                // alone.
                mData.clear();
                mData.addAll(resultMessage.getData().list);
                mAdapter.notifyDataSetChanged();
            } else {
                Log.d(TAG, "请求失败: ");
            }
        } else {
            Log.d(TAG, "请求失败: ");
        }
    }

    @Override
    public void takeStockCallBack(int status, Object result) {
        if (status == 0) {
            ResultMessage resultMessage = (ResultMessage) result;
            if (resultMessage.getStatus().getCode() == 0) {
                Log.d(TAG, "请求成功: ");
                ToastUtil.showShort("盘点成功");
                // After a successful count the header and the list are both reloaded with isShow
                // false.
                stockDetail(false);
                stockList(false);
            } else {
                // A rejected count is only logged; nothing is shown to the user.
                Log.d(TAG, "请求失败: ");
            }
        } else {
            Log.d(TAG, "请求失败: ");
        }
    }

    @Override
    public StockTakingView createView() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZxingResultCode.scan) {
            // With no returned Intent nothing is submitted. Otherwise the "code" extra is sent
            // directly as the asset code, without touching the text field or isBack.
            if (data != null) {//如果有二维码界面返回的参数
                // 获取到二维码中包含的数据
                Log.d(TAG, "onActivityResult二维码返回: " + data);
                String scannedCode = data.getStringExtra("code");
                Log.d(TAG, "onActivityResult二维码返回: " + scannedCode);
                takeStock(scannedCode);
            }
        }
    }
}
