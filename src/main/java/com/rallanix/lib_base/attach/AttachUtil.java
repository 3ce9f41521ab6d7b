package com.rallanix.lib_base.attach;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rallanix.lib_base.common.AppConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * Attachment helpers.
 */
public class AttachUtil {

    private static final String TAG = "AttachUtil";

    /**
     * Shows one picture in the phone's image viewer. position counts from 1 in paths; a path is an
     * http(s) URL or a local file, which is handed over through the FileProvider; an empty path shows
     * nothing.
     */
    public static void showPicture(Activity activity, int position, ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // An out-of-range position falls back to the first path; for example, 0 or 5 with three
        // paths shows the first.
        String path = paths.get(position >= 1 && position <= paths.size() ? position - 1 : 0);
        if (path == null || path.isEmpty()) {
            return;
        }
        Log.d(TAG, "查看图片: " + path);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            uri = Uri.parse(path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AppConstant.getAppPage() + ".fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, "image/*");
        // If no app can show images, startActivity throws and a toast is shown instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "没有找到查看图片的应用程序", Toast.LENGTH_SHORT).show();
        }
    }
}
