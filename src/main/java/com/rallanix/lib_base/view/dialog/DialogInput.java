/*
 * Builds a non-cancelable text-input dialog from an inflated layout. The constructor wires the
 * title, the subtitle, a field that starts empty or prefilled, a delayed keyboard popup and both
 * button handlers, and show() must then be called to display it. The click handlers read the
 * callback fields when a button is clicked, so callers can register callbacks through the setters
 * at any time before that. The isContent flag is shared by setContentHide, setContent and the
 * right-button handler, and decides whether blank input is rejected with an inline message or
 * passed on.
 */
package com.rallanix.lib_base.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallanix.lib_base.R;

public class DialogInput {

    Context mContext;
    AlertDialog mDialogInput;
    EditText etContent;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper;
     * construct this dialog on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();
    /**
     * When true, the right button refuses blank input; setContentHide or setContent(false) clears
     * it.
     */
    public Boolean isContent = true;

    private LeftInterface leftInterface;

    public interface LeftInterface {
        void onclick(View view);
    }

    private RightInterface rightInterface;

    public interface RightInterface {
        void onclick(View view, String s);
    }

    /**
     * title and subtitle must be non-null because isEmpty() is called on them, and an empty string
     * hides that view. type 1 starts the field empty and ignores content; any other value prefills
     * the field with content.
     */
    public DialogInput(Context context, String title, String subtitle, String content, String hint, int type) {
        this.mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.view_dialog_input, null);
        builder.setView(view);
        builder.setCancelable(false);
        mDialogInput = builder.create();

        //标题
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        if (title.isEmpty()) {
            dialog_title.setVisibility(View.GONE);
        }

        //副标题
        TextView dialog_subtitle = view.findViewById(R.id.dialog_subtitle);
        dialog_subtitle.setText(subtitle);
        if (subtitle.isEmpty()) {
            dialog_subtitle.setVisibility(View.GONE);
        }

        //按钮
        TextView dialog_lift = view.findViewById(R.id.dialog_left);
        TextView dialog_right = view.findViewById(R.id.dialog_right);

        //内容
        etContent = view.findViewById(R.id.dialog_content);
        etContent.setHint(new SpannedString(hint));
        final TextView dialog_hint = view.findViewById(R.id.dialog_hint);

        if (type == 1) {
            etContent.setText("");
        } else {
            etContent.setText(content);
        }
        // Places the cursor after the existing text, e.g. at index 5 for a prefilled "hello".
        etContent.setSelection(etContent.getText().length());
        // Installed after the initial text is set, so it caps later edits at 200 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        //弹开键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }
        }, 300);

        // Hides the keyboard, then runs the optional left callback, then dismisses; no input check
        // is made.
        dialog_lift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                if (leftInterface != null) {
                    leftInterface.onclick(v);
                }
                mDialogInput.dismiss();
            }
        });

        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // With validation on, text that trims to empty (e.g. three spaces) shows the error
                // line and keeps the dialog open. Otherwise the untrimmed text goes to the right
                // callback before the keyboard is hidden and the dialog is dismissed.
                if (isContent) {
                    if (isNullEmptyBlank(content)) {
                        dialog_hint.setText("内容不能为空!");
                        dialog_hint.setVisibility(View.VISIBLE);
                    } else {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                        if (rightInterface != null) {
                            rightInterface.onclick(v, content);
                        }
                        mDialogInput.dismiss();
                    }
                } else {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                    if (rightInterface != null) {
                        rightInterface.onclick(v, content);
                    }
                    mDialogInput.dismiss();
                }

            }
        });

    }

    /**
     * Also turns off the blank check, so the right button then passes the hidden field's text and
     * closes. setContentShow leaves isContent unchanged, so call setContent(true) to turn the
     * check back on.
     */
    public void setContentHide() {
        etContent.setVisibility(View.GONE);
        isContent = false;
    }

    public void setContentShow() {
        etContent.setVisibility(View.VISIBLE);
    }

    public void setContent(Boolean isContent) {
        this.isContent = isContent;
    }

    private static boolean isNullEmptyBlank(String str) {
        // True for null, "" or whitespace-only text, since trim() strips characters up to U+0020.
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

    public void leftSetOnclick(LeftInterface leftInterface) {
        this.leftInterface = leftInterface;
    }

    public void rightSetOnclick(RightInterface rightInterface) {
        this.rightInterface = rightInterface;
    }

}
