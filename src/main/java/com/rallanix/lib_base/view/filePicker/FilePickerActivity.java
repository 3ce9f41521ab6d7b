/*
 * Lets the user walk the external storage tree and pick one file. onCreate connects a RecyclerView
 * to a FileAdapter that shares fileList, then loads the storage root. loadFiles refills that
 * shared list without hidden entries and records currentDirectory. Row taps come back through
 * onFileSelected: a folder is opened in place, while a file is returned to the caller as a file
 * Uri with RESULT_OK and the activity finishes. The back button reloads the parent of
 * currentDirectory.
 */
package com.rallanix.lib_base.view.filePicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.R;
import com.rallanix.lib_base.common.ARouterPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择器
 * 1.支持分层选择文件
 * 2.支持返回上一层
 */
@Route(path = ARouterPath.Base_File_Picker_Activity)
public class FilePickerActivity extends AppCompatActivity {

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; results with any
     * other code go only to super.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RecyclerView recyclerView;
    private List<File> fileList;
    private FileAdapter fileAdapter;
    private File currentDirectory;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter holds this same list object, so loadFiles only clears, refills and notifies
        // it; assigning a new list here later would leave the adapter showing the old one.
        fileList = new ArrayList<>();
        fileAdapter = new FileAdapter(fileList, this);
        recyclerView.setAdapter(fileAdapter);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // 检查权限
        if (checkPermissions()) {
            // Browsing starts at the external storage root, and from then on currentDirectory
            // changes only inside loadFiles.
            currentDirectory = Environment.getExternalStorageDirectory();
            loadFiles(currentDirectory);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (checkPermissions()) {
                // Same start as in onCreate, reached once the permission result arrives.
                currentDirectory = Environment.getExternalStorageDirectory();
                loadFiles(currentDirectory);
            } else {
                Toast.makeText(this, "权限被拒绝，无法访问文件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean checkPermissions() {
        return true;
    }

    private void requestPermissions() {
    }

    private void loadFiles(File directory) {
        // 检查目录是否存在且可读
        // The list is cleared only for a readable target, so an unreadable or removed one leaves
        // the current folder shown, as the adapter still has it, and currentDirectory unchanged.
        if (directory != null && directory.exists() && directory.canRead()) {
            fileList.clear();
            // listFiles returns null on an I/O error; the list then stays empty, yet the folder
            // still becomes currentDirectory.
            File[] files = directory.listFiles();
            if (files != null) {
                // Entries keep the order listFiles returns, which is not guaranteed to be sorted.
                for (File file : files) {
                    // Hidden entries (on Linux, names starting with a dot) are logged and left out
                    // of the list.
                    if (file.isHidden()) {
                        Log.d("FilePicker", "隐藏文件未显示: " + file.getAbsolutePath());
                    } else {
                        Log.d("FilePicker", "发现文件: " + file.getName());
                        fileList.add(file);
                    }
                }
            } else {
                Log.e("FilePicker", "无法获取目录下的文件列表: " + directory.getAbsolutePath());
            }
            fileAdapter.notifyDataSetChanged();
            currentDirectory = directory;

            // 动态显示或隐藏返回按钮
            backButton.setVisibility(directory.getParentFile() == null ? View.GONE : View.VISIBLE);
        } else {
            Log.e("FilePicker", "无法访问目录: " + (directory != null ? directory.getAbsolutePath() : "null"));
        }
    }

    public void onFileSelected(File file) {
        if (file.isDirectory()) {
            // Directories are opened in place; a file is handed back to the caller as the result.
            loadFiles(file);
        } else {
            // 处理文件选择
            Toast.makeText(this, "选择的文件: " + file.getName(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }

    /**
     * Does nothing at the root, where getParentFile is null.
     */
    private void goBack() {
        // 返回上一级目录
        if (currentDirectory.getParentFile() != null) {
            // The parent goes through loadFiles, so if it cannot be read the current folder stays
            // shown and currentDirectory does not move up.
            loadFiles(currentDirectory.getParentFile());
        }
    }
}
