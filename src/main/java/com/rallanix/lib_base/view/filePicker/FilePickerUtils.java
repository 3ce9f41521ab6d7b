/*
 * Starts FilePickerActivity for a result from the caller's activity through one shared instance;
 * the caller picks the request code and receives the chosen file in its onActivityResult.
 */
package com.rallanix.lib_base.view.filePicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 单例
 * <p>
 * RequestCode由调用方自行定义
 */
public class FilePickerUtils {

    private FilePickerUtils() {
    }

    private static FilePickerUtils mInstance;

    public static FilePickerUtils getInstance() {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one instance.
        if (mInstance == null) {
            synchronized (FilePickerUtils.class) {
                if (mInstance == null) {
                    mInstance = new FilePickerUtils();
                }
            }
        }

        return mInstance;
    }

    public void show(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        // requestCode is unboxed to int here, so it must not be null.
        activity.startActivityForResult(intent, requestCode);
    }

}
