/*
 * Second step of password recovery: the user types a new password twice, the screen checks it
 * locally, and then it asks the presenter to reset the password for the mobile and code it was
 * launched with. Those launch values are filled by ARouter injection during initToolbar.
 * actionReset sends them with an MD5 hash of the password, and the presenter answers through
 * resetPasswordCall, which goes to login on status code 0 or shows the server's message otherwise.
 */
package com.rallanix.main.ui.forget.twoResetPwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.utils.MD5Util;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.main.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;

@Route(path = ARouterPath.ForgetResetPwdAty)
public class ForgetResetPwdActivity extends HttpBaseActivity<ForgetResetPwdView, ForgetResetPwdPresenter> implements ForgetResetPwdView {

    private TextView mHint;
    private EditText mPassword;
    private EditText mRepassword;
    private LinearLayout mResetBtn;

    /**
     * Filled from the intent extra of the same name; if the extra is absent it stays null and is
     * put into the request as null.
     */
    public String mobile;
    /**
     * Injected like mobile, but it is not added to the reset request.
     */
    public String orgName;
    public String code;

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_reset_pwd;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("重置密码");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        mActivity = this;
        // Fills mobile, orgName and code from the intent; actionReset reads them later, so this
        // must already have run.
        ARouter.getInstance().inject(this);
    }

    @Override
    public ForgetResetPwdPresenter createPresenter() {
        return new ForgetResetPwdPresenter(this);
    }

    @Override
    public ForgetResetPwdView createView() {
        return this;
    }

    @Override
    public void initView() {
        mPassword = findViewById(R.id.password);
        mRepassword = findViewById(R.id.repassword);
        mHint = findViewById(R.id.hint);
        mResetBtn = findViewById(R.id.reset_btn);
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionReset();
            }
        });
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void resetPasswordCall(int callType, Object callData) {
        // Type 0 carries the ResultMessage from the presenter's onNext. The presenter sends type 2
        // with a Throwable on error, which falls to default and shows a generic failure message.
        switch (callType) {
            case 0:
                {
                    ResultMessage result = (ResultMessage) callData;
                    // Status code 0 means success and leads to the login screen; any other code
                    // shows the server's message and leaves the user here to retry.
                    if (result.getStatus().getCode() == 0) {
                        ToastUtil.showShort("请求成功");
                        Navigator.toLogin(mActivity);
                    } else {
                        ToastUtil.showShort(result.getStatus().getMsg());
                    }
                }
                break;
            default:
                ToastUtil.showShort("系统异常，请稍后再试");
        }
    }

    /**
     * Checks run in order: empty password, empty confirmation, mismatch. The first failure writes
     * a hint, focuses a field and returns without a request. Example: "abc" and "abd" pass both
     * empty checks and stop at the mismatch hint with focus on the first field.
     */
    private void actionReset() {
        String password = mPassword.getText().toString();
        String rePassword = mRepassword.getText().toString();
        if (password.isEmpty()) {
            mHint.setText("请输入新密码");
            mPassword.requestFocus();
            return;
        }
        if (rePassword.isEmpty()) {
            mHint.setText("请再次确认密码");
            mRepassword.requestFocus();
            return;
        }
        if (!password.equals(rePassword)) {
            mHint.setText("新密码不一致");
            mPassword.requestFocus();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The code this screen was opened with, which the server checks before the reset.
        params.put("code", code);
        // The map gets the MD5 hash from MD5Util, not the typed text.
        params.put("pwd", MD5Util.encryption(password));

        // isShow true and canll false are passed unchanged to the presenter's ProgressObserver.
        mPresenter.resetPassword(params, true, false);
    }
}
