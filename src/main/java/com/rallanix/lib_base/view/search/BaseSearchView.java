/*
 * Builds a search bar by inflating a layout into this LinearLayout and wiring its left icon, text
 * field and clear icon. init applies the XML attributes, then registers listeners. These forward
 * text changes, the keyboard search action, the clear tap and container taps to one
 * OnItemClickListener, which may be null. The clear icon is visible only while the field holds
 * text. With the mIsClick attribute the field is disabled and the whole bar acts as a button.
 */
package com.rallanix.lib_base.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;

/**
 * 搜索框：左侧图标、输入框、右侧清除图标；输入变化、搜索键、清除和点击整个框都会回调
 */
public class BaseSearchView extends LinearLayout {
    private LinearLayout mContainer;
    private ImageView mInputLeftIcon;
    private EditText mInputContent;
    private ImageView mInputRightIcon;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public BaseSearchView(Context context) {
        this(context, null);
    }

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating without a parent ignores the root's layout params, so width and height are set
        // here before the view is added.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_base_search, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(itemView);

        mContainer = itemView.findViewById(R.id.container);
        mInputLeftIcon = itemView.findViewById(R.id.input_left_icon);
        mInputContent = itemView.findViewById(R.id.input_content);
        mInputRightIcon = itemView.findViewById(R.id.input_right_icon);

        // Attributes missing from the XML give 0, null or false through the defaults used below.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.customer);
        int leftIcon = mTypedArray.getResourceId(R.styleable.customer_mInputLeftIcon, 0);
        // A resource id of 0 means no attribute was given, so the icon from the layout stays.
        if (leftIcon != 0) {
            mInputLeftIcon.setImageResource(leftIcon);
        }
        // This runs before the text watcher is added, so the initial text does not call
        // onItemChanged or change the clear icon's visibility.
        mInputContent.setText(mTypedArray.getString(R.styleable.customer_mContent));
        mInputContent.setHint(mTypedArray.getString(R.styleable.customer_mHint));
        // mIsClick 为 true 时整个框只作为按钮，输入框不接收触摸，点击回调 onContainerClick
        if (mTypedArray.getBoolean(R.styleable.customer_mIsClick, false)) {
            mInputContent.setEnabled(false);
            mInputContent.setClickable(false);
            mInputContent.setLongClickable(false);
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this point.
        mTypedArray.recycle();

        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // Runs after every edit, including the clear tap and setText calls.
                mInputRightIcon.setVisibility("".equals(value) ? View.GONE : View.VISIBLE);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChanged(value);
                }
            }
        });
        mInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSearch(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        mInputRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the text watcher first, so the listener gets onItemChanged("")
                // before onItemDelete.
                mInputContent.setText("");
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelete();
                }
            }
        });
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onContainerClick();
                }
                // 外部用 setOnClickListener 设置的点击也一并响应
                performClick();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * All four callbacks go through the single listener set by setOnItemClickListener. With none
     * set, the events are dropped.
     */
    public interface OnItemClickListener {
        void onItemSearch(String value);

        void onItemDelete();

        void onContainerClick();

        void onItemChanged(String value);
    }
}
