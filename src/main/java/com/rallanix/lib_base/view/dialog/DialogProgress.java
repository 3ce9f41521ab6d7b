/*
 * Shows a non-cancelable progress dialog. The constructor inflates the layout, caches its views,
 * sets the title and a 0–100 progress bar, and wires two buttons that each run their optional
 * callback and then dismiss. Callers then call show() and push updates through setProgress and
 * setSubtitle. Those methods write straight to the cached views, so they must run on the UI
 * thread.
 */
package com.rallanix.lib_base.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallanix.lib_base.R;

public class DialogProgress {

    Context mContext;
    AlertDialog mDialogInput;

    public Handler handler = new Handler();

    private TextView mDialogTitle;
    private TextView mDialogSubtitle;
    private LinearLayout mDialogLayoutContent;
    private ProgressBar mProgressBar;
    private TextView mProgressBarTv;
    private LinearLayout mDialogBtn;
    private TextView mDialogLeft;
    private TextView mDialogRight;

    //按钮
    private LeftInterface leftInterface;

    public interface LeftInterface {
        void onclick(View view);
    }

    private RightInterface rightInterface;

    public interface RightInterface {
        void onclick(View view, String s);
    }

    /**
     * title must be non-null; an empty title hides the title view.
     */
    public DialogProgress(Context context, String title) {
        this.mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.view_dialog_progress, null);
        builder.setView(view);
        builder.setCancelable(false);
        mDialogInput = builder.create();

        mDialogTitle = view.findViewById(R.id.dialog_title);  //标题
        mDialogSubtitle = view.findViewById(R.id.dialog_subtitle);  //副标题
        mDialogLayoutContent = view.findViewById(R.id.dialog_layout_content); //隐藏显示布局
        mProgressBar = view.findViewById(R.id.ProgressBar);  //进度
        mProgressBarTv = view.findViewById(R.id.ProgressBarTv);  //进度
        mDialogBtn = view.findViewById(R.id.dialog_btn);  // 底部隐藏显示布局
        mDialogLeft = view.findViewById(R.id.dialog_left);  //按钮 - 左
        mDialogRight = view.findViewById(R.id.dialog_right);  //按钮 - 右

        //标题
        mDialogTitle.setText(title);
        if (title.isEmpty()) {
            mDialogTitle.setVisibility(View.GONE);
        }

        // The maximum is 100, so setProgress values act as percentages, matching the "%" label
        // written by setProgress.
        mProgressBar.setProgress(0); //设置当前进度
        mProgressBar.setMax(100);//设置最大进度

        mDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftInterface != null) {
                    leftInterface.onclick(v);
                }
                mDialogInput.dismiss();
            }
        });

        // The right callback always receives an empty string, since this dialog has no input
        // field.
        mDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightInterface != null) {
                    rightInterface.onclick(v, "");
                }
                mDialogInput.dismiss();
            }
        });

    }

    //设置副标题
    public void setSubtitle(String subTtitle) {
        // A null subtitle throws here; whitespace-only text counts as non-empty and stays visible.
        if (subTtitle.equals("")) {
            mDialogSubtitle.setVisibility(View.GONE);
        } else {
            mDialogSubtitle.setVisibility(View.VISIBLE);
        }
        //副标题
        mDialogSubtitle.setText(subTtitle);
    }

    /**
     * Updates the bar and the label together, e.g. 42 fills the bar to 42/100 and shows "42%". The
     * bar clamps values outside 0–100, while the label shows the raw number.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        if (mProgressBarTv != null) {
            mProgressBarTv.setText(progress + "%");
        }
    }

    private static boolean isNullEmptyBlank(String str) {
        return (str == null || "".equals(str) || "".equals(str.trim()));
    }

    public void show() {
        mDialogInput.show();
    }

    public void close() {
        if (mDialogInput != null) {
            mDialogInput.dismiss();
        }
    }

    /**
     * Callbacks are read at click time, so they can be set before or after show().
     */
    public void leftSetOnclick(LeftInterface leftInterface) {
        this.leftInterface = leftInterface;
    }

    public void rightSetOnclick(RightInterface rightInterface) {
        this.rightInterface = rightInterface;
    }

}
