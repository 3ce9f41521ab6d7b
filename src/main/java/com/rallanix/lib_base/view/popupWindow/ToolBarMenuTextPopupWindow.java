/*
 * A drop-down popup that lists ToolBarMenu entries in a one-column grid with icons, shown under an
 * anchor view while the host Activity's window is dimmed. show toggles the inner window, scrolls
 * to the requested row, and on API 24 and up stretches the window down to the bottom of the
 * screen. Opening fades the Activity window's alpha from 1 to 0.75, and dismissing fades it back
 * to 1. Both listeners are called without null checks, so the item and close listeners must be set
 * before the user can click a row or dismiss the window.
 */
package com.rallanix.lib_base.view.popupWindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;

import java.util.ArrayList;
import java.util.List;

public class ToolBarMenuTextPopupWindow extends PopupWindow {

    private PopupWindow mPopupWindow;
    private Activity mContext;

    private ToolBarMenuAdapter mAdapter;
    private LinearLayout mClose;
    private RecyclerView mRecyclerView;

    private LinearLayout mContentContainer;

    private OnItemClickListener mOnItemClickListener; //菜单项点击

    private OnItemCloseListener mOnItemCloseListener; //关闭事件

    private List<ToolBarMenu> mAppMenuData = new ArrayList<>();


    private int index = 0;

    /**
     * Window alpha while the popup is open; dismiss animates it back to 1.
     */
    private float alpha = 0.75f;

    GridLayoutManager layoutManager;

    public ToolBarMenuTextPopupWindow(Activity context,int index ,List<ToolBarMenu> appData) {
        this.mContext = context;
        this.index = index;
        this.mAppMenuData = appData;
        initmPopupWindowView();
    }

    // 初始化
    public void initmPopupWindowView() {
        // 获取自定义布局的视图
        View customView = View.inflate(mContext, R.layout.dialog_toolbar_menu_text,null);


        // Sized to its content at first; on API 24 and up, showAsDropDown later overrides the
        // height.
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();

        // A transparent background so that outside touches can dismiss the window without drawing
        // anything behind the content.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.update();

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d("PopupWindow","关闭 ");
                // Restores the host window's alpha; with a duration of 0 the change is immediate.
                setBackgroundAlpha( alpha, 1f,0);
                // Called without a null check, so a dismiss before setOnItemCloseListener throws
                // NullPointerException.
                mOnItemCloseListener.onItemClose();
            }
        });


        mClose = (LinearLayout) customView.findViewById(R.id.close);
        mContentContainer = (LinearLayout) customView.findViewById(R.id.content_container);
        mRecyclerView = (RecyclerView) customView.findViewById(R.id.recycler_view);

        initMenuView();

        // 动画效果
        mPopupWindow.setAnimationStyle(R.style.ToolBarPopupAnimation);

        mClose = (LinearLayout) customView.findViewById(R.id.close);

        // 关闭弹窗
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });


    }

    private void initMenuView() {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes the current index, and template 1 so every row shows its icon.
        mAdapter = new ToolBarMenuAdapter(mContext, mAppMenuData,index,1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ToolBarMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Forwarded without a null check, so the item listener must be set before rows are
                // clicked.
                mOnItemClickListener.onItemClick(view,position);
            }
        });
    }

    /**
     * Changes only this field and redraws; the adapter keeps the index it was given at
     * construction.
     */
    public void setIndex(int index){
        this.index = index;
        mAdapter.notifyDataSetChanged();
    }

    public void show(View parentView, int i) {
        //这里为了实现当点击的方法相同时，点击第二次自动隐藏
        index = i;
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mAdapter.notifyDataSetChanged();
            // Scrolls so that row index is on screen when the window opens.
            mRecyclerView.scrollToPosition(index);
            showAsDropDown(mPopupWindow,parentView,0, 0);
            // Dims the Activity from fully opaque to alpha after showing.
            setBackgroundAlpha(1f,alpha, 0);
        }
    }


    /**
     * 如果小于24，还是系统自带的处理方法
     * 如果大于24，我们需要特殊处理，以显示在区域内
     * @param popupWindow
     * @param anchor
     * @param xOff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yoff){
        // On API 24 and up, the height is set to the space below the anchor's visible bottom edge.
        // Example: a 2000 px display with the anchor's visible bottom at 300 gives 1700. Below 24,
        // the window keeps its own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yoff);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha,float to, int dur) {
        // 用ValueAnimator让窗口透明度从bgAlpha渐变到to
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // The same attributes object is changed and set again on each frame, so the window's alpha
        // follows the animated value from bgAlpha to to.
        ValueAnimator anim = ValueAnimator.ofFloat(bgAlpha, to);
        anim.setDuration(dur);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.alpha = (float) valueAnimator.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        anim.start();

    }


    // 关闭弹窗
    public void close() {
        // Guarded so a call while hidden does nothing; a real dismiss still runs the alpha restore
        // and the close listener.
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

    public interface OnItemCloseListener {
        void onItemClose();
    }
}
