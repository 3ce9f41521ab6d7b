/*
 * Helpers for attachments saved on disk: an existence check, a display size, a list icon and a
 * view intent. The icon and the MIME type both come from getExtension, so "Report.PDF" gets the
 * pdf icon and the pdf MIME type. openFile reads the Context through ContextUtil, so
 * ContextUtil.init must run first.
 */
package com.rallanix.lib_base.attach.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Local file helpers for downloaded attachments.
 */
public class FileUtil {

    /**
     * Returns true only for an existing regular file; a directory path gives false.
     */
    public static boolean isFileExist(String path) {
        if (path == null || path.equals("")) {
            return false;
        }
        return new File(path).isFile();
    }

    /**
     * 文件大小转换，如 1536 -> 1.50KB
     */
    public static String fileSizeConver(Long size) {
        // null, zero and negative sizes all show as "0B".
        if (size == null || size <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024: 1023 gives "1023B" and 1048576 gives "1.00MB". Larger
        // units are formatted to two decimals, so 1536 gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        } else {
            return df.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }

    /**
     * A view intent for the file, typed by its extension. From Android N on the file goes out as a
     * content Uri of the APP_PAGE + ".fileprovider" provider, and the caller adds the grant flags.
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in one of its configured paths.
            uri = FileProvider.getUriForFile(ContextUtil.getContext(), AppConstant.getAppPage() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file.getName()));
        return intent;
    }

    /**
     * 根据文件后缀获取图标
     */
    public static int getFileIcon(String fileName) {
        String ext = getExtension(fileName);
        // getExtension never returns null; a name without a dot gives "", which falls through to
        // the default icon.
        switch (ext) {
            case "doc":
            case "docx":
            case "wps":
                return R.drawable.ic_file_word;
            case "xls":
            case "xlsx":
            case "et":
                return R.drawable.ic_file_excel;
            case "ppt":
            case "pptx":
            case "dps":
                return R.drawable.ic_file_ppt;
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "gif":
                return R.drawable.ic_file_image;
            case "mp4":
            case "mov":
            case "avi":
            case "3gp":
                return R.drawable.ic_file_video;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.ic_file_zip;
            case "txt":
                return R.drawable.ic_file_txt;
            default:
                return R.drawable.ic_file_other;
        }
    }

    private static String getMimeType(String fileName) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(fileName));
        return type != null ? type : "*/*";
    }

    /**
     * Lower-case text after the last dot, "" when the name has none.
     */
    private static String getExtension(String fileName) {
        if (fileName == null || fileName.lastIndexOf(".") < 0) {
            return "";
        }
        // "a.tar.GZ" gives "gz", and "name." gives "".
        return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
    }
}
