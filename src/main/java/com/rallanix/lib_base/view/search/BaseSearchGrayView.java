/*
 * Builds a gray search box by inflating view_base_search_gray into this LinearLayout and styling
 * its left icon, text field and right clear icon from the customer styleable attributes. After
 * each text change the right icon is shown only while the field is non-empty, and the text goes to
 * the registered OnItemClickListener. The keyboard search action and a tap on the right icon,
 * which empties the field, are forwarded to the same listener. Callbacks look the listener up when
 * the event fires, so setOnItemClickListener works before or after the view is built.
 */
package com.rallanix.lib_base.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class BaseSearchGrayView extends LinearLayout {
    private static final String TAG = "BaseSearchGrayView";

    private ImageView mInputLeftIcon;
    private EditText mInputContent;
    private ImageView mInputRightIcon;
    private LinearLayout mContainer;

    boolean mIsSingle = true;
    /**
     * Read from customer_mIsClick in init, with false when the attribute is absent, and replaced
     * by setClick.
     */
    Boolean mIsClick = false;

    Drawable mIcClose;

    private Context mContext;

    /**
     * Passes null attributes, so init uses every default: content shown, no left icon and not
     * clickable.
     */
    public BaseSearchGrayView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor reads attributes and builds the inner views, so the public setters work
     * however the view is built.
     */
    public BaseSearchGrayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public BaseSearchGrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the layout root's own parameters, so an explicit
        // MATCH_PARENT width and WRAP_CONTENT height are set before adding it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_base_search_gray, null);
        itemView.setLayoutParams(layoutParams);
        addView(itemView);

        mIcClose = mContext.getResources().getDrawable(R.drawable.ic_base_shanchu);
        mContainer = itemView.findViewById(R.id.container);
        mInputLeftIcon = itemView.findViewById(R.id.input_left_icon);
        mInputContent = itemView.findViewById(R.id.input_content);
        mInputRightIcon = itemView.findViewById(R.id.input_right_icon);

        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.customer);
        // A resource id of 0 means the attribute was not given; the left icon then keeps its
        // layout state, otherwise its image is set and it is made visible.
        if (mTypedArray.getResourceId(R.styleable.customer_mInputLeftIcon, 0) != 0) {
            mInputLeftIcon.setImageResource(mTypedArray.getResourceId(R.styleable.customer_mInputLeftIcon, 0));
            mInputLeftIcon.setVisibility(View.VISIBLE);
        }

        // customer_mIsContentShow defaults to true; false makes the field GONE, so it takes no
        // space in the row.
        if (mTypedArray.getBoolean(R.styleable.customer_mIsContentShow, true)) {
            mInputContent.setText(mTypedArray.getString(R.styleable.customer_mContent));
            mInputContent.setVisibility(View.VISIBLE);
        } else {
            mInputContent.setText(mTypedArray.getString(R.styleable.customer_mContent));
            mInputContent.setVisibility(View.GONE);
        }
        // 再去默认赋值
        mInputContent.setText(mTypedArray.getString(R.styleable.customer_mContent));
        mInputContent.setHint(mTypedArray.getString(R.styleable.customer_mHint));

        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "a" shows the clear icon and reports "a"; deleting back to
                // "" hides it again and reports "".
                String value = mInputContent.getText().toString();
                if ("".equals(value)) {
                    mInputRightIcon.setVisibility(View.GONE);
                } else {
                    mInputRightIcon.setVisibility(View.VISIBLE);
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChanged(value);
                }
            }
        });
        // 再去接收回车键
        mInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed and reported with the current text;
                // returning false for any other action lets the EditText apply its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSearch(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // 点击删除图标
        mInputRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing triggers afterTextChanged first, so the listener gets onItemChanged("")
                // before onItemDelete.
                mInputContent.setText("");
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelete();
                }
            }
        });

        // When the attribute is absent this is false, which disables the container and removes the
        // field's compound drawables.
        mIsClick = mTypedArray.getBoolean(R.styleable.customer_mIsClick, false);
        mContainer.setEnabled(mIsClick);
        if (!mIsClick) {
            // 设置是否可以点击
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // Every attribute read must come before this call, because the TypedArray may not be used
        // after it is recycled.
        mTypedArray.recycle();
    }

    /**
     * 设置是否可以点击样式
     */
    public void setClick(Boolean flag) {
        // Enables or disables the EditText itself; passing true leaves any compound drawables that
        // were already removed as they are.
        this.mIsClick = flag;
        mInputContent.setEnabled(mIsClick);
        if (!mIsClick) {
            // 设置是否可以点击
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setText(String text) {
        mInputContent.setText(text);
    }

    public String getText() {
        return mInputContent.getText().toString();
    }

    /**
     * May stay null; each callback site checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    /**
     * onItemChanged fires after every text edit, onItemSearch on the IME search action, and
     * onItemDelete after the clear icon empties the field.
     */
    public interface OnItemClickListener {
        void onItemChanged(String value);

        void onItemSearch(String value);

        void onItemDelete();
    }
}
