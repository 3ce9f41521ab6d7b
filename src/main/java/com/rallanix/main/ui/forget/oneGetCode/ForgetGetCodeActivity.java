/*
 * Runs the forgot-password screen: the user enters a mobile number, requests a verification code,
 * then submits the code with a new password typed twice. Each of the four inputs shows a clear
 * icon while it holds text. Every text change re-runs isShowBtn, so the submit button is enabled
 * only when all four inputs are non-empty. Clicks are checked locally first, and any problem is
 * written into the hint view; valid input goes to ForgetGetCodePresenter as a params map. Results
 * come back through getCodeCall and resetPasswordCall, and a successful code request keeps the
 * code button disabled for a 60-second countdown.
 */
package com.rallanix.main.ui.forget.oneGetCode;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.listener.ClearEditTextListener;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.main.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers this screen under ARouterPath.ForgetGetCodeAty, so it can be opened through ARouter by
 * that path.
 */
@Route(path = ARouterPath.ForgetGetCodeAty)
public class ForgetGetCodeActivity extends HttpBaseActivity<ForgetGetCodeView, ForgetGetCodePresenter> implements ForgetGetCodeView {

    private EditText mMobile, mCode, mPassword, mRepassword;
    private TextView mHint, mGetCode;
    private LinearLayout mBtnAction;
    /**
     * Loaded once in initView and reused by every listener: enabled and disabled button
     * backgrounds, plus the clear icon.
     */
    Drawable mBtnTrue, mBtnFalse, mIcClose;
    // 由 ARouter 注入
    public String mobile;
    /**
     * Snapshots of the inputs, taken in resetPassword just before they are checked and sent.
     */
    public String code, password, repassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_get_code;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("忘记密码");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        mActivity = this;
        // Fills mobile from the launching intent's "mobile" extra when one is present; initData
        // copies a non-empty value into the mobile input.
        ARouter.getInstance().inject(this);
    }

    @Override
    public ForgetGetCodePresenter createPresenter() {
        // The activity itself is the Context, and the presenter passes it on to ProgressObserver.
        return new ForgetGetCodePresenter(this);
    }

    @Override
    public ForgetGetCodeView createView() {
        return this;
    }

    @Override
    public void initView() {
        mMobile = findViewById(R.id.mobile);
        mCode = findViewById(R.id.code);
        mGetCode = findViewById(R.id.getCode);
        mPassword = findViewById(R.id.password);
        mRepassword = findViewById(R.id.repassword);
        mHint = findViewById(R.id.hint);
        mBtnAction = findViewById(R.id.btn_action);

        // 按钮变色
        mBtnTrue = ContextCompat.getDrawable(mContext, R.drawable.shape_login_btn);
        mBtnFalse = ContextCompat.getDrawable(mContext, R.drawable.shape_login_btn_false);
        // Used as the end drawable, which marks an input as clearable while it has text.
        mIcClose = ContextCompat.getDrawable(mContext, R.drawable.ic_login_shanchu);
        // 设置输入框监听，显示删除按钮
        mMobile.setOnTouchListener(new ClearEditTextListener(mMobile));
        // Starts with no end icon; the text watcher and the focus listener decide when to show it.
        mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field drops the icon and any other text shows it. Either way the submit
                // button is then recomputed, so clearing one field disables it again.
                if ("".equals(mMobile.getText().toString())) {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        // The icon shows only while this field has focus and text. When focus leaves, the icon is
        // hidden even though the text stays.
        mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                if (hasFocus && mMobile.getText().length() > 0) {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                }
            }
        });
        mCode.setOnTouchListener(new ClearEditTextListener(mCode));
        mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        // Same icon and button rules as the mobile watcher, applied to the code field.
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mCode.getText().toString())) {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                if (hasFocus && mCode.getText().length() > 0) {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                }
            }
        });

        mPassword.setOnTouchListener(new ClearEditTextListener(mPassword));
        mPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        // Same icon and button rules, applied to the new password field.
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mPassword.getText().toString())) {
                    mPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    mPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                if (hasFocus && mPassword.getText().length() > 0) {
                    mPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                }
            }
        });

        mRepassword.setOnTouchListener(new ClearEditTextListener(mRepassword));
        mRepassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        // Same icon and button rules, applied to the repeat password field.
        mRepassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mRepassword.getText().toString())) {
                    mRepassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    mRepassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        mRepassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                if (hasFocus && mRepassword.getText().length() > 0) {
                    mRepassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mRepassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                }
            }
        });


        // 验证码
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the mobile number and, if present, asks the presenter to send a code.
                getCode();
            }
        });

        // 按钮事件
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks all inputs locally before any request; see resetPassword.
                resetPassword();
            }
        });

    }

    /**
     * 判断按钮的色值
     */
    private void isShowBtn() {
        // This tests emptiness only. For example, with mobile, code and password filled but the
        // repeat empty, the button gets the grey drawable and is disabled. Matching passwords is
        // left to resetPassword.
        if (mMobile.getText().toString().isEmpty() ||
                mCode.getText().toString().isEmpty()||
                mPassword.getText().toString().isEmpty()||
                mRepassword.getText().toString().isEmpty()) {
            mBtnAction.setBackground(mBtnFalse);
            mBtnAction.setEnabled(false);
        } else {
            mBtnAction.setBackground(mBtnTrue);
            mBtnAction.setEnabled(true);
        }
    }

    @Override
    public void initData() {
        // A null or empty injected number leaves the input blank, so its watcher does not fire
        // here.
        if (mobile != null && !mobile.equals("")) {
            mMobile.setText(mobile);
        }
    }

    /**
     * Runs 60000 ms in total and ticks every 1000 ms. onTick shows whole seconds by integer
     * division, so 59999 ms left displays 59.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the code button that getCodeCall disabled.
            mGetCode.setText("获取验证码");
            mGetCode.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep ticking into this closed screen.
        timer.cancel();
    }


    /**
     * 获取验证码
     */
    @Override
    public void getCodeCall(int status, Object o) {
        // A status of 0 means the presenter delivered a response, which is cast to ResultMessage;
        // 2 means an error, and o is then the Throwable. Inside a response, status code 0 means
        // the code was sent. In that case focus moves to the code input and the button stays
        // disabled until the timer finishes.
        if (status == 0) {
            ResultMessage resultMessage = (ResultMessage) o;
            if (resultMessage.getStatus().getCode() == 0) {
                // The code input is made focusable before requestFocus, so the focus request can
                // succeed.
                mCode.setFocusable(true);
                mCode.setFocusableInTouchMode(true);
                mCode.requestFocus();
                mGetCode.setEnabled(false);
                timer.start();

            } else {
                // Failure paths hide the loading indicator and toast the server's message.
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    /**
     * 重置密码
     */
    @Override
    public void resetPasswordCall(int status, Object o) {
        // Same status scheme as getCodeCall. Server code 0 means the password was reset, and the
        // user is sent to the login screen.
        if (status == 0) {
            ResultMessage resultMessage = (ResultMessage) o;
            if (resultMessage.getStatus().getCode() == 0) {
                Navigator.toLogin(mActivity);

            } else {
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("系统异常，请稍后再试");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // The presenter composes this into each request, so the stream is tied to this activity's
        // lifecycle.
        return this.bindToLifecycle();
    }

    /**
     * 验证码
     */
    private void getCode() {
        // 业务处理
        mobile = mMobile.getText().toString();
        // An empty number writes the hint and refocuses the input, and no request is made.
        if (mobile.isEmpty()) {
            mHint.setText("请输入账号");
            mMobile.requestFocus();
        } else {
            // 主业务
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            // true shows progress and false is the cancel flag; ProgressObserver receives both
            // unchanged.
            mPresenter.getCode(params, true, false);
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // 业务处理
        mobile = mMobile.getText().toString();
        code = mCode.getText().toString();
        password = mPassword.getText().toString();
        repassword = mRepassword.getText().toString();
        // The checks run in order, and the first failure writes its hint with no request sent. For
        // example, if all four inputs are filled but the passwords are "abc" and "abd", the hint
        // reads "密码不一致".
        if (mobile.isEmpty()) {
            mHint.setText("请输入手机号");
        } else if (code.isEmpty()) {
            mHint.setText("请输入验证码");
        } else if (password.isEmpty()) {
            mHint.setText("请输入密码");
        } else if (repassword.isEmpty()) {
            mHint.setText("请输入确认密码");
        } else if (!password.equals(repassword)) {
            mHint.setText("密码不一致");
        } else {
            // 主业务
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("code", code);
            // The server receives the new password as "newPwd"; the repeat is only compared
            // locally.
            params.put("newPwd", password);
            mPresenter.resetPassword(params, true, false);
        }
    }
}
