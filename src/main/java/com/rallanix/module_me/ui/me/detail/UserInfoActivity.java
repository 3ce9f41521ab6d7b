/*
 * Shows one person's profile, read from the local person and department tables by the id passed in
 * as the "id" extra, and offers two actions. The call button asks for CALL_PHONE when it is
 * missing and then opens the dialer on the stored mobile number. Tapping the profile area offers
 * to view the avatar or change it. Changing it runs permission checks, then a picker, then a
 * multipart upload; the returned path goes through the presenter, and userUpdateCallBack saves it
 * locally and redraws. avatarId and avatarIcon carry the upload result from the upload callback to
 * updateAvatar and userUpdateCallBack.
 */
package com.rallanix.module_me.ui.me.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.module_me.R;
import com.rallanix.lib_base.api.AttachService;
import com.rallanix.lib_base.attach.AttachUtil;
import com.rallanix.lib_base.attach.entity.AttachModel;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ResultCode;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.lib_base.http.mvp.OkHttpClientUtil;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.lib_base.utils.TextViewUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.utils.UserUtils;
import com.rallanix.lib_base.utils.file.FileRequestBody;
import com.rallanix.lib_base.utils.file.FileUriUtils;
import com.rallanix.lib_base.utils.file.RetrofitCallback;
import com.rallanix.lib_base.utils.image.PictureUtils;
import com.lai.library.ButtonStyle;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Route(path = ARouterPath.Module_Me_User_Detail_Activity)
public class UserInfoActivity extends HttpBaseActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    /**
     * Filled from the "id" extra by ARouter.inject in initToolbar. It is left unchanged when the
     * Intent has no extras or no "id" key, and initData uses it as the person key.
     */
    @Autowired(name = "id")
    public String id_2;

    private LinearLayout mUserInfoContainer;
    private ImageView mUserInfoAvatar;
    private TextView mUserInfoName;
    private TextView mUserInfoGender;
    private TextView mUserInfoDeptName;
    private TextView mUserInfoJobName;
    private LinearLayout mPhoneContainer;
    private TextView mUserInfoMobile;
    private ButtonStyle mCallContainer;
    private ButtonStyle mSendContainer;

    /**
     * Loaded in initData and read by callPhone and the avatar menu. userUpdateCallBack changes its
     * icon and writes it back before reloading.
     */
    private PersonModel personModel;

    /**
     * The menu shows these items in this order, and the click handler matches the tapped index
     * back to its text, so an entry renamed here must also be renamed in actionTouxiang.
     */
    final String[] touxianglist = {"查看头像","修改头像"};

    /**
     * Empty until an upload succeeds. The upload callbacks set both fields; updateAvatar sends
     * avatarIcon, and after the server accepts it, avatarIcon is stored on the person while
     * avatarId goes to UserHelper.
     */
    String avatarId = "";
    String avatarIcon = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbarTitle().setText("个人信息");
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);

        // The dialogs, Glide loads and toasts below use mActivity and mContext, so they must point
        // at this activity before any of them run.
        mActivity = this;
        mContext = this;

        // This call fills id_2 from the Intent, and initData needs that value to have been
        // injected before it looks up the person.
        ARouter.getInstance().inject(this);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void initView() {
        mUserInfoContainer = findViewById(R.id.user_info_container);
        mUserInfoAvatar = findViewById(R.id.user_info_avatar);
        mUserInfoName = findViewById(R.id.user_info_name);
        mUserInfoGender = findViewById(R.id.user_info_gender);
        mUserInfoDeptName = findViewById(R.id.user_info_dept_name);
        mUserInfoJobName = findViewById(R.id.user_info_job_name);
        mPhoneContainer = findViewById(R.id.phone_container);
        mUserInfoMobile = findViewById(R.id.user_info_mobile);

        mCallContainer = findViewById(R.id.call_container);
        mSendContainer = findViewById(R.id.send_container);


        // The click only starts btnCallPhone, which decides between the permission dialog and
        // dialling.
        mCallContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                btnCallPhone();
            }
        });

        // A tap anywhere on the profile block, not just on the avatar image, opens the view/change
        // avatar menu.
        mUserInfoContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                actionTouxiang();
            }
        });
    }

    @Override
    public void initData() {
        // The lines below dereference personModel directly, so id_2 must match a person already
        // stored locally. initData runs again after an avatar update, and it then re-reads the row
        // saved there.
        personModel = PersonModelHelper.getInstance().findOne(id_2);

        GlideUtils.loadCircleImage(mContext, UserUtils.getTouxiang(personModel.getIcon()),
                R.mipmap.img_touxiang, R.color.common_white, mUserInfoAvatar);
        TextViewUtils.setText(mUserInfoName, personModel.getName());
        // Only the string "0" shows 女 (female); null or any other value, such as "1", shows 男
        // (male).
        mUserInfoGender.setText(personModel.getGender() != null && personModel.getGender().equals("0") ? "女" : "男");

        // The department comes from a second local table keyed by the person's dept id. If no row
        // matches, the department text is left as it was.
        DeptModel deptModel = DeptModelHelper.getInstance().findOne(personModel.getDeptId());

        if (deptModel != null) {
            TextViewUtils.setText(mUserInfoDeptName, deptModel.getName());
        }

        TextViewUtils.setText(mUserInfoJobName, personModel.getPositionVal());
        TextViewUtils.setText(mUserInfoMobile, personModel.getMobile());
    }

    /**
     * The dialog is built every time but shown only when CALL_PHONE is missing. With the
     * permission already held, it goes straight to callPhone. Choosing 拒绝 just closes the dialog.
     */
    public void btnCallPhone() {
        // 创建权限请求的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
        builder.setTitle("权限请求说明");
        builder.setMessage("我们需要拨打电话的权限来为您提供更好的服务，请允许此权限。");
        builder.setPositiveButton("允许", (dialog, which) -> {
            // The answer arrives in onRequestPermissionsResult under 9007.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 9007);
        });
        builder.setNegativeButton("拒绝", (dialog, which) -> {
            // 用户点击拒绝按钮,不执行拨打电话操作
        });
        AlertDialog alertDialog = builder.create();

        // 设置对话框不可点击外部关闭
        alertDialog.setCanceledOnTouchOutside(false);

        // 检查是否已经授予拨打电话的权限
        if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            alertDialog.show();
        } else {
            callPhone();  // 如果已经获得权限，直接打电话
        }
    }

    /**
     * Runs once CALL_PHONE is granted: at once, or after 允许 asked for it. ACTION_DIAL only opens
     * the dialer with the number filled in, so the user still places the call.
     */
    public void callPhone () {
        // The check is repeated so that a call reaching here without the grant does nothing; no
        // message is shown in that case.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();//意图对象：动作 + 数据
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + personModel.getMobile());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Shows a two-item list dialog built from touxianglist. The handler compares the tapped item's
     * text, so each tap runs at most one branch.
     */
    private void actionTouxiang() {
        new AlertDialog.Builder(this)
                .setItems(touxianglist, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The viewer takes a list of URLs, so the single avatar URL, resolved the
                        // same way as in initData, is wrapped in one.
                        if (touxianglist[which].equals("查看头像")) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(UserUtils.getTouxiang(personModel.getIcon()));
                            AttachUtil.showPicture(mActivity, 1, list);
                        }

                        // API 33 and up goes through checkAndRequestPermissions, which covers
                        // camera and media. Below 33, only READ_EXTERNAL_STORAGE is checked here.
                        // Both paths request under
                        // ResultCode.PermissionRequestCameraAndExternalStorage, so
                        // onRequestPermissionsResult handles either answer the same way.
                        if (touxianglist[which].equals("修改头像")) {
                            // 检查并请求权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Android 13 (API 33) or higher
                                checkAndRequestPermissions();
                            } else {
                                // Handle permissions for Android versions below 13
                                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Permission is not granted, request it
                                    AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                                            .setTitle("权限请求说明")
                                            .setMessage("为了让您能正常使用本应用的修改头像功能，需要获取访问设备上的照片、视频、音频的权限，请允许此权限。")
                                            .setPositiveButton("允许", (dialogInterface, i) -> {
                                                // Requests a single permission, so grantResults[0]
                                                // in onRequestPermissionsResult is exactly this
                                                // one's answer.
                                                ActivityCompat.requestPermissions(mActivity,
                                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                        ResultCode.PermissionRequestCameraAndExternalStorage);
                                            })
                                            .setNegativeButton("拒绝", (dialogInterface, i) -> {
                                                dialogInterface.dismiss();
                                                Toast.makeText(mActivity, "您拒绝了权限请求，可能无法正常使用相关功能", Toast.LENGTH_SHORT).show();
                                            })
                                            .create();
                                    alertDialog.show();
                                } else {
                                    accessMediaFiles();
                                }
                            }

                        }
                    }
                })
                .create().show();
    }

    /**
     * Explains why media access is needed before asking. 允许 requests the whole missing list in one
     * call, while 拒绝 requests nothing and only shows a toast.
     */
    private void showPermissionExplanationDialog(List<String> permissionsToRequest) {
        new AlertDialog.Builder(this)
                .setTitle("权限请求说明")
                .setMessage("为了让您能正常使用本应用的修改头像功能，需要获取访问设备上的照片、视频、音频的权限，请允许此权限。")
                .setPositiveButton("允许", (dialog, which) -> {
                    ActivityCompat.requestPermissions(mActivity, permissionsToRequest.toArray(new String[0]), ResultCode.PermissionRequestCameraAndExternalStorage);
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(mActivity, "您拒绝了权限请求，可能无法正常使用相关功能", Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    /**
     * Shows the same text and requests the same list as showPermissionExplanationDialog. It is
     * used when the system reports that no rationale is needed for the first missing permission.
     */
    private void showPermissionExplanationDialog2(List<String> permissionsToRequest) {
        new AlertDialog.Builder(this)
                .setTitle("权限请求说明")
                .setMessage("为了让您能正常使用本应用的修改头像功能，需要获取访问设备上的照片、视频、音频的权限，请允许此权限。")
                .setPositiveButton("允许", (dialog, which) -> {
                    ActivityCompat.requestPermissions(mActivity, permissionsToRequest.toArray(new String[0]), ResultCode.PermissionRequestCameraAndExternalStorage);
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(mActivity, "您拒绝了权限请求，可能无法正常使用相关功能", Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    /**
     * Collects only the permissions not yet granted and asks for all of them together, or opens
     * the picker at once when nothing is missing.
     */
    private void checkAndRequestPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();

        // Android 13 never grants the legacy storage permission (media access is asked for below
        // instead), so it is asked for only before that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        }
        // The media permissions exist from Android 13 on; earlier ones never grant them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_VIDEO);
        }

        // The rationale check looks only at the first missing permission. For example, with
        // [CAMERA, READ_MEDIA_IMAGES], the answer for CAMERA picks the dialog.
        if (!permissionsToRequest.isEmpty()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsToRequest.get(0))) {
                // Show explanation to the user if needed
                showPermissionExplanationDialog(permissionsToRequest);
            } else {
                // Show explanation to the user if needed
                showPermissionExplanationDialog2(permissionsToRequest);
            }
        } else {
            // All permissions are granted, proceed with accessing media files
            accessMediaFiles();
        }
    }

    /**
     * Both request codes land here. For the avatar request, only the first result is checked: with
     * [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO], a granted CAMERA opens the picker even if the
     * other two are denied. An empty grantResults, as on an interrupted request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ResultCode.PermissionRequestCameraAndExternalStorage) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                accessMediaFiles();
            } else {
                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        // This is a separate check rather than an else, so it is tested for every code. A denied
        // call permission gives no message.
        if (requestCode == 9007 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    /**
     * Uses a different picker from accessMediaFiles with the same per-item logging and path
     * choice, but no upload or other action follows for images or videos.
     */
    private void accessMediaFiles2() {
        PictureUtils.selectTaskImage(mActivity, new PictureUtils.OnCallbackListener() {
            @Override
            public void onResult(List<LocalMedia> selectList) {
                Log.d(TAG, "选择文件返回: ");
                for (LocalMedia media : selectList) {
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.d(TAG, "文件名称: " + media.getFileName());
                    Log.d(TAG, "文件类型: " + media.getMimeType());
                    Log.d(TAG, "真文件地址: " + media.getRealPath());
                    Log.d(TAG, "文件大小: " + media.getSize());
                    Log.d(TAG, "文件宽度: " + media.getWidth());
                    Log.d(TAG, "文件高度: " + media.getHeight());

                    String path;
                    // A compressed copy is preferred when the picker made one, so the smaller file
                    // is the one used; otherwise the original file path is used.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getRealPath();
                    }

                    if (media.getMimeType().indexOf("image") != -1) {
                    }

                    if (media.getMimeType().indexOf("video") != -1) {
                    }

                }
            }
        });
    }

    private void accessMediaFiles() {
        // Opens the avatar picker. The callback receives the chosen items, and each image among
        // them is uploaded.
        PictureUtils.selectAvatar(mActivity, 1, new PictureUtils.OnCallbackListener() {
            @Override
            public void onResult(List<LocalMedia> selectList) {
                Log.d(TAG, "选择文件返回: ");
                for (LocalMedia media : selectList) {
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.d(TAG, "文件名称: " + media.getFileName());
                    Log.d(TAG, "文件类型: " + media.getMimeType());
                    Log.d(TAG, "真文件地址: " + media.getRealPath());
                    Log.d(TAG, "文件大小: " + media.getSize());
                    Log.d(TAG, "文件宽度: " + media.getWidth());
                    Log.d(TAG, "文件高度: " + media.getHeight());

                    String path;
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getRealPath();
                    }

                    // The mime type is matched by substring, so "image/jpeg" or "image/png"
                    // qualifies, while videos are skipped. Each image starts its own upload, and
                    // each success calls updateAvatar.
                    if (media.getMimeType().indexOf("image") != -1) {
                        uploadFile(path);
                    }

                    if (media.getMimeType().indexOf("video") != -1) {
                    }

                }
            }
        });
    }

    /**
     * Opens the system chooser for images, whose result arrives in onActivityResult under
     * ResultCode.FileSelect. If no app can handle it, the exception is swallowed and nothing
     * happens.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), ResultCode.FileSelect);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Acts only on a FileSelect result with RESULT_OK and a non-null Uri. It then reads the
     * display name and starts uploadFile2, and any exception there is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 202 是设置监听时的请求码
        if (requestCode == ResultCode.FileSelect) {
            if (resultCode == RESULT_OK) {
                // 获取用户选择的文件
                Uri uriFromFile = data.getData();
                if (uriFromFile != null) {
                    try {
                        // 获取文件名
                        String fileNameForUri = FileUriUtils.getFileName(getContentResolver(), uriFromFile);

                        uploadFile2(uriFromFile, fileNameForUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the content Uri into a local file named after its display name, then uploads that
     * copy. The callback matches the one in uploadFile, but here it is passed only to enqueue and
     * not wrapped around the body.
     */
    private void uploadFile2(Uri uri, String fileNameForUri) {
        showLoading();

        RetrofitCallback<ResultMessage<AttachModel>> callback = new RetrofitCallback<ResultMessage<AttachModel>>() {

            @Override
            public void onSuccess(Call<ResultMessage<AttachModel>> call, Response<ResultMessage<AttachModel>> response) {
                Log.d(TAG, "上传成功: ");
                // On success the loading indicator stays up, because updateAvatar's request still
                // has to finish; userUpdateCallBack hides it. A non-zero code ends here with the
                // server's message.
                if (response.body().getStatus().getCode() == 0) {
                    avatarId = response.body().getData().getId();
                    avatarIcon = response.body().getData().getPath();
                    updateAvatar();
                } else {
                    hideLoading();

                    ToastUtil.showShort(response.body().getStatus().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResultMessage<AttachModel>> call, Throwable t) {
                // A transport failure only hides the loading indicator; no message is shown.
                hideLoading();
            }
            //上传时的进度信息
            @Override
            public void onLoading(long total, long progress) {
                super.onLoading(total, progress);
                Log.d(TAG, "total: " + total);
                Log.d(TAG, "progress: " + progress);
                Log.d(TAG, "=====================================");
            }

        };

        try {
            // Get the InputStream from the Uri
            File targetFile = resolveLocalFile(fileNameForUri);
            InputStream inputStream = getContentResolver().openInputStream(uri);
            File actualFile = null;
            // If the provider returns no stream, nothing is copied and actualFile stays null.
            if (inputStream != null) {
                actualFile = FileUriUtils.convertInputStreamToFile(inputStream,
                        targetFile.getPath());

                // Close the input stream
                inputStream.close();
            }

            // Create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), actualFile);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", actualFile.getName(), requestFile);

            OkHttpClient okHttpClient = OkHttpClientUtil.getInstance();

            // A Retrofit instance is built for each upload on the shared OkHttp client, pointed at
            // the configured server address with Gson parsing of the ResultMessage reply.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstant.getServerAddress())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AttachService service = retrofit.create(AttachService.class);

            // enqueue returns immediately; the outcome comes back through the callback above.
            service.addAttach(body).enqueue(callback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getName strips directories from the given name, and the canonical parent must equal the
     * canonical base. For example, "../../a.jpg" becomes "a.jpg" inside the base and passes, while
     * ".." resolves to the base's own parent and throws. A null name becomes the file "null".
     */
    private File resolveLocalFile(String fileName) throws IOException {
        File baseDir = new File(AppConstant.FILE_PATH_YUNPAN);
        File target = new File(baseDir, new File(String.valueOf(fileName)).getName());
        File parent = target.getCanonicalFile().getParentFile();
        if (parent == null || !parent.equals(baseDir.getCanonicalFile())) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return target;
    }

    /**
     * Uploads a file path given by the picker, which may be a compressed copy, as an octet-stream
     * part named "file". The response handling is the same as in uploadFile2.
     */
    public void uploadFile(String filePath) {
        Log.i(TAG, "上传文件" + filePath);
        showLoading();

        RetrofitCallback<ResultMessage<AttachModel>> callback = new RetrofitCallback<ResultMessage<AttachModel>>() {

            @Override
            public void onSuccess(Call<ResultMessage<AttachModel>> call, Response<ResultMessage<AttachModel>> response) {
                Log.d(TAG, "上传成功: ");
                if (response.body().getStatus().getCode() == 0) {
                    avatarId = response.body().getData().getId();
                    avatarIcon = response.body().getData().getPath();
                    updateAvatar();
                } else {
                    hideLoading();

                    ToastUtil.showShort(response.body().getStatus().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResultMessage<AttachModel>> call, Throwable t) {
                hideLoading();
            }
            //上传时的进度信息
            @Override
            public void onLoading(long total, long progress) {
                super.onLoading(total, progress);
                Log.d(TAG, "total: " + total);
                Log.d(TAG, "progress: " + progress);
                Log.d(TAG, "=====================================");
            }

        };

        File file = new File(filePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // Here the callback is handed both to FileRequestBody, which wraps the file body, and to
        // enqueue.
        FileRequestBody requestBody = new FileRequestBody(requestFile, callback);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        OkHttpClient okHttpClient = OkHttpClientUtil.getInstance();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.getServerAddress())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AttachService service = retrofit.create(AttachService.class);

        service.addAttach(body).enqueue(callback);
    }

    /**
     * Only the returned path is sent, under "icon". The presenter's answer arrives in
     * userUpdateCallBack.
     */
    private void updateAvatar() {
        Map<String, Object> map = new HashMap<>();
        map.put("icon", avatarIcon);

        getPresenter().updateAvatar(map, false, false);
    }

    @NonNull
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Hides loading first, which ends the indicator left on by a successful upload. code 0 means
     * the request completed and data is a ResultMessage, whose own status 0 means the change was
     * accepted. Any other code gives a generic error toast.
     */
    @Override
    public void userUpdateCallBack(int code, Object data) {
        hideLoading();

        if (code == 0) {
            ResultMessage resultMessage = (ResultMessage) data;
            if (resultMessage.getStatus().getCode() == 0) {

                ToastUtil.showShort(mContext, "更新成功");

                // The icon is set before update so the stored row carries the new path. initData
                // then re-reads that row by id_2 and reloads the avatar image.
                personModel.setIcon(avatarIcon);
                PersonModelHelper.getInstance().update(personModel);
                UserHelper.getInstance().setMemberAcatar(avatarId);

                initData();
            } else {
                ToastUtil.showShort(resultMessage.getStatus().getMsg());
            }
        } else {
            ToastUtil.showShort("系统异常，请稍后再试");
        }
    }

    /**
     * The activity is its own view, since it implements UserInfoView.
     */
    @Override
    public UserInfoView createView() {
        return this;
    }
}
