/*
 * Signs a user in with account and password, then fills the local caches the app needs before
 * leaving for home. The login button is enabled only while both fields hold text. A tap sends the
 * request through the presenter and shows one loading indicator, which stays up across every
 * request that follows. Each presenter callback checks the transport state and the server status
 * code and, on success, starts the next request. On any failure it hides the loading and shows a
 * toast, so the chain stops at that step and the user stays on this screen.
 */
package com.rallanix.main.ui.login;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.db.dbHelper.AreasModelHelper;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.AreasModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.entity.LoginInfo;
import com.rallanix.lib_base.entity.TenantInfos;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.progress.ExceptionHandle;
import com.rallanix.lib_base.listener.ClearEditTextListener;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.MD5Util;
import com.rallanix.lib_base.utils.SPFirstUtils;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.utils.packageUtil;
import com.rallanix.main.R;
import com.rallanix.main.ui.login.entity.Login;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号密码登录; after api/login the same chain as the SMS login: loginInfo, deptList, personList,
 * then home.
 */
@Route(path = ARouterPath.Login_Activity)
public class LoginActivity extends HttpBaseActivity<LoginView, LoginPresenter> implements LoginView {
    private EditText mAccount;
    private EditText mPassword;
    private ButtonStyle mLoginBtn;
    private TextView mLoginSms;
    private TextView mHint;
    /**
     * Button backgrounds for the enabled and disabled states, and the clear icon shown at the end
     * of a non-empty field; initView loads all three before any text watcher can use them.
     */
    Drawable mBtnTrue;
    Drawable mBtnFalse;
    Drawable mIcClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    public void initToolbar(Bundle savedInstanceState) {
        getToolbarTitle().setText("登录");
        // mActivity and mContext are base class fields, read by initView and by the SMS link's
        // click handler.
        mActivity = this;
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Resources resources = mContext.getResources();
        mBtnTrue = resources.getDrawable(R.drawable.shape_login_btn);
        mBtnFalse = resources.getDrawable(R.drawable.shape_login_btn_false);
        mIcClose = ContextCompat.getDrawable(mContext, R.drawable.ic_login_shanchu);
        mAccount = findViewById(R.id.account);
        mPassword = findViewById(R.id.password);
        mLoginBtn = findViewById(R.id.login_btn);
        mLoginSms = findViewById(R.id.login_sms);
        mHint = findViewById(R.id.hint);
        // Both fields get their watchers before the saved account is filled in, so setting that
        // text fires the watcher, which shows the clear icon and re-checks the button.
        initClear(mAccount);
        initClear(mPassword);
        //检查是否保存登录账号
        String account = (String) SPUtils.get(this, "Account", "");
        if (account != null && !account.equals("")) {
            mAccount.setText(account);
        }
        // Called directly because an empty field fires no watcher, and the button must still start
        // disabled.
        isShowBtn();
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        //短信验证码登录
        mLoginSms.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Navigator.toLoginSms(mActivity);
            }
        });
    }

    //输入框的删除按钮，输入后判断登录按钮
    private void initClear(final EditText editText) {
        editText.setOnTouchListener(new ClearEditTextListener(editText));
        // Starts with no end drawable; the watcher and focus listener below add the clear icon
        // only when there is text.
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // After every edit the clear icon follows the text: empty text removes it,
                // anything else shows it, even without focus.
                if ("".equals(editText.getText().toString())) {
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the icon returns only if there is text; losing focus always hides it.
                if (hasFocus && editText.getText().length() > 0) {
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    //判断账号和密码是否已经输入
    private void isShowBtn() {
        // Both fields must be non-empty; for example, account "a" with an empty password gives the
        // disabled background and a disabled button.
        if (!mAccount.getText().toString().isEmpty() && !mPassword.getText().toString().isEmpty()) {
            mLoginBtn.setBackground(mBtnTrue);
            mLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setBackground(mBtnFalse);
            mLoginBtn.setEnabled(false);
        }
    }

    private void attemptLogin() {
        String account = mAccount.getText().toString();
        String password = mPassword.getText().toString();
        // The first empty field wins: its hint is shown, it takes focus and no request is sent.
        if (account.isEmpty()) {
            mHint.setText("请输入账号");
            mAccount.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            mHint.setText("请输入密码");
            mPassword.requestFocus();
            return;
        }
        // Clears a hint left by an earlier failed check.
        mHint.setText("");

        //通知ui显示登录进度
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        // The password goes into the request as MD5Util's digest, not as typed.
        map.put("password", MD5Util.encryption(password));
        //安卓设备登录标识
        map.put("loginType", "android");
        map.put("ymToken", UserHelper.getInstance().getYMToken());
        // deviceId falls back to an empty string when SPFirstUtils holds none.
        map.put("deviceId", (String) SPFirstUtils.get(this, "deviceId", ""));
        map.put("packageName", packageUtil.packageName(ContextUtil.getContext()));
        mPresenter.login(map, true, false);
    }

    //登录回调
    @Override
    public void onLogin(int state, Object entity) {
        // state 0 means a response arrived; any other state is a transport error, shown with
        // ExceptionHandle's message. Inside a response, status code 0 is success, and anything
        // else shows the server's msg.
        if (state == 0) {
            ResultMessage resultMessage = (ResultMessage) entity;
            if (resultMessage.getStatus().getCode() == 0) {
                Login login = (Login) resultMessage.getData();
                //保存mq参数
                AppConstant.SERVER_HOST = login.getMqAccount().getHost();
                // The int port is turned into text, and the username gets "MP" appended, so
                // username "u1" is stored as "u1MP". Each value is kept in the AppConstant statics
                // and also written to SPUtils under the same key name.
                AppConstant.SERVER_PORT = login.getMqAccount().getPort() + "";
                AppConstant.SERVER_USERNAME = login.getMqAccount().getUsername() + "MP";
                AppConstant.SERVER_PASSWORD = login.getMqAccount().getPassword();
                SPUtils.put(this, "SERVER_HOST", AppConstant.SERVER_HOST);
                SPUtils.put(this, "SERVER_PORT", AppConstant.SERVER_PORT);
                SPUtils.put(this, "SERVER_USERNAME", AppConstant.SERVER_USERNAME);
                SPUtils.put(this, "SERVER_PASSWORD", AppConstant.SERVER_PASSWORD);
                //保存是否显示水印的参数
                UserHelper.getInstance().setWatermark(login.getTenant().getWatermark() ? "1" : "0");
                UserHelper.getInstance().setToken(login.getToken());
                SPUtils.put(this, "Token", login.getToken());
                // The tenant id is stored twice: in SPUtils as AreaCode and in UserHelper as the
                // tenant id.
                SPUtils.put(this, "AreaCode", login.getTenant().getId());
                UserHelper.getInstance().setTenantId(login.getTenant().getId());
                UserHelper.getInstance().setTenantName(login.getTenant().getName());
                // Loading stays visible; only the end of the chain or a failure hides it.
                loginInfo();
            } else {
                //登录失败
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort(ExceptionHandle.httpErr);
        }
    }

    //查询用户信息
    private void loginInfo() {
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.loginInfo(map, false, false);
    }

    @Override
    public void loginInfoCallBack(int state, Object entity) {
        if (state == 0) {
            ResultMessage resultMessage = (ResultMessage) entity;
            if (resultMessage.getStatus().getCode() == 0) {
                LoginInfo info = (LoginInfo) resultMessage.getData();
                UserHelper.getInstance().setAccount(info.getAccount());
                UserHelper.getInstance().setMemberId(info.getId());
                UserHelper.getInstance().setMemberName(info.getName());
                UserHelper.getInstance().setMemberAcatar(info.getIcon());
                // Department id and name are set only when the response has department info;
                // otherwise this method leaves UserHelper's department values alone.
                if (info.getDeptInfo() != null) {
                    UserHelper.getInstance().setDeptId(info.getDeptInfo().getId());
                    UserHelper.getInstance().setDeptName(info.getDeptInfo().getName());
                }
                //保存租户列表
                AreasModelHelper.getInstance().deleteAll();
                for (TenantInfos item : info.getTenantInfos()) {
                    AreasModel model = new AreasModel();
                    model.setId(item.getId());
                    model.setIsGroup("");
                    model.setCode(item.getTenantId());
                    model.setName(item.getTenant());
                    model.setIsWaterMark(item.getWatermark() ? "1" : "0");
                    AreasModelHelper.getInstance().create(model);
                }
                deptList();
            } else {
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    //部门列表
    private void deptList() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", "0");
        mPresenter.deptList(map, false, true);
    }

    @Override
    public void deptListCallBack(int state, Object entity) {
        if (state == 0) {
            ResultMessage resultMessage = (ResultMessage) entity;
            if (resultMessage.getStatus().getCode() == 0) {
                // Replaces the whole department table with the returned list, cast unchecked to a
                // raw List.
                DeptModelHelper.getInstance().deleteAll();
                DeptModelHelper.getInstance().create((List) resultMessage.getData());
                personList();
            } else {
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    //组织人员列表
    private void personList() {
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", "");
        // Only page 1 is requested, sized by AllPageSize, and that page becomes the whole person
        // table.
        map.put("pageSize", AppConstant.AllPageSize);
        map.put("pageNum", 1);
        mPresenter.personList(map, false, true);
    }

    @Override
    public void personListCallBack(int state, Object entity) {
        if (state == 0) {
            ResultMessage resultMessage = (ResultMessage) entity;
            if (resultMessage.getStatus().getCode() == 0) {
                // Every outcome of this last step hides the loading, whether it succeeds or fails.
                hideLoading();
                PersonModelHelper.getInstance().deleteAll();
                PersonModelHelper.getInstance().create((List<PersonModel>) resultMessage.getData());
                Log.d(TAG, "登录成功");
                // Reached only after all four requests have succeeded.
                Navigator.toHome(mActivity);
            } else {
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    @NonNull
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
