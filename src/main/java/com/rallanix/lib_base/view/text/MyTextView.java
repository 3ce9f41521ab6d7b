/*
 * A labelled form row: it inflates a fixed layout with a required-mark image, a title and a
 * content text, then fills them from the customer styleable attributes. Only the content text is
 * interactive. When it is enabled, a tap stores the isChangeContent flag through SPUtils and is
 * then passed to the listener set by setOnItemClickListener. setText, getText and clear all work
 * on that content text.
 */
package com.rallanix.lib_base.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.utils.SPUtils;

/**
 * Description : 输入框
 */
public class MyTextView extends LinearLayout {
    private static final String TAG = "MyTextView";

    private Context mContext;

    private TextView mInputContent;
    private TextView mInputTitle;
    private ImageView mInputRequired;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Goes through the two-argument constructor, so the layout is built as from XML.
     */
    public MyTextView(Context context) {
        this(context, null);
    }


    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * Like the two-argument constructor, this builds the inner views through init.
     */
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Must run from a constructor after mContext is set. With null attrs, as from the one-argument
     * constructor, each boolean read falls back to false and each string to null, which hides the
     * mark, leaves the texts empty and disables the content text.
     */
    private void init(AttributeSet attrs) {
        // The layout is inflated without a parent, so its root's own layout params are not
        // applied; these give it full width and content height instead.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_text, null);
        inflate.setLayoutParams(params);
        addView(inflate);

        // These lookups search this view, so they only succeed after addView has attached the
        // inflated tree.
        mInputRequired = (ImageView) findViewById(R.id.input_required);
        mInputTitle = (TextView) findViewById(R.id.input_title);
        mInputContent = (TextView) findViewById(R.id.input_content);

        // 获取属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.customer);
        boolean isRequired = typedArray.getBoolean(R.styleable.customer_mIsRequired, false);
        mInputRequired.setVisibility(isRequired ? View.VISIBLE : View.GONE);

        mInputTitle.setText(typedArray.getString(R.styleable.customer_mTitle));
        mInputContent.setText(typedArray.getString(R.styleable.customer_mContent));
        mInputContent.setHint(typedArray.getString(R.styleable.customer_mHint));

        boolean isClickable = typedArray.getBoolean(R.styleable.customer_mIsClick, false);
        // A disabled content text does not deliver taps, so the listener below fires only when
        // mIsClick is true; without it the compound drawables are removed as well.
        mInputContent.setEnabled(isClickable);
        if(!isClickable){
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }

        // 设置点击事件
        mInputContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(mContext, "isChangeContent", true);
                // Called without a null check, so a listener must be set before the first tap.
                mOnItemClickListener.onClick(v);
            }
        } );

        // 一定要有
        typedArray.recycle();
    }

    public void setText(String name){
        mInputContent.setText(name);
    }

    public String getText(){
        // Returns an empty string, not null, after clear or when no content was set.
        return mInputContent.getText().toString();
    }

    public void clear(){
        mInputContent.setText("");
    }

    public interface OnItemClickListener {
        void onClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
