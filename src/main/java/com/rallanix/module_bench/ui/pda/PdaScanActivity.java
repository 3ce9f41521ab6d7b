/*
 * Collects scanned codes typed into an EditText, lists each with its scan time, and returns them
 * to the caller as an activity result. Launch extras give the mode, the result code and the title.
 * In "one" mode the first scan ends the screen; otherwise scans accumulate until the confirm
 * button is pressed. The text watcher, a 500 ms delay and the isBack flag together make each scan
 * go through back() once before the field is cleared for the next.
 */
package com.rallanix.module_bench.ui.pda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.DateUtils;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.pda.adapter.PdaScanListAdapter;
import com.rallanix.module_bench.ui.pda.entity.PdaModel;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;

/**
 * PDA扫描
 */
@Route(path = ARouterPath.Module_Bench_Pda_Scan_Activity)
public class PdaScanActivity extends HttpBaseActivity<PdaScanView, PdaScanPresenter> implements PdaScanView {

    private EditText mEtCode;
    private SwipeMenuRecyclerView mRecyclerView;
    public PdaScanListAdapter mAdapter;
    /**
     * Set from the "type" extra; the value "one" selects single-scan mode and any other value
     * selects batch mode. initView and back() call equals on it, so it must not be null.
     */
    public String type;
    /**
     * Set from the "code" int extra and passed to setResult as the result code.
     */
    public int code;
    public String title;
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged is how
     * new rows appear; it is also the list returned as "codeList".
     */
    public ArrayList<PdaModel> mData = new ArrayList<PdaModel>();
    private ButtonStyle mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pda_scan;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("PDA扫描");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        // Fills type, code and title from the launch extras; initView reads type and title.
        ARouter.getInstance().inject(this);
    }

    @Override
    public PdaScanPresenter createPresenter() {
        return new PdaScanPresenter(this);
    }

    @Override
    public PdaScanView createView() {
        return this;
    }

    /**
     * True from the moment a delayed check starts handling a scan until the field is cleared
     * again; while it is true, further delayed checks do nothing.
     */
    private Boolean isBack = false;


    @Override
    public void initView() {
        // Stores the base server address under the preference key "Server_Address" each time the
        // view is set up.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", AppConstant.getBaseServerAddress());
        mEtCode = findViewById(R.id.et_code);
        mRecyclerView = findViewById(R.id.recyclerView);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mEtCode.addTextChangedListener(new TextWatcher() {// 扫码输入后延迟500毫秒处理，isBack防止重复处理
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so a code entered character by character posts one delayed
                // check per non-empty change; clearing the field posts none.
                String in = mEtCode.getText().toString();
                if (null != in && !"".equals(in)) {
                    // back() reads the field when the first unblocked check fires, 500 ms after
                    // the edit that posted it, so characters arriving in that time are included.
                    // Example: "A", "AB", "ABC" entered within 500 ms post three checks; the first
                    // sets isBack and handles "ABC", and the other two find isBack true and
                    // return.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
        // Returns every scan collected so far under "codeList", with the code extra as the result
        // code; the button is shown only outside "one" mode.
        mBtnConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("codeList", mData);
                setResult(code, intent);
                finish();
            }
        });


        // Replaces the fixed toolbar text set in initToolbar with the title extra.
        getToolbarTitle().setText(title);
        initListView();
        if (type.equals("one")) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }


    /**
     * Binds a vertical list to mData; the item click listener set here has an empty body.
     */
    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 创建布局管理
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PdaScanListAdapter(mContext, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PdaScanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    /**
     * Records the current field text with the present time formatted by DateUtils.StringForYDMHMS,
     * then either ends the screen ("one" mode) or schedules the field to be cleared for the next
     * scan.
     */
    public void back() {
        Log.d(TAG, "扫码内容: " + mEtCode.getText().toString());
        // This local shadows the int field code, which is why the result below uses this.code.
        String code = mEtCode.getText().toString();
        mData.add(new PdaModel(code, DateUtils.StringForYDMHMS((new Date()))));
        mAdapter.notifyDataSetChanged();
        if (type.equals("one")) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("codeList", mData);
            setResult(this.code, intent);
            finish();
        } else {
            // The field is cleared after another 500 ms. setText("") fires the watcher with empty
            // text, which posts nothing, and only then is isBack reset, so checks already queued
            // for this scan are skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEtCode.setText("");
                    isBack = false;
                }
            }, 500);
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

}
