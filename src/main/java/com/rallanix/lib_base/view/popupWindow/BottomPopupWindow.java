/*
 * A bottom sheet menu that builds its own inner PopupWindow, full-width and focusable, with a
 * title bar, a close button and a list backed by BottomMenuAdapter. This object and its adapter
 * share one selection list, so adapter clicks change what getSelected returns. In single mode a
 * row click is forwarded and the window closes; in multi mode rows only toggle. Every dismiss,
 * whatever its cause, passes the selection list to the close listener. show works as a toggle:
 * calling it while the window is showing dismisses it.
 */
package com.rallanix.lib_base.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.view.menu.AppMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BottomPopupWindow extends PopupWindow {
    public static final String TAG = "BottomPopupWindow";
    /**
     * The window actually shown and dismissed; every show and close call goes through this
     * instance rather than through this object.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    private Activity mActivity;
    private BottomMenuAdapter mAdapter;

    private LinearLayout mTitleContainer;
    private TextView mTitle;
    private RecyclerView mRecyclerView;

    private LinearLayout mClose;
    private LinearLayout mClose1;

    private OnItemClickListener mOnItemClickListener; //菜单项点击

    private OnItemCloseListener mOnItemCloseListener; //关闭事件

    private boolean misShowTitle = true;
    boolean mIsSingle = true;

    private List<AppMenu> mAppMenuData = new ArrayList<>();

    private List<AppMenu> mSelected = new ArrayList<>();

    private int GravityValue = Gravity.LEFT;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * Fields are assigned before initmPopupWindowView because the adapter is built from them.
     */
    public BottomPopupWindow(Context context, List<AppMenu> appData, List<AppMenu> appMenu,int gravity, Boolean mIsSingle) {
        this.mContext = context;
        this.mAppMenuData = appData;
        this.mSelected = appMenu;
        this.GravityValue = gravity;
        this.mIsSingle = mIsSingle;
        this.mActivity = (Activity) context;
        initmPopupWindowView();
    }

    // 初始化
    public void initmPopupWindowView() {
        // 获取自定义布局的视图
        View customView = View.inflate(mContext, R.layout.bottom_popupwindow,null);

        // The final true makes the window focusable, so it takes key input and can be dismissed by
        // back.
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //取出背景的灰色
        // A background drawable must be set for outside touches to dismiss the window; colour 0
        // keeps it fully transparent.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 点击空白处时，隐藏掉pop窗口
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Sets the platform's private mLayoutInScreen flag on API 21 and up. If the field is
        // absent or inaccessible, the exception is printed and the window keeps its default
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreenFiled = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreenFiled.setAccessible(true);
                mLayoutInScreenFiled.set(mPopupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        mTitleContainer = (LinearLayout) customView.findViewById(R.id.title_container);
        mTitle = (TextView) customView.findViewById(R.id.title);
        mRecyclerView = (RecyclerView) customView.findViewById(R.id.recycler_view);
        mClose = (LinearLayout) customView.findViewById(R.id.close);

        // Runs on every dismiss path (close button, outside touch, a repeated show, a single-mode
        // pick) and reports the list the adapter has been editing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnItemCloseListener != null) {
                    mOnItemCloseListener.onItemClick(mSelected);
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        initMenuView();
    }

    /**
     * Sets the title and makes its container visible; nothing in this class hides it again.
     */
    public void showTitle(String title) {
        mTitle.setText(title);
        mTitleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Expects a color resource id, which is passed on to the adapter.
     */
    public void setNameColor(int color) {
        mAdapter.setNameColor(color);
    }

    private void initMenuView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives this object's own selection list, so getSelected and the dismiss
        // callback see its edits.
        mAdapter = new BottomMenuAdapter(mContext, mAppMenuData,mSelected,GravityValue,mIsSingle);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BottomMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // By the time this runs the adapter has already updated the selection; in multi
                // mode the click is neither forwarded nor closes the window.
                if(mIsSingle){
                    // 关闭弹窗
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                    close();
                }
            }
        });
    }

    /**
     * Returns the live list, which later clicks keep editing.
     */
    public List<AppMenu> getSelected() {
        return mSelected;
    }

    /**
     * A different list is copied into the one the adapter edits, which stays the list that
     * getSelected and the close listener report; then the rows are redrawn.
     */
    public void setIndex(List<AppMenu> appMenu) {
        if (appMenu != mSelected) {
            mAdapter.setSelected(appMenu);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void show(View parentView, List<AppMenu> appMenu) {
        // As in setIndex, the adapter keeps editing its own list, so the reported selection is
        // the one the user changes.
        if (appMenu != mSelected) {
            mAdapter.setSelected(appMenu);
        }
        //这里为了实现当点击的方法相同时，点击第二次自动隐藏
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Dismissing here also fires the close listener with the current selection.
            mPopupWindow.dismiss();
        } else {
            mAdapter.notifyDataSetChanged();
            // 显示在窗口底部
            mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    // 关闭弹窗
    public void close() {
        // Guarded, so calling it when the window is already hidden does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemCloseListener(OnItemCloseListener listener) {
        this.mOnItemCloseListener = listener;
    }

    /**
     * Despite the method name, it is called on dismiss, not on a row click.
     */
    public interface OnItemCloseListener {
        void onItemClick(List<AppMenu> selected);
    }

}
