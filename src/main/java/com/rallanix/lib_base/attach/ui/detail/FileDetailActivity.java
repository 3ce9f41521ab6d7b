/*
 * Shows one attached file's name, size and icon, and when the read button is tapped it either
 * opens a copy already stored under AppConstant.FILE_PATH_YUNPAN/fileId or downloads the file
 * there first and then opens it. initView reads the intent extras and builds savePath, and every
 * later path check, download and open depends on it. The download callbacks only post numbered
 * messages to mHandler, and mHandler alone updates the progress views and calls openFile on
 * completion. Each onResume runs initData, which checks storage permissions and shows the system
 * prompt at most once for each activity instance.
 */
package com.rallanix.lib_base.attach.ui.detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.R;
import com.rallanix.lib_base.attach.AttachUtil;
import com.rallanix.lib_base.attach.utils.DownloadUtil;
import com.rallanix.lib_base.attach.utils.FileUtil;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.utils.ToastUtil;
import com.lai.library.ButtonStyle;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileDetailActivity extends HttpBaseActivity<FileDetailView, FileDetailPresenter> implements FileDetailView {

    private static final String TAG = "FileDetailActivity";
    //传值
    private String userId = "";
    /**
     * These are filled from the intent extras in initView. The local copy always lives at savePath
     * + "/" + origName, with savePath being FILE_PATH_YUNPAN + "/" + fileId.
     */
    private String newName = "";
    private String fileId = "";
    private String origName = "";
    private Long fileSize = 0L;
    private String downloadUrl = "";
    private String savePath = "";


    /**
     * These are bound in initView, and the progress views are driven only from mHandler.
     */
    private TextView mFileName;
    private TextView mFileSize;
    private ImageView mFileIcon;

    private ButtonStyle mBtnRead;

    private View view;
    private LinearLayout mProgressBarLinearLayout;
    private ProgressBar mProgressBar;
    private TextView mProgressBarText;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. Download callbacks, whatever thread they arrive on, therefore reach the
     * views through here. Codes: 0 starts the bar, 1 carries an Integer percent in obj, 2 means
     * done and 3 means failed.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //开始下载，初始化进度条
                    mProgressBar.setProgress(0);
                    mProgressBarLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case 1: //更新进度信息
                    // The value is unboxed from the Integer that onDownloading posts, and it is
                    // expected to be 0–100 because the bar's max is set to 100 in initView.
                    int progress = (int) msg.obj;
                    mProgressBar.setProgress(progress);
                    mProgressBarLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case 2: //下载完成，打开文件
                    mProgressBar.setProgress(mProgressBar.getMax());
                    // This writes the max, "100", as text once the download has finished.
                    mProgressBarText.setText(mProgressBar.getMax() + "");
                    mProgressBarLinearLayout.setVisibility(View.GONE);
                    //打开文件
                    openFile();
                    break;
                case 3: //下载失败处理
                    ToastUtil.showShort("下载失败");
                    mProgressBarLinearLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_detail;

    }

    //初始化标题栏
    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("文件详情");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        // mContext and mActivity are read later by openFile, judgePermission and the settings
        // dialog, so they must be set before those run.
        mContext = this;
        mActivity = this;
        ARouter.getInstance().inject(this);
    }

    @Override
    public FileDetailPresenter createPresenter() {
        return new FileDetailPresenter(this);
    }

    @Override
    public FileDetailView createView() {
        return this;
    }

    @Override
    public void initView() {

        mFileIcon = findViewById(R.id.fileIcon);
        mFileName = findViewById(R.id.fileName);
        mFileSize = findViewById(R.id.fileSize);

        mBtnRead = findViewById(R.id.btn_read);
        mProgressBarLinearLayout = findViewById(R.id.progressBar_linearLayout);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBarText = findViewById(R.id.progressBarText);

        // The caller must supply the keys fileId, userId, newName, origName, fileSize (a long,
        // read as 0 when absent) and downloadUrl.
        Bundle b = getIntent().getExtras();
        fileId = b.getString("fileId");
        userId = b.getString("userId");
        newName = b.getString("newName");
        origName = b.getString("origName");
        fileSize = b.getLong("fileSize");
        downloadUrl = b.getString("downloadUrl");

        Log.d(TAG, "fileId: "+fileId);
        Log.d(TAG, "userId: "+userId);
        Log.d(TAG, "newName: "+newName);
        Log.d(TAG, "origName: "+origName);
        Log.d(TAG, "fileSize: "+fileSize);
        Log.d(TAG, "downloadUrl: "+downloadUrl);

        // For example, fileId "42" gives FILE_PATH_YUNPAN/42. The folder is only created if its
        // canonical path stays inside the base, so a fileId containing ".." segments that climb
        // out is never created. mkdir makes only the last level, so the base directory must
        // already exist.
        savePath = AppConstant.FILE_PATH_YUNPAN+"/"+fileId;
        Log.d(TAG, "保存路径: "+savePath);
        File destDir = new File(savePath);
        if (!destDir.exists() && isInsideDir(AppConstant.FILE_PATH_YUNPAN, savePath)) {
            Log.d(TAG, "创建文件夹: "+savePath);
            destDir.mkdir();
        }

        Log.d(TAG, "本机路径: "+savePath);
        // Only the presence of the file is checked here, and only to log it; the stored size is
        // never compared with fileSize.
        if(FileUtil.isFileExist(savePath+"/"+origName)){
            Log.d(TAG, "已下载");
        }else{
            Log.d(TAG, "未下载");
        }

        mFileSize.setText(FileUtil.fileSizeConver(fileSize)+"");
        //设置进度条最大值
        mProgressBar.setMax(100);
        mBtnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = v;
                // The full target path is re-checked on each tap. For example, an origName of
                // "../../x" resolves above the base, so the code posts code 3 and the user sees
                // the same failure toast as for a broken download.
                if (!isInsideDir(AppConstant.FILE_PATH_YUNPAN, savePath + "/" + origName)) {
                    Message failMsg = mHandler.obtainMessage();
                    failMsg.what = 3;
                    mHandler.sendMessage(failMsg);
                    return;
                }
                // A file that already exists is opened without any network access; a partly
                // written file left by an earlier failed download would also pass this check.
                if(FileUtil.isFileExist(savePath+"/"+origName)){
                    Log.d(TAG, "已下载");
                    openFile();
                }else{
                    Log.d(TAG, "未下载");
                    //发送下载开始的消息
                    Message mst = mHandler.obtainMessage();
                    mst.what = 0;
                    mst.obj = 0;
                    mHandler.sendMessage(mst);
                    //执行下载
                    DownloadUtil.get().download(downloadUrl, savePath, origName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            Log.d(TAG, "下载完成:");
                            //发送下载完成的消息
                            Message mst = mHandler.obtainMessage();
                            mst.what = 2;
                            mHandler.sendMessage(mst);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            Log.d(TAG, "progress:" + progress);
                            //下载进度信息
                            Message mst = mHandler.obtainMessage();
                            mst.what = 1;
                            // progress is boxed to an Integer here, which matches the (int) cast
                            // in case 1 of mHandler.
                            mst.obj = progress;
                            mHandler.sendMessage(mst);
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            Log.d(TAG, "下载失败:");
                            //发送下载失败的消息
                            Message mst = mHandler.obtainMessage();
                            mst.what = 3;
                            mHandler.sendMessage(mst);
                        }
                    });
                }
            }
        });
    }


    /**
     * 文件分享
     *
     * @param filePath 路径
     */
    public static void shareFile(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, AppConstant.getAppPage() + ".fileprovider", file));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            shareIntent.setType("*/*");
            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why the grant is added again on the next line. NEW_TASK lets a non-Activity
            // context start the chooser.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    //打开文件
    private void openFile() {
        //打开文件
        String fileExt = origName;
        // The extension is whatever follows the last '.', lowercased; for example, "Report.PDF"
        // becomes "pdf". A name with no dot gives lastIndexOf -1, so the whole name is used.
        // Because the matching uses contains, any extension containing "jpg", "png", "jpeg" or
        // "bmp" goes to the image viewer.
        fileExt = fileExt.substring(fileExt.lastIndexOf(".") + 1, origName.length()).toLowerCase();
        if(fileExt.contains("jpg")||fileExt.contains("png")||fileExt.contains("jpeg")||fileExt.contains("bmp")){
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(savePath+"/"+origName);
            AttachUtil.showPicture(mActivity,1,imgList);
        }else if (fileExt.contains("mp4")||fileExt.contains("mov")||fileExt.contains("avi")||fileExt.contains("mov")) {
        }else {
            Intent intent = null;
            // FileUtil.openFile builds the view intent for the local path. Any exception from the
            // try block, such as ActivityNotFoundException when no app can handle the file, ends
            // in the toast instead of a crash.
            intent = FileUtil.openFile(savePath+"/"+origName);
            try {
                // Read and write URI grants are added only above API 23; older versions start the
                // same intent without them.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(intent);
                }else{
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "没有找到打开该文件的应用程序", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Canonical paths resolve "." and ".." segments and symlinks before the comparison. A
     * separator is appended to the base so that a sibling path like /base2 does not count as
     * inside /base, and the base itself does not count either. An IOException while resolving is
     * treated as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 获取下载进度
    private String getPercent(long progress, long total) {
        // A total of 0 or less returns "0", which avoids dividing by zero. Otherwise the ratio is
        // scaled to a whole percent; for example, 50 of 200 gives "25".
        String percent = "0";
        if (total > 0) {
            DecimalFormat df = new DecimalFormat("0");
            percent = df.format(((double) progress / total) * 100);
        }
        return percent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so the permission state is checked again after the user
        // returns from the settings screen.
        initData();
    }

    @Override
    public void initData() {
        mFileName.setText(origName);
        mFileIcon.setImageResource(FileUtil.getFileIcon(origName));
        // Runtime permissions exist only from API 23, so older devices go straight to
        // delayEntryPage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            judgePermission();
        } else {
            delayEntryPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public com.trello.rxlifecycle2.LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * This request code ties requestPermissions to onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_SDCARD = 1;
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The list is cleared and rebuilt on each judgePermission, so it holds only the permissions
     * still missing at that moment.
     */
    List<String> mPermissionList = new ArrayList<>();

    public void judgePermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {
            delayEntryPage();
        } else if (!mPermissionRequested) {
            // The result arrives in onRequestPermissionsResult under
            // MY_PERMISSIONS_REQUEST_CALL_SDCARD. The prompt is asked once per screen: closing it
            // resumes the activity, and asking again there would loop after a denial.
            mPermissionRequested = true;
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), MY_PERMISSIONS_REQUEST_CALL_SDCARD);//请求权限方法
        }
    }

    /**
     * This flag is never reset in this class; only a new activity instance starts it at false
     * again.
     */
    boolean mPermissionRequested = false;

    /**
     * It starts true and becomes false after a permanent denial, and nothing in this class sets it
     * back.
     */
    boolean mShowRequestPermission = true;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial that still allows a rationale returns at once, skipping both delayEntryPage and
        // the super call. A denial without a rationale, meaning "don't ask again", opens the
        // settings dialog instead.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_SDCARD) {//权限请求结果
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//说明有权限没有通过
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //用户拒绝了权限，但未选择不再询问，直接返回
                        return;
                    } else {
                        //显示手动开启窗口
                        mShowRequestPermission = false;
                        onClickSetting();//弹出一个提示框，可跳转到应用设置界面
                    }
                }
            }
            // This is reached with the flag still true only when no result was denied, so
            // delayEntryPage runs only after a full grant.
            if (mShowRequestPermission) {
                delayEntryPage();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onClickSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //先得到构造器
        builder.setTitle("存储权限不可用")
                .setMessage("由于示例办公需要获取存储空间，为你存储文件；\n否则，您将无法正常使用示例办公")
                .setPositiveButton("手动开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:" Uri opens the system app-details page for this package,
                        // where the user can grant storage access by hand.
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        mContext.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void delayEntryPage() {
    }

}
