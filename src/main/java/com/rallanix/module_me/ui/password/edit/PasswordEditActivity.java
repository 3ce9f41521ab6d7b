/*
 * Shows a change-password form and submits it: save checks the three fields in a fixed order,
 * stops at the first problem with a toast, then hands a request map to PasswordEditPresenter. The
 * presenter answers through saveCallBack, which on success drops the saved token and permission
 * prefs and opens login.
 */
package com.rallanix.module_me.ui.password.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.module_me.R;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.MD5Util;
import com.rallanix.lib_base.utils.SPPermitsUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;

@Route(path = ARouterPath.Module_Me_Password_Edit_Activity)
public class PasswordEditActivity extends HttpBaseActivity<PasswordEditView, PasswordEditPresenter> implements PasswordEditView {

    private EditText mOrig, mPassword, mRepassword;
    private ButtonStyle mBtnSave;

    public String id_2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_edit;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("修改密码");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mActivity = this;
        mContext = this;
        // Fills id_2 from the intent extras; PasswordEditActivity$$ARouter$$Autowired holds the
        // fallback rule.
        ARouter.getInstance().inject(this);
    }

    @Override
    public PasswordEditPresenter createPresenter() {
        return new PasswordEditPresenter(this);
    }


    @Override
    public void initView() {
        mOrig = findViewById(R.id.orig);
        mPassword = findViewById(R.id.password);
        mRepassword = findViewById(R.id.repassword);
        mBtnSave = findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void save() {
        // Each field is tested for emptiness before length, so an empty field gets the fill-in
        // message rather than the length message.
        if (mOrig.getText().toString().isEmpty()) {
            ToastUtil.showShort(mActivity, "请填写旧密码");
            return;
        }
        // Length is counted in characters and both ends are allowed: 7 characters is rejected, 8
        // and 12 pass, 13 is rejected.
        if (mOrig.getText().length() < 8 || mOrig.getText().length() > 12) {
            ToastUtil.showShort(mActivity, "旧密码长度在8到12个字符");
            return;
        }

        if (mPassword.getText().toString().isEmpty()) {
            ToastUtil.showShort(mActivity, "请填写新密码");
            return;
        }
        if (mPassword.getText().length() < 8 || mPassword.getText().length() > 12) {
            ToastUtil.showShort(mActivity, "新密码长度在8到12个字符");
            return;
        }
        if (mRepassword.getText().toString().isEmpty()) {
            ToastUtil.showShort(mActivity, "请填写确认密码");
            return;
        }
        if (mRepassword.getText().length() < 8 || mRepassword.getText().length() > 12) {
            ToastUtil.showShort(mActivity, "确认密码长度在8到12个字符");
            return;
        }
        // The new password and its confirmation are compared, as exact strings, only after all
        // three fields have passed their own checks.
        if (!mRepassword.getText().toString().equals(mPassword.getText().toString())) {
            ToastUtil.showShort(mActivity, "新密码不一致");
            return;
        }

        // Builds the request body posted by PasswordService; of the three values only the new
        // password goes through MD5Util.encryption before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("orig", mOrig.getText().toString());
        map.put("password", MD5Util.encryption(mPassword.getText().toString()));
        map.put("repassword", mRepassword.getText().toString());

        // canCancel is true and isShowProgress false; both go straight into the presenter's
        // ProgressObserver.
        getPresenter().modifymypassword(map, true, false);
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void saveCallBack(int type, Object object) {
        // Type 0 carries the server's ResultMessage; the presenter uses 2 for a failed request, so
        // any non-zero type shows the network error toast.
        if (type == 0) {
            ResultMessage<Object> result = (ResultMessage) object;
            // Status code 0 means the change went through; any other code shows the server's own
            // message and leaves the user on this form.
            if (result.getStatus().getCode() == 0) {
                ToastUtil.showShort("修改成功");
                // Token and SPPermitsUtils data are cleared before Navigator.toLogin, so login
                // opens without the previous token.
                UserHelper.getInstance().setToken("");
                SPPermitsUtils.clear(mContext);
                Navigator.toLogin(mActivity);
            } else {
                ToastUtil.showShort(result.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @Override
    public PasswordEditView createView() {
        return this;
    }
}
