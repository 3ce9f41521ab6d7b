/*
 * Wraps a Dialog built from a loading layout and style, with a message line below the spinner. The
 * constructor sets everything up once. show, dismiss and isShowing pass through to the dialog, and
 * a cancel by the back key is forwarded to the optional OnCancelListener.
 */
package com.rallanix.lib_base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.rallanix.lib_base.R;

/**
 * 加载中对话框：转圈加文字，cancelable 为 true 时可用返回键取消
 */
public class DialogLoading {

    Context mContext;
    Dialog mDialogLoading;
    private TextView mDialogMsg;

    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancelClick();
    }

    public DialogLoading(Context context, String msg, boolean cancelable) {
        this.mContext = context;
        mDialogLoading = new Dialog(mContext, R.style.loading_dialog);
        View view = View.inflate(mContext, R.layout.view_dialog_loading, null);
        mDialogLoading.setContentView(view);
        mDialogLoading.setCancelable(cancelable);
        // Touches outside never close it. With cancelable true only the back key does, which
        // triggers the cancel listener below.
        mDialogLoading.setCanceledOnTouchOutside(false);

        mDialogMsg = view.findViewById(R.id.dialog_msg);
        mDialogMsg.setText(msg);
        // An empty message shows the spinner alone.
        mDialogMsg.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);

        // Dialog runs this on cancel, not on a plain dismiss(), so calling dismiss never reaches
        // onCancelClick.
        mDialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelListener != null) {
                    onCancelListener.onCancelClick();
                }
            }
        });
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public boolean isShowing() {
        return mDialogLoading.isShowing();
    }

    public void show() {
        mDialogLoading.show();
    }

    public void dismiss() {
        // Guarded so that dismissing a dialog that is not showing does nothing.
        if (mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }
}
