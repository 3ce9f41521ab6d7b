/*
 * Drives a login screen that uses a mobile number and an SMS code: the user enters a number,
 * requests a code, and submits the number and code once the privacy checkbox is ticked. Requests
 * go through LoginSmsPresenter, and each reply comes back through a LoginSmsView callback that
 * starts the next request: login, then user info, then the department list, then the person list,
 * and finally the home screen. Each callback treats type 0 as a reply and status code 0 as
 * success. Any other result hides the loading view, shows a toast and stops the chain. The login
 * button is enabled only while both fields have text, and a 60-second timer locks the get-code
 * control after a code is sent.
 */
package com.rallanix.main.ui.loginSms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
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

@Route(path = ARouterPath.Login_Sms_Activity)
public class LoginSmsActivity extends HttpBaseActivity<LoginSmsView, LoginSmsPresenter> implements LoginSmsView{
    /**
     * Message passed in by the caller under the key "text". The injector run from initToolbar
     * fills it, and initView shows it as a toast when it is not empty; without an extra it keeps
     * the default "".
     */
    @Autowired(name = "text")
    public String text="";
    private EditText mMobile;
    private EditText mCode;
    private TextView mGetCode;
    private CheckBox mCheckboxPrivacyPolicy;
    private TextView mPrivacyPolicy;
    private ButtonStyle mLoginBtn;
    private TextView mHint;
    /**
     * Mirrors the privacy checkbox, and the login click proceeds only while it is true. It is a
     * boxed Boolean, but it starts as false and is only ever set to true or false, so it is never
     * null.
     */
    private Boolean PrivacyPolicyValue=false;
    /**
     * Backgrounds for the enabled and disabled login button and the clear icon shown at the end of
     * the inputs; initView loads them before isShowBtn first reads them.
     */
    Drawable mBtnTrue;
    Drawable mBtnFalse;
    Drawable mIcClose;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            isShowBtn();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms;
    }

    @Override
    public LoginSmsPresenter createPresenter() {
        return new LoginSmsPresenter(this);
    }

    @Override
    public void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("短信验证码登录");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mActivity=this;
        mContext=this;
        // Injection fills text from the intent extras, and initView reads it, so this call has to
        // happen before initView.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        // Shows the caller's message once, skipping null and empty values.
        if (text!=null&&!text.equals("")){
            ToastUtil.showShort(text);
        }
        Resources resources = mContext.getResources();
        mBtnTrue = resources.getDrawable(R.drawable.shape_login_btn);
        mBtnFalse = resources.getDrawable(R.drawable.shape_login_btn_false);
        mIcClose = ContextCompat.getDrawable(mContext, R.drawable.ic_login_shanchu);
        mMobile = findViewById(R.id.mobile);
        mCode = findViewById(R.id.code);
        mGetCode = findViewById(R.id.getCode);
        mCheckboxPrivacyPolicy = findViewById(R.id.checkboxPrivacyPolicy);
        mPrivacyPolicy = findViewById(R.id.privacyPolicy);
        mLoginBtn = findViewById(R.id.login_btn);
        mHint = findViewById(R.id.hint);
        // Keeps PrivacyPolicyValue equal to the checkbox state, so ticking or unticking it changes
        // whether a login click sends anything.
        mCheckboxPrivacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    PrivacyPolicyValue=true;
                }else {
                    PrivacyPolicyValue=false;
                }
            }
        });
        //隐私政策
        mPrivacyPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Navigator.toBaseWeb(mActivity,"隐私策略", AppConstant.getPrivacyPolicyAddress());
            }
        });
        // First check runs while both fields are empty, so the button starts disabled with the
        // false background.
        isShowBtn();
        mMobile.setOnTouchListener(new ClearEditTextListener(mMobile));
        // Fields start without the clear icon; the watcher and focus listener below show it only
        // when the field has text.
        mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text. The button state is then
                // recomputed, because this field is one of its two inputs.
                if ("".equals(mMobile.getText().toString())) {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                }
                isShowBtn();
            }
        });
        mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus and has text, the icon comes back; when it loses
                // focus, the icon is hidden even if text remains, so only the focused field shows
                // it.
                if (hasFocus && mMobile.getText().length() > 0) {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // Same icon and button handling as the mobile field, applied to the code field.
        mCode.setOnTouchListener(new ClearEditTextListener(mCode));
        mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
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
                if (hasFocus && mCode.getText().length() > 0) {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mIcClose, null);
                } else {
                    mCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        //检查是否保存登录账号
        String account = (String) SPUtils.get(this, "Account", "");
        if (account != null && !account.equals("")) {
            mMobile.setText(account);
        }
        //开发版本预填测试账号
        if (AppConstant.getAppName().equals("广雅OA开发")){
            mMobile.setText("13800000000");
        }
        // Rechecked after prefilling; the button stays disabled because the code field is still
        // empty.
        isShowBtn();
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy flag gates submission. Without it, only a toast is shown and no
                // request is sent.
                if (PrivacyPolicyValue){
                    attemptLogin();
                }else {
                    ToastUtil.showShort("请阅读隐私策略！");
                }

            }
        });
    }

    /**
     * A second way to agree: the positive button sets the flag, ticks the checkbox (its listener
     * also sets the flag to true) and calls attemptLogin. The neutral button only dismisses the
     * dialog.
     */
    public void agreeAndLogin() {
        new  AlertDialog.Builder(this).setTitle("提示")
                .setMessage("我已阅读并同意隐私策略")
                .setPositiveButton("同意并登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrivacyPolicyValue=true;
                        mCheckboxPrivacyPolicy.setChecked(true);
                        attemptLogin();
                    }
                })
                .setNeutralButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }
    //判断手机号和验证码是否已经输入
    private void isShowBtn() {
        // Only checks that both fields are non-empty; the length or format of the number and the
        // code is not checked here.
        if(!mMobile.getText().toString().isEmpty() && !mCode.getText().toString().isEmpty()){
            mLoginBtn.setBackground(mBtnTrue);
            mLoginBtn.setEnabled(true);
        }else{
            mLoginBtn.setBackground(mBtnFalse);
            mLoginBtn.setEnabled(false);
        }
    }
    /**
     * Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left, which
     * integer division truncates: 45300 ms left shows 45. onFinish restores the label and
     * re-enables the control that onSmsCallBack disabled.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText("还剩"+millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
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
     * On an empty number it writes the hint and focuses the field instead of calling the
     * presenter. Otherwise it shows loading and sends only the number; onSmsCallBack receives the
     * reply and hides loading on every path.
     */
    private void getCode(){
        String mobile = mMobile.getText().toString();
        if (mobile.isEmpty()) {
            mHint.setText("请输入手机号");
            mMobile.requestFocus();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        mPresenter.getCode(map,true,false);
    }
    /**
     * Checks the number first and then the code, and stops at the first empty one, so an empty
     * number is reported even when the code is also empty. The request adds the device type, the
     * token held by UserHelper, a deviceId from SPFirstUtils ("" if absent) and the package name.
     * The reply goes to onLogin.
     */
    private void attemptLogin() {
        //根据验证码登录
        String mobile = mMobile.getText().toString();
        String code = mCode.getText().toString();
        if (mobile.isEmpty()) {
            mHint.setText("请输入手机号");
            mMobile.requestFocus();
            return;
        }
        if (code.isEmpty()) {
            mHint.setText("请输入验证码");
            mCode.requestFocus();
            return;
        }

        //通知ui显示登录进度
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        //安卓设备登录标识
        map.put("loginType", "android");
        //友盟的token
        Log.d(TAG, "友盟token: "+ UserHelper.getInstance().getYMToken());
        map.put("ymToken", UserHelper.getInstance().getYMToken());
        map.put("deviceId", (String) SPFirstUtils.get(this,"deviceId",""));
        map.put("packageName", packageUtil.packageName(ContextUtil.getContext()));
        mPresenter.loginSmsCode(map,true,false);
    }
    //请求验证码回调
    @Override
    public void onSmsCallBack(int type, Object obj) {
        // Any type other than 0 is treated as a network failure. Within a reply, status code 0
        // means the code was sent.
        if (type == 0) {
            hideLoading();
            ResultMessage resultMessage = (ResultMessage) obj;
            if (resultMessage.getStatus().getCode() == 0) {
                //请求成功
                ToastUtil.showShort("短信已发送，请注意查收!");
                // On success, focus moves to the code field and get-code is locked until the
                // timer's onFinish enables it again.
                mCode.setFocusable(true);
                mCode.setFocusableInTouchMode(true);
                mCode.requestFocus();
                mGetCode.setEnabled(false);
                timer.start();
            } else {
                //请求失败
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            //请求失败
            hideLoading();
            ToastUtil.showShort(ExceptionHandle.httpErr);
        }
    }
    //登录回调
    @Override
    public void onLogin(int type, Object obj) {
        // On success, this path does not hide loading, because loginInfo continues the chain. Only
        // personListCallBack hides it on full success, and each failure path hides it.
        if (type == 0) {
            ResultMessage resultMessage = (ResultMessage) obj;
            if (resultMessage.getStatus().getCode() == 0) {
                //登录成功
                //保存mq参数
                AppConstant.SERVER_HOST = ((Login) resultMessage.getData()).getMqAccount().getHost();
                AppConstant.SERVER_PORT = ((Login) resultMessage.getData()).getMqAccount().getPort()+"";
                AppConstant.SERVER_USERNAME = ((Login) resultMessage.getData()).getMqAccount().getUsername()+"MP";
                AppConstant.SERVER_PASSWORD = ((Login) resultMessage.getData()).getMqAccount().getPassword();
                Log.d(TAG, "SERVER_HOST="+AppConstant.SERVER_HOST);
                Log.d(TAG, "SERVER_PORT="+AppConstant.SERVER_PORT);
                Log.d(TAG, "SERVER_USERNAME="+AppConstant.SERVER_USERNAME);
                SPUtils.put(this, "SERVER_HOST", AppConstant.SERVER_HOST);
                SPUtils.put(this, "SERVER_PORT", AppConstant.SERVER_PORT);
                SPUtils.put(this, "SERVER_USERNAME", AppConstant.SERVER_USERNAME);
                SPUtils.put(this, "SERVER_PASSWORD", AppConstant.SERVER_PASSWORD);
                //保存是否显示水印的参数
                UserHelper.getInstance().setWatermark(
                        ((Login) resultMessage.getData()).getTenant().getWatermark()?"1":"0");
                // The token goes to UserHelper and to SPUtils under "Token". The tenant id is
                // stored under "AreaCode" and in UserHelper along with the tenant name.
                UserHelper.getInstance().setToken(((Login) resultMessage.getData()).getToken());
                SPUtils.put(this, "Token", ((Login) resultMessage.getData()).getToken());
                SPUtils.put(this, "AreaCode", ((Login) resultMessage.getData()).getTenant().getId());
                UserHelper.getInstance().setTenantId(((Login) resultMessage.getData()).getTenant().getId());
                UserHelper.getInstance().setTenantName(((Login) resultMessage.getData()).getTenant().getName());
                loginInfo();
            } else {
                //登录失败
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            //登录失败
            hideLoading();
            ToastUtil.showShort(ExceptionHandle.httpErr);
        }
    }
    //查询用户信息
    private void loginInfo(){
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.loginInfo(map,false,false);
    }
    //查询用户信息回调
    @Override
    public void loginInfoCallBack(int type, Object obj) {
        if (type == 0) {
            ResultMessage resultMessage = (ResultMessage) obj;
            if (resultMessage.getStatus().getCode() == 0) {
                //查询用户信息成功
                UserHelper.getInstance().setAccount(((LoginInfo) resultMessage.getData()).getAccount());
                UserHelper.getInstance().setMemberId(((LoginInfo) resultMessage.getData()).getId());
                UserHelper.getInstance().setMemberName(((LoginInfo) resultMessage.getData()).getName());
                UserHelper.getInstance().setMemberAcatar(((LoginInfo) resultMessage.getData()).getIcon());
                // The department is optional. When it is null, the department id and name in
                // UserHelper are left as they were.
                if (((LoginInfo) resultMessage.getData()).getDeptInfo()!=null){
                    UserHelper.getInstance().setDeptId(((LoginInfo) resultMessage.getData()).getDeptInfo().getId());
                    UserHelper.getInstance().setDeptName(((LoginInfo) resultMessage.getData()).getDeptInfo().getName());
                }
                //保存租户列表
                AreasModelHelper.getInstance().deleteAll();
                for (TenantInfos item:((LoginInfo) resultMessage.getData()).getTenantInfos()){
                    Log.d(TAG, "item.getId(): "+item.getId());
                    Log.d(TAG, "item.getTenantId(): "+item.getTenantId());
                    Log.d(TAG, "item.getTenant(): "+item.getTenant());
                    Log.d(TAG, "item.getWatermark(): "+item.getWatermark());
                    AreasModel model = new AreasModel();
                    model.setId(item.getId());
                    model.setIsGroup("");
                    model.setCode(item.getTenantId());
                    model.setName(item.getTenant());
                    model.setIsWaterMark(item.getWatermark()?"1":"0");
                    AreasModelHelper.getInstance().create(model);
                }
                // User info is stored, so the chain moves on to departments.
                deptList();
            } else {
                //查询用户信息失败
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }
    //部门列表
    public void deptList() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", "0");
        getPresenter().deptList(map, false, true);
    }
    //部门列表回调
    @Override
    public void deptListCallBack(int type, Object obj) {
        if (type == 0) {
            ResultMessage resultMessage = (ResultMessage) obj;
            if (resultMessage.getStatus().getCode() == 0) {
                //请求成功
                Log.d(TAG, "请求成功: ");
                // Deleting before the bulk create keeps departments from an earlier login out of
                // the table. The reply list is stored as a raw List without checking its elements.
                DeptModelHelper.getInstance().deleteAll();
                DeptModelHelper.getInstance().create((List) resultMessage.getData());
                personList();
            } else {
                //请求失败
                Log.d(TAG, "请求失败: ");
                hideLoading();
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            //请求失败
            Log.d(TAG, "请求失败: ");
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }
    //组织人员列表
    private void personList() {
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", "");
        map.put("pageSize", AppConstant.AllPageSize);
        map.put("pageNum", 1);
        mPresenter.personList(map,false,true);
    }
    //组织人员列表回调
    @Override
    public void personListCallBack(int type, Object obj) {
        if (type == 0) {
            ResultMessage resultMessage = (ResultMessage) obj;
            if (resultMessage.getStatus().getCode() == 0) {
                //请求成功
                hideLoading();
                PersonModelHelper.getInstance().deleteAll();
                for (PersonModel item:(List<PersonModel>) resultMessage.getData()){
                    Log.d(TAG, "用户名称: "+item.getName());
                }
                PersonModelHelper.getInstance().create((List<PersonModel>) resultMessage.getData());
                Navigator.toHome(mActivity);
            } else {
                hideLoading();
                //请求失败
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            //请求失败
            hideLoading();
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    /**
     * Gives the presenter this activity's RxLifecycle transformer, so its requests can be tied to
     * this screen's lifecycle.
     */
    @NonNull
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public LoginSmsView createView() {
        return this;
    }
}
