/*
 * Builds a labelled text-input row: it inflates view_edittext into itself and reads the customer
 * styleable attributes once, at construction, to set the required marker, the title, the initial
 * text, the hint and whether the field is enabled. Afterwards the field's text is read and written
 * only through setText, getText and clear. Tapping the field stores an "isChangeContent" flag
 * through SPUtils.
 */
package com.rallanix.lib_base.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.utils.SPUtils;

public class EditTextView extends LinearLayout {
    private static final String TAG = "EditTextView";
    private Context mContext;
    private ImageView mInputRequired;
    private TextView mInputTitle;
    private EditText mInputContent;
    private EditTextView.OnItemClickListener mOnItemClickListener;

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Every constructor inflates the layout, so setText, getText and clear work on a view
        // built in code too.
        init(attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root params are dropped; the MATCH_PARENT
        // width and WRAP_CONTENT height set next replace them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_edittext, null);
        view.setLayoutParams(params1);
        addView(view);
        // These lookups run on this view after addView, so each id must exist in view_edittext or
        // the field stays null and later calls fail.
        mInputRequired = (ImageView) findViewById(R.id.input_required);
        mInputTitle = (TextView) findViewById(R.id.input_title);
        mInputContent = (EditText) findViewById(R.id.input_content);
        // When attrs is null (the one-argument constructor), every read below returns its default:
        // not required, null title, content and hint, and not enabled.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.customer);
        boolean mIsRequired = a.getBoolean(R.styleable.customer_mIsRequired, false);
        mInputRequired.setVisibility(mIsRequired ? VISIBLE : GONE);
        mInputTitle.setText(a.getString(R.styleable.customer_mTitle));
        mInputContent.setText(a.getString(R.styleable.customer_mContent));
        mInputContent.setHint(a.getString(R.styleable.customer_mHint));
        boolean mIsClick = a.getBoolean(R.styleable.customer_mIsClick, false);
        // mIsClick defaults to false, so the field is disabled unless the attribute turns it on.
        mInputContent.setEnabled(mIsClick);
        mInputContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This class only writes the flag; it never reads or clears it.
                SPUtils.put(mContext, "isChangeContent", true);
            }
        });
        // Must come after the last read from a, since a recycled TypedArray may not be read again.
        a.recycle();
    }

    public void setText(String str) {
        // Null and empty input both end as an empty field, so null never reaches the EditText.
        if (str != null && !str.equals("")) {
            mInputContent.setText(str);
        } else {
            mInputContent.setText("");
        }

    }

    public String getText() {
        // Returns the field's current content, including anything the user typed, not only what
        // setText put there.
        return mInputContent.getText().toString();
    }

    public void clear() {
        mInputContent.setText("");
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onSelected(String content);
    }
}
