/*
 * Runs the startup sequence: on create it attaches SplashPresenter, stores server addresses and
 * first-run markers in prefs, then asks for the latest app version. Each network step answers
 * through a callback method that starts the next one: version check, then token check, department
 * list and person list, ending at home; failures in the token, department or person steps go to
 * login. When the version comparison does not accept the local version, an update dialog offers
 * the app market, a download or installing a package already on disk. The AndroidApp* fields,
 * fileName and both dialogs are shared between these callbacks.
 */
package com.rallanix.oa.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rallanix.lib_base.attach.utils.DownloadUtil;
import com.rallanix.lib_base.attach.utils.FileUtil;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.entity.AppVersion;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.mvp.BaseResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.utils.MarketUtils;
import com.rallanix.lib_base.utils.SPFirstUtils;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.VersionUtils;
import com.rallanix.lib_base.utils.packageUtil;
import com.rallanix.lib_base.utils.wifi.UUIDUtil;
import com.rallanix.lib_base.view.dialog.DialogProgress;
import com.leaf.library.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动
 */
public class SplashActivity extends RxAppCompatActivity implements SplashView {
    private static final String TAG = "SplashActivity";
    private final int SPLASH_DISPLAY_LENGHT = 1000;
    protected SplashPresenter mPresenter;
    private SplashView mView;
    private Context mContext;
    private Activity mActivity;

    // 获取接口
    private String AndroidAppUrl = "";//下载地址
    private String AndroidAppContent = "";//内容
    private String AndroidAppVersion = "";//版本号
    /**
     * In show, 0 adds a Cancel button that skips the update and continues to the token check; any
     * other value leaves only the install choices.
     */
    private int AndroidAppISQ = 0;//是否强制更新

    /**
     * 获取 Presenter
     */
    public SplashPresenter getPresenter() {
        return mPresenter;
    }

    public SplashView getView() {
        return mView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // The presenter is attached with this activity as its view so its callbacks land here;
        // onDestroy detaches it.
        if (mPresenter == null) {
            mPresenter = new SplashPresenter(this);
        }
        if (mView == null) {
            mView = this;
        }
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }

        AppConstant.pushList.clear();

        // Both addresses are written on every launch; Server_Address is replaced for the version
        // query and restored in appVersionCallBack.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", AppConstant.getBaseServerAddress());
        SPUtils.put(ContextUtil.getContext(), "Server_H5Address", AppConstant.getH5BaseAddress());

        // The first-run marker and device ID are written only when missing, so a stored device ID
        // keeps its value on later launches.
        if (SPFirstUtils.get(this, "first", "").equals("")) {
            Log.d(TAG, "第一次进入");
            SPFirstUtils.put(this, "first", "2");
        }
        if (SPFirstUtils.get(this, "deviceId", "").equals("")) {
            Log.d(TAG, "设备ID为空");
            SPFirstUtils.put(this, "deviceId", UUIDUtil.getUUID());
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }

        }, SPLASH_DISPLAY_LENGHT);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据获取
     */
    private void initData() {
        // Only the version check starts here; every later step is started from the previous step's
        // callback.
        checkAppVersion();
    }

    private void checkAppVersion() {
        // Points Server_Address at a separate host for the version request alone;
        // appVersionCallBack writes the base address back before it looks at the result.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", "http://apps.example/");
        // 获取版本号
        Map<String, Object> map = new HashMap<>();
        map.put("code", "gyoa");
        map.put("type", "1");
        getPresenter().getAppVersion(map, false, false);
    }


    /**
     * A missing or empty token goes straight to login without a request; otherwise the presenter
     * is asked to check it.
     */
    private void checkToken() {
        String token = (String) SPUtils.get(mContext, "Token", "");
        // Only a mask of *** is logged when a token exists, so the token value stays out of the
        // log.
        Log.i(TAG, "检查token：" + (token == null || token.isEmpty() ? "" : "***"));

        if (token == null || token.equals("")) {
            Navigator.toLogin(mActivity);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            getPresenter().checkToken(map, false, false);
        }
    }

    /**
     * 打开设置对话框
     */
    public void openSetDialog() {
        // Offers to open this app's system settings page, where permissions can be changed, or to
        // dismiss the prompt.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请手动设置权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goSet();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 去设置
     */
    private void goSet() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // startActivity throws when no activity handles the intent; the exception is only printed
        // so the splash screen keeps running.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status code 0 moves on to the department list; any other code clears the saved token before
     * login, while a failed request (non-zero type) goes to login with the token left in place.
     */
    @Override
    public void checkTokenCallBack(int type, Object object) {
        if (type == 0) {
            ResultMessage resultMessage = (ResultMessage) object;
            if (resultMessage.getStatus().getCode() == 0) {
                Log.d(TAG, "token有效");
                deptList();
            } else {
                Log.d(TAG, "token无效");
                UserHelper.getInstance().setToken("");
                Navigator.toLogin(mActivity);
            }
        } else {
            Log.d(TAG, "token无效");
            Navigator.toLogin(mActivity);
        }
    }

    public void deptList() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", "0");
        // The third argument is true here, while the version and token requests pass false.
        getPresenter().deptList(map, false, true);
    }


    /**
     * 获取部门列表
     */
    @Override
    public void deptListCallBack(int type, Object object) {
        if (type == 0) {
            ResultMessage result = (ResultMessage) object;
            if (result.getStatus().getCode() == 0) {
                Log.d(TAG, "请求成功: ");
                // deleteAll runs before create, so the stored departments are replaced by the list
                // in this reply rather than added to earlier ones.
                DeptModelHelper.getInstance().deleteAll();
                DeptModelHelper.getInstance().create((List) result.getData());
                personList();
            } else {
                Log.d(TAG, "请求失败: ");
                // As when the people list fails, sign-in starts over instead of resting here.
                Navigator.toLogin(mActivity);
            }
        } else {
            Log.d(TAG, "请求失败: ");
            Navigator.toLogin(mActivity);
        }
    }

    private void personList() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with AppConstant.AllPageSize entries and an empty deptId; only this one
        // page is stored.
        map.put("deptId", "");
        map.put("pageSize", AppConstant.AllPageSize);
        map.put("pageNum", 1);
        mPresenter.personList(map, false, true);
    }

    @Override
    public void personListCallBack(int type, Object object) {
        if (type == 0) {
            ResultMessage result = (ResultMessage) object;
            if (result.getStatus().getCode() == 0) {
                // Same delete-then-create order as the department list; home opens only after the
                // token, department and person steps all succeed, and any failure here goes to
                // login.
                PersonModelHelper.getInstance().deleteAll();
                PersonModelHelper.getInstance().create((List) result.getData());
                Navigator.toHome(mActivity);
            } else {
                Navigator.toLogin(mActivity);
            }
        } else {
            Navigator.toLogin(mActivity);
        }
    }

    @Override
    public void appVersionCallBack(int type, Object object) {
        // Restores the base address replaced in checkAppVersion before anything else, so it is
        // back in place on every outcome of this callback.
        SPUtils.put(ContextUtil.getContext(), "Server_Address", AppConstant.getBaseServerAddress());

        if (type == 0) {
            BaseResultMessage<AppVersion> result = (BaseResultMessage<AppVersion>) object;
            if (result.getStatus().getCode() == 0) {
                Log.d(TAG, "getVersion: " + result.getData().getVersion());
                Log.d(TAG, "packageCode: " + packageUtil.packageCode(ContextUtil.getContext()));
                Log.d(TAG, "packageName: " + packageUtil.packageName(ContextUtil.getContext()));

                // Compares the value returned by packageUtil.packageName with the server's
                // version; a result of 0 or 1 continues to sign-in, and any other result, for
                // example -1, shows the update dialog.
                int compareResult = VersionUtils.compareVersion(
                        packageUtil.packageName(ContextUtil.getContext()),
                        result.getData().getVersion()
                );
                Log.d(TAG, "版本号比较: " + compareResult);
                if (compareResult == 0 || compareResult == 1) {
                    // Same empty-token test as checkToken, so an empty token reaches login either
                    // way.
                    String token = (String) SPUtils.get(mContext, "Token", "");
                    Log.d(TAG, "检查token：" + (token == null || token.isEmpty() ? "" : "***"));

                    if (token == null || "".equals(token)) {
                        Navigator.toLogin(mActivity);
                    } else {
                        checkToken();
                    }
                } else {
                    // These fields are read later by show, the file name and downFile, so they are
                    // set before show is called.
                    AndroidAppUrl = result.getData().getUrl();
                    AndroidAppContent = result.getData().getName();
                    AndroidAppVersion = result.getData().getVersion();
                    AndroidAppISQ = result.getData().getIsQ();
                    show();
                }
            } else {
                // A server error code or a failed version request does not block startup; both
                // continue with the token check.
                checkToken();
            }
        } else {
            Log.d(TAG, "token无效: ");
            checkToken();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed for the whole splash screen, so neither the startup chain nor
        // a forced update dialog can be left that way.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    String fileSavePath = AppConstant.FILE_PATH_APK;
    /**
     * Built when the activity is constructed, while AndroidAppVersion is still empty; show
     * recomputes it once the version is known.
     */
    private String fileName = "gyoa" + AndroidAppVersion + ".apk";
    private boolean isDownloaded = false;

    private AlertDialog mUpdateAlertDialog;

    private void show() {
        // For a server version of 1.4.0 the package is gyoa1.4.0.apk under fileSavePath; an
        // existing file with that name lets install skip the download and adds the re-download
        // button.
        fileName = "gyoa" + AndroidAppVersion + ".apk";
        isDownloaded = FileUtil.isFileExist(fileSavePath + "/" + fileName);
        Log.d(TAG, "文件保存路径: " + fileSavePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本" + AndroidAppVersion);
        builder.setMessage(AndroidAppContent);
        if (AndroidAppISQ == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkToken();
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
        // The app market is tried first; only when it cannot be opened is the package installed
        // from disk or downloaded.
        builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean jumpMarket = MarketUtils.startMarket(mContext, mActivity.getPackageName());
                if (!jumpMarket) {        //不跳转应用商店，直接在线更新
                    if (isDownloaded) {
                        install();
                    } else {
                        downFile();
                    }
                }
            }
        });
        mUpdateAlertDialog = builder.create();
        // Not cancelable, so back presses and outside taps do not dismiss it; the reference is
        // kept so a failed download can show it again.
        mUpdateAlertDialog.setCancelable(false);
        mUpdateAlertDialog.show();
    }

    DialogProgress mDialogProgress;

    public void showProgressDialog() {
        // A new progress dialog is made for each download; hideProgressDialog closes the one
        // stored here, so it must run after this.
        mDialogProgress = new DialogProgress(mContext, "升级包下载中");
        mDialogProgress.setSubtitle("");

        mDialogProgress.leftSetOnclick(new DialogProgress.LeftInterface() {
            @Override
            public void onclick(View view) {
                Toast.makeText(mContext, "左", Toast.LENGTH_SHORT).show();
            }
        });
        mDialogProgress.rightSetOnclick(new DialogProgress.RightInterface() {
            @Override
            public void onclick(View view, String content) {
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
            }
        });
        mDialogProgress.show();
    }

    private void hideProgressDialog() {
        mDialogProgress.close();
    }


    /**
     * 检查是否安装有应用市场
     */
    public void isMarket() {
        // The re-download button still prefers the app market and downloads only when no market
        // can be opened.
        boolean jumpMarket = MarketUtils.startMarket(mContext, mActivity.getPackageName());
        if (!jumpMarket) {
            downFile();
        }
    }

    /**
     * 下载文件
     */
    public void downFile() {
        String url = AndroidAppUrl;
        showProgressDialog();
        // Writes to fileSavePath/fileName, the same path install reads, so the name set in show
        // decides which file is installed.
        DownloadUtil.get().download(url, fileSavePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                hideProgressDialog();
                install();
            }

            @Override
            public void onDownloading(final int progress) {
                Log.d(TAG, "onDownloading: " + progress);

                // Progress goes through mHandler rather than touching the dialog directly, so
                // setProgress runs on the main thread whichever thread reports it.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                // The update dialog comes back, so the download can be tried again (or skipped
                // when the update is not forced).
                hideProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        mUpdateAlertDialog.show();
                    }
                });
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to the main looper; a message with what 0 carries the progress value boxed in obj.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mDialogProgress.setProgress((int) msg.obj);
                    break;
            }


        }

    };

    private void install() {
        File file = new File(fileSavePath, fileName);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setDataAndType(
                    FileProvider.getUriForFile(getApplicationContext(), "com.rallanix.oa.provider", file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Log.w(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
