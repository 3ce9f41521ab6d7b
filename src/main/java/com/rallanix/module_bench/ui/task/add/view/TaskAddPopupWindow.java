/*
 * Bottom-sheet popup for entering a new task name, inflated from its own layout and shown
 * full-width over the host activity. Showing it through show or showAsDropDown lowers the activity
 * window's alpha to 0.7 to dim the screen behind it, and dismiss sets it back to 1, so each show
 * should be paired with a dismiss. The save button checks that the name is not empty before going
 * further, and clearName resets the field between uses.
 */
package com.rallanix.module_bench.ui.task.add.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.module_bench.R;
import com.lai.library.ButtonStyle;

public class TaskAddPopupWindow extends PopupWindow {

    public static final String TAG = "TaskAddPopupWindow";

    private View view;
    private Context mContext;
    private Activity mActivity;
    private TextView mBtnMore;
    private ButtonStyle mBtnSave;
    private EditText mName;

    private OnItemClickListener mOnItemClickListener;
    private OnItemCloseListener mOnItemCloseListener;

    public TaskAddPopupWindow(Context context) {
        this.mContext = context;
        // The context must be an Activity, because its window is dimmed later; any other Context
        // throws ClassCastException here.
        this.mActivity = (Activity) context;
        initmPopupWindowView();
    }

    public void initmPopupWindowView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // popup's width and height set below decide its size instead.
        view = inflater.inflate(R.layout.pop_task_add, null);

        mName = view.findViewById(R.id.name);

        mBtnMore = view.findViewById(R.id.btn_more);
        mBtnSave = view.findViewById(R.id.btn_save);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside the popup can take keyboard input.
        setFocusable(true);
        // 设置popwindow出现和消失动画
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        mBtnMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });

        mBtnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An empty name shows a toast and stops here; whitespace-only text is not empty
                // and passes this check.
                if (mName.getText().toString().equals("")) {
                    ToastUtil.showShort(mContext, "任务名称不能为空");
                    return;
                }

                if (mOnItemClickListener != null) {
                }
            }
        });
    }

    /**
     * 显示popupWindow
     */
    @Override
    public void showAsDropDown(View parent) {

        // Skipped once the activity is finishing; the popup still shows, just without dimming the
        // screen.
        if (mActivity != null && !mActivity.isFinishing()) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 0.7f;
            window.setAttributes(params);
        }

        super.showAsDropDown(parent);
    }

    @Override
    public void dismiss() {

        if (mActivity != null && !mActivity.isFinishing()) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 1f;
            window.setAttributes(params);
        }
        super.dismiss();
    }

    /**
     * 显示popupWindow
     */
    public void show(View parent) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 0.7f;
            window.setAttributes(params);
        }
        // Unlike showAsDropDown, this pins the popup to the bottom of the parent's window with no
        // offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Empties the name so a reused popup starts blank, and the save check rejects it until
     * something is typed.
     */
    public void clearName() {
        mName.setText("");
    }

    public interface OnItemClickListener {
        void selectPerson();

        void save(String desc, String remark, String personId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemCloseListener {
        void onItemClick(String text);
    }

    public void setOnItemCloseListener(OnItemCloseListener onItemCloseListener) {
        this.mOnItemCloseListener = onItemCloseListener;
    }


}
