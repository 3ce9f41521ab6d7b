/*
 * Switches a page between normal, empty and error states by toggling panels inflated from the
 * state layout. Each constructor inflates that layout and looks up the error panel, the empty
 * panel and the empty-text label. initView must be called before changePageState, which
 * dereferences the parent view it stores. changePageState hides every panel and then shows the
 * parent plus the panel for the chosen state. Clicks on the error panel pass through
 * OnMultiClickListener to the registered OnItemClickListener, if one is set.
 */
package com.rallanix.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.listener.OnMultiClickListener;

/**
 * 页面加载CustomView
 */
public class PageStateView extends LinearLayout {
    private static final String TAG = "PageStateView";
    /**
     * 正常状态
     * 空页面状态
     * 错误页面状态
     **/
    public enum PageState {
        NORMAL,
        EMPTY,
        ERROR
    }

    /**
     * Parent set by initView. It is visible only in EMPTY and ERROR and hidden in NORMAL.
     */
    View mStateLayout;
    private LinearLayout mStateLayoutError,         // 页面加载错误状态布局
            mStateLayoutEmpty;        // 页面加载内容为空状态布局
    private TextView mNodata;                // 页面加载内容为空文字
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;


    public PageStateView(Context context) {
        this(context, null);
    }

    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Every constructor inflates the layout, so a view built in code works like one from XML.
        init(attrs);
    }

    public PageStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.state_layout, null);
        view.setLayoutParams(params);
        addView(view);
        mStateLayoutError = (LinearLayout) findViewById(R.id.state_layout_error);
        mStateLayoutEmpty = (LinearLayout) findViewById(R.id.state_layout_empty);
        mNodata = (TextView) findViewById(R.id.nodata);
        // Only the error panel forwards clicks. The empty panel gets no listener.
        mStateLayoutError.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no listener registered, a click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
    }


    /**
     * 初始化父布局
     */
    public void initView(View view) {
        this.mStateLayout = view;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 刷新页面状态
     */
    public void changePageState(PageState state) {

        // Hiding everything first means that moving from ERROR to EMPTY leaves only the empty
        // panel visible.
        mStateLayout.setVisibility(GONE);
        mStateLayoutError.setVisibility(GONE);
        mStateLayoutEmpty.setVisibility(GONE);

        switch (state) {
            // NORMAL leaves the parent and both panels hidden.
            case NORMAL:
                break;
            case ERROR:
                mStateLayout.setVisibility(VISIBLE);
                mStateLayoutError.setVisibility(VISIBLE);
                break;
            case EMPTY:
                mStateLayout.setVisibility(VISIBLE);
                mStateLayoutEmpty.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置空页面文字
     */
    public void setNoDataText(String text) {
        // The text stays on the empty panel's label across later state changes.
        mNodata.setText(text);
    }

    /**
     * Receives the clicked error panel view.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view);
    }
}
