/*
 * A full-screen dropdown menu of TopMenu rows shown under an anchor view, with the row at index
 * checked. The constructor builds it: it inflates the dialog layout into an inner PopupWindow,
 * wires both close views to close, and fills the RecyclerView through a TopMenuAdapter with
 * template 1. Showing, dismissing and reselection all go through that inner window and adapter,
 * not through this PopupWindow itself. Row taps reach the item click listener, and any dismissal
 * calls the close listener.
 */
package com.rallanix.lib_base.view.topMenu;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;

import java.util.ArrayList;
import java.util.List;

public class TopMenuPopupWindow  extends PopupWindow {

    private Activity mActivity;
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private TopMenuAdapter mAdapter;
    private List<TopMenu> mAppMenuData = new ArrayList<>();
    /**
     * Row to check; set at construction and replaced by each show or setIndex call.
     */
    private int index = 0;
    private float alpha = 0.75f;

    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemCloseListener mOnItemCloseListener;

    private LinearLayout mClose;
    private LinearLayout mClose2;
    GridLayoutManager layoutManager;

    public TopMenuPopupWindow(Activity context, int index, List<TopMenu> mAppMenuData) {
        this.mContext = context;
        this.index = index;
        this.mAppMenuData = mAppMenuData;
        mActivity = context;
        initmPopupWindowView();
    }


    public void initmPopupWindowView() {
        // 获取自定义布局文件的视图
        View customView = View.inflate(mContext, R.layout.dialog_client_top_menu, null);
        // 创建全屏的PopupWindow实例
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        // Fully transparent, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d("PopupWindow", "关闭 ");
                // Called without a null check, so setOnItemCloseListener must run before the
                // window can be dismissed.
                mOnItemCloseListener.onItemClose();
            }
        });

        mRecyclerView = customView.findViewById(R.id.recycler_view);
        mClose2 = customView.findViewById(R.id.close2);

        mRecyclerView = customView.findViewById(R.id.recycler_view);

        mClose = customView.findViewById(R.id.close);

        // The second close view is shown only on API 24 and above; on older versions it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mClose2.setVisibility(View.VISIBLE);
        }

        mClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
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

    private void initMenuView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Template 1 places the check after each name, and index is the initial selection.
        mAdapter = new TopMenuAdapter(mContext, mAppMenuData, index, 1);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TopMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Forwarded without a null check, so setOnItemClickListener must run before any
                // row is tapped.
                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * The adapter's selection follows, so the refresh moves the checkmark to the row at index.
     */
    public void setIndex(int index) {
        this.index = index;
        mAdapter.setSelected(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Works as a toggle: if the window is already showing, this call only dismisses it, and the
     * index is stored but not applied to the adapter.
     */
    public void show(View popWindow, int index) {
        this.index = index;

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mAdapter.setSelected(index);
            mAdapter.notifyDataSetChanged();

            // Brings the checked row into view when the list is longer than the window.
            mRecyclerView.scrollToPosition(index);// 需要定位

            // Uses PopupWindow's own showAsDropDown, not the static helper below, so no height is
            // computed from the anchor.
            mPopupWindow.showAsDropDown(popWindow);// 弹出pop窗体
        }
    }

    /**
     * Static helper for any PopupWindow. On API 24 and above it sets the height to the screen
     * height minus the bottom of the anchor's visible area, so the window fills the space below
     * the anchor: a 1920-pixel screen and an anchor ending at 300 give a height of 1620. On older
     * versions the window keeps its existing height.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;//计算出可用的屏幕高度
            pw.setHeight(height);//24及以上，设置窗口高度
            pw.showAsDropDown(anchor, xOff, yOff);
        } else {
            pw.showAsDropDown(anchor, xOff, yOff);//小于24，不设置高度
        }
    }


    /**
     * 设置窗口的透明度
     *
     * @param start    起始透明度
     * @param end      结束透明度
     * @param duration 动画时长
     */
    private void setBackgroundAlpha(float start, final float end, final int duration) {
        // The attributes object is fetched once and rewritten with the animated alpha on every
        // frame.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    /**
     * Does nothing when the window is not showing, so repeated calls dismiss it only once.
     */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemCloseListener {
        void onItemClose();
    }

    public void setOnItemCloseListener(OnItemCloseListener onItemCloseListener) {
        this.mOnItemCloseListener = onItemCloseListener;
    }
}
