/*
 * Shows the signed-in user's profile, the server address and the app version, and drives
 * self-update and logout through MePresenter, which calls back into appVersionCallBack and
 * cbLogout. A version check points the stored Server_Address at the update host and restores it in
 * the callback. A newer version opens a dialog whose buttons try an app market first, then
 * download into fileSavePath and install. Download progress goes through mHandler, and the APK
 * reaches the installer only after its package name and signer set match the installed app.
 * Profile text is refreshed on every onResume.
 */
package com.rallanix.module_me.ui.me.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.rallanix.module_me.R;
import com.rallanix.lib_base.attach.utils.DownloadUtil;
import com.rallanix.lib_base.attach.utils.FileUtil;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.entity.AppVersion;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.http.mvp.BaseResultMessage;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.lib_base.utils.MarketUtils;
import com.rallanix.lib_base.utils.PackageUtils;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.utils.UserUtils;
import com.rallanix.lib_base.utils.VersionUtils;
import com.rallanix.lib_base.utils.packageUtil;
import com.rallanix.lib_base.view.dialog.DialogProgress;
import com.rallanix.module_me.ui.me.MePresenter;
import com.rallanix.module_me.ui.me.MeView;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The fragment is its own MeView (createView returns this), so presenter callbacks land directly
 * on the methods below.
 */
public class MeFragment extends BaseFragment<MeView, MePresenter> implements MeView {

    private NestedScrollView mNestedScrollView;
    private LinearLayout mContent;
    private LinearLayout mUserInfoContainer;
    private ImageView mUserAvatar;
    private TextView mOrgName;
    private TextView mUserName;
    private LinearLayout mBtnPassword;
    private LinearLayout mBtnPrivacyPolicy;
    private LinearLayout mBtnUpdate;
    private LinearLayout mBtnHelp;
    private ButtonStyle mLogoutContainer;
    private TextView mServiceAddress;
    private TextView mVersionDesc;
    private String AndroidAppUrl = "";// 下载Android APP地址
    private String AndroidAppContent = "";// 下载Android APP内容
    private String AndroidAppVersion = "";// 下载Android APP版本号
    /**
     * Any value other than 0 leaves out the cancel button in show(); the dialog is non-cancelable
     * either way, so the user must pick one of the offered actions.
     */
    private int AndroidAppISQ = 0;// 是否强制更新，0时可取消
    private AlertDialog mUpdateAlertDialog;
    /**
     * Directory for downloaded APKs; show() checks existence in it and install() reads from it,
     * both joined with fileName.
     */
    String fileSavePath = AppConstant.FILE_PATH_APK;
    /**
     * Built at field initialisation while AndroidAppVersion is still empty, so it starts as
     * gyoa.apk. show() rebuilds it, for example version 2.1.0 gives gyoa2.1.0.apk.
     */
    private String fileName = "gyoa" + AndroidAppVersion + ".apk";
    /**
     * Set in show() from whether the APK for that version already exists. It chooses between
     * installing directly and downloading, and decides whether the re-download button appears.
     */
    private boolean isDownloaded = false;

    /**
     * Recreated on each showProgressDialog call; mHandler writes progress into whichever instance
     * is current.
     */
    DialogProgress mDialogProgress;

    //处理进度条
    Handler mHandler = new Handler() {
        // new Handler() binds to the looper of the thread that instantiates the fragment, so
        // progress updates run there and not on the download callback thread.
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled; onDownloading sends the progress as an Integer in obj,
            // which is unboxed here.
            if (msg.what == 0) {
                mDialogProgress.setProgress((Integer) msg.obj);
            }
        }
    };

    private TextView mJobName;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public MePresenter createPresenter() {
        // Hands the host activity to the presenter as the Context its progress observers use.
        return new MePresenter(getActivity());
    }

    @Override
    public MeView createView() {
        return this;
    }

    @Override
    public void init() {
        // Caches the activity as both mActivity and mContext before initView, because the click
        // handlers and dialogs below read these fields.
        mActivity = getActivity();
        mContext = getActivity();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile, server address and version text are reloaded on every resume, not only on the
        // first creation.
        initData();
    }

    private void findById(View v) {
        mNestedScrollView = (NestedScrollView) v.findViewById(R.id.nestedScrollView);
        mContent = (LinearLayout) v.findViewById(R.id.content);
        mUserInfoContainer = (LinearLayout) v.findViewById(R.id.user_info_container);
        mUserAvatar = (ImageView) v.findViewById(R.id.user_avatar);
        mOrgName = (TextView) v.findViewById(R.id.org_name);
        mUserName = (TextView) v.findViewById(R.id.user_name);
        mJobName = (TextView) v.findViewById(R.id.jobName);
        mBtnPassword = (LinearLayout) v.findViewById(R.id.btn_password);
        mBtnPrivacyPolicy = (LinearLayout) v.findViewById(R.id.btn_privacy_policy);
        mBtnUpdate = (LinearLayout) v.findViewById(R.id.btn_update);
        mBtnHelp = (LinearLayout) v.findViewById(R.id.btn_help);
        mLogoutContainer = (ButtonStyle) v.findViewById(R.id.logout_container);
        mServiceAddress = (TextView) v.findViewById(R.id.service_address);
        mVersionDesc = (TextView) v.findViewById(R.id.version_desc);
    }

    private void logoutAction() {
        Logout();
    }

    private void initView() {
        // findById dereferences the result of getView(), so this needs the fragment's view to
        // exist already; every listener below depends on the fields it fills.
        findById(getView());
        mUserInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen for the current member id held by UserHelper.
                Navigator.toUserInfo(mActivity, UserHelper.getInstance().getMemberId());
            }
        });

        mBtnPrivacyPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Navigator.toBaseWeb(mActivity, "隐私策略", AppConstant.getPrivacyPolicyAddress());
            }
        });
        mBtnUpdate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only starts the request; the result arrives later in appVersionCallBack.
                checkAppVersion();
            }
        });
        mLogoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server logout goes first; local session data is cleared in cbLogout.
                logoutAction();
            }
        });
        AppConstant.getAppName().equals("示例OA开发");
        mBtnPassword.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String userName = UserHelper.getInstance().getAccount();
                // Does nothing when the stored account is null or empty; otherwise the account
                // name is passed to the password screen.
                if (userName != null && !userName.equals("")) {
                    Navigator.toForgetGetPwd(userName);
                }
            }
        });
    }

    private void initData() {
        AppConstant.getServerAddress();
        // Shows whatever AppConstant currently returns, read on each resume.
        mServiceAddress.setText("服务器：" + AppConstant.getServerAddress());
        Log.d(TAG, "packageCode: " + PackageUtils.getVersionCode(ContextUtil.getContext()));
        Log.d(TAG, "packageName: " + PackageUtils.getVersionName(ContextUtil.getContext()));
        mVersionDesc.setText("版本v" + PackageUtils.getVersionName(ContextUtil.getContext()));

        // Looks up the current member in the local person table by id; its id, icon and position
        // value feed the avatar and the name line.
        PersonModel person = PersonModelHelper.getInstance().findOne(UserHelper.getInstance().getMemberId());
        GlideUtils.loadTouXiang(mContext, person.getId(), UserUtils.getTouxiang(person.getIcon()), R.mipmap.img_touxiang, R.color.common_white, mUserAvatar);
        mOrgName.setText(UserHelper.getInstance().getTenantName());
        // Renders as name（position）, using full-width parentheses around the position value.
        mUserName.setText(UserHelper.getInstance().getMemberName() + "（" + person.getPositionVal() + "）");
    }


    private void checkAppVersion() {
        // Stored under the Server_Address preference only for the duration of the check;
        // appVersionCallBack writes the base server address back.
        String APP_DownLoad_Address_URL = "http://updates.example/";
        SPUtils.put(ContextUtil.getContext(), "Server_Address", APP_DownLoad_Address_URL); // 修改app检查更新地址
        Map<String, Object> map = new HashMap<>();
        // The gyoa code sent here is also the prefix of the downloaded APK's file name.
        map.put("code", "gyoa");
        map.put("type", "1");
        getPresenter().getAppVersion(map, false, false);
    }


    @Override
    public void appVersionCallBack(int status, Object object) {
        // Runs before every branch, including the early return and the error path, so the normal
        // server address is always restored once a callback arrives.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", AppConstant.getBaseServerAddress()); // 修改服务器正常地址
        if (status == 0) {
            BaseResultMessage<AppVersion> data = (BaseResultMessage<AppVersion>) object;
            // Status code 0 in the body means version data came back. Any other code shows the
            // server's message, and concatenating an empty string turns a null message into the
            // text null.
            if (data.getStatus().getCode() == 0) {
                Log.d(TAG, "getVersion: " + data.getData().getVersion());
                Log.d(TAG, "packageCode: " + packageUtil.packageCode(ContextUtil.getContext()));
                Log.d(TAG, "packageName: " + packageUtil.packageName(ContextUtil.getContext()));
                // The installed version name is compared with the server's version. A result of 0
                // or 1 counts as up to date; any other result stores the url, description, version
                // and force flag and opens the update dialog.
                int VersionCompare = VersionUtils.compareVersion(packageUtil.packageName(ContextUtil.getContext()), data.getData().getVersion());
                Log.d(TAG, "版本号比较: " + VersionCompare);
                if (VersionCompare == 0 || VersionCompare == 1) {
                    ToastUtil.showShort("当前已是最新版本！");
                    return;
                } else {
                    AndroidAppUrl = data.getData().getUrl();//获取具体的app下载地址
                    AndroidAppContent = data.getData().getName();
                    AndroidAppVersion = data.getData().getVersion();
                    AndroidAppISQ = data.getData().getIsQ();
                    show();
                }
            } else {
                ToastUtil.showShort(data.getStatus().getMsg() + "");
            }
        } else {
            // Any non-zero status ends here, including the 2 the presenter sends from onError.
            Log.d(TAG, "当前已是最新版本: ");
            ToastUtil.showShort("网络异常，请稍后再试！");
        }
    }

    private void show() {
        // Rebuilt from the server version so that a copy of the same version downloaded earlier
        // can be found.
        fileName = "gyoa" + AndroidAppVersion + ".apk";
        isDownloaded = FileUtil.isFileExist(fileSavePath + "/" + fileName);
        Log.d(TAG, "文件保存路径: " + fileSavePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("发现新版本" + AndroidAppVersion);
        builder.setMessage(AndroidAppContent);
        // The cancel button is added only for optional updates. Its handler is empty because
        // AlertDialog buttons dismiss the dialog on click.
        if (AndroidAppISQ == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        if (isDownloaded) {
            builder.setNeutralButton("重新下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isMarket();
                }
            });
        }
        builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An app market is tried first; the local file is used only when startMarket
                // returns false.
                if (!MarketUtils.startMarket(mContext, mActivity.getPackageName())) {
                    if (isDownloaded) {
                        install();
                    } else {
                        downFile();
                    }
                }
            }
        });
        mUpdateAlertDialog = builder.create();
        // Blocks dismissal by outside touch or back, so for a forced update the remaining buttons
        // are the only way out.
        mUpdateAlertDialog.setCancelable(false);//不可点击空白处取消
        mUpdateAlertDialog.show();
    }

    public void showProgressDialog() {
        // A new dialog is made for each download; the left and right button handlers set here only
        // show toasts.
        mDialogProgress = new DialogProgress(mContext, "升级包下载中");
        mDialogProgress.setSubtitle("");
        mDialogProgress.leftSetOnclick(new DialogProgress.LeftInterface() {
            @Override
            public void onclick(View v) {
                Toast.makeText(mContext, "左", Toast.LENGTH_SHORT).show();
            }
        });

        mDialogProgress.rightSetOnclick(new DialogProgress.RightInterface() {
            @Override
            public void onclick(View v, String text) {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
        mDialogProgress.show();
    }

    private void hideProgressDialog() {
        mDialogProgress.close();
    }


    public void isMarket() {
        // Same market-first rule as the install button, used by the re-download button regardless
        // of the existing file.
        if (!MarketUtils.startMarket(mContext, mActivity.getPackageName())) {
            downFile();
        }
    }

    public void downFile() {
        // The progress dialog must exist before the download starts, since mHandler writes
        // progress into mDialogProgress.
        showProgressDialog();
        // Downloads AndroidAppUrl into fileSavePath under the fileName set by show().
        DownloadUtil.get().download(AndroidAppUrl, fileSavePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                hideProgressDialog();
                // 下载回调在子线程，安装（含校验失败的提示）回到主线程
                mHandler.post(() -> install());
            }

            @Override
            public void onDownloading(int progress) {
                Log.d(TAG, "onDownloading: " + progress);
                // Progress goes out as message what 0, so the dialog is updated on mHandler's
                // thread instead of the download thread.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = progress;
                mHandler.sendMessage(message);

            }

            // On failure the progress dialog closes and the user is told; 检查更新 tries again.
            @Override
            public void onDownloadFailed(Exception e) {
                hideProgressDialog();
                mHandler.post(() -> ToastUtil.showShort("下载失败，请稍后再试"));
            }
        });
    }


    private void install() {
        // Same path that show() checked, so the file verified here is the one just downloaded or
        // the one found earlier.
        File apkFile = new File(fileSavePath, fileName);//下载地址+文件名
        // A file that fails verification is deleted, so the next show() finds no file and offers a
        // fresh download instead of installing it again.
        if (!isSignedAsInstalledApp(apkFile)) {
            apkFile.delete();
            ToastUtil.showShort("安装包校验失败，请重新下载");
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setDataAndType(
                    FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.rallanix.oa.provider", apkFile),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Log.w(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private boolean isSignedAsInstalledApp(File apkFile) {
        PackageManager pm = mActivity.getPackageManager();
        // Reads the archive's package name and signatures without installing it; GET_SIGNATURES
        // fills the signatures array.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an unreadable archive, one without signatures, or one built for a different
        // package name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signers are compared as sets, so their order does not matter; Signature equality
            // compares the signature bytes.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package itself cannot be found, the archive is treated as not
            // matching.
            return false;
        }
    }


    /**
     * 退出登录
     */
    private void Logout() {
        // The logout request is sent with an empty body map.
        Map<String, Object> map = new HashMap<>();
        getPresenter().logout(map, false, false);
    }

    @Override
    public void cbLogout(int status, Object object) {
        // Runs for both status 0 and 2, so the watermark flag and token are cleared and the login
        // screen opens even when the server call failed.
        UserHelper.getInstance().setWatermark("0");
        UserHelper.getInstance().setToken("");
        goLogin();
    }

    private void goLogin() {
        Navigator.toLogin(mActivity);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }


    public void RefreshDate() {
    }
}
