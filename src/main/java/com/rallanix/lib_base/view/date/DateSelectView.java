/*
 * Shows a titled field holding a single day and lets the user pick it from a date picker limited
 * to a start and end range. init reads the styled attributes and ends with initTimeView, which
 * fills default bounds and builds the picker. A tap opens the picker at the stored value or at
 * today. The picker's result updates the stored value and text and notifies the optional
 * OnItemClickListener. setText, clear and the getters work on ChooseTimeString, with DateUtils
 * deriving the shown day and its parts.
 */
package com.rallanix.lib_base.view.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.utils.DateUtils;
import com.rallanix.lib_base.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectView extends LinearLayout {
    private Context mContext;

    private TextView mInputTitle;
    private TextView mInputContent;
    private ImageView mInputRequired;

    /**
     * setText keeps the string as given; only the display and the getters pass it through
     * DateUtils.
     */
    private String ChooseTimeString = "";
    /**
     * Picker bounds in "yyyy-MM-dd HH:mm" form; initTimeView fills any still-empty bound with a
     * fixed start or with now plus 50 years.
     */
    private String StartTimeString = "";
    private String EndTimeString = "";

    private static final String TAG = "CustomerEditText";

    private static final SimpleDateFormat dateFormatForDay = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormatForMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DateSelectView(Context context) {
        this(context, null);
    }

    /**
     * Like the other constructors, this sets mContext and builds the layout and picker.
     */
    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public DateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View linearLayout = LayoutInflater.from(mContext).inflate(R.layout.view_date_select, null);
        linearLayout.setLayoutParams(layoutParams);

        addView(linearLayout);

        mInputRequired = (ImageView) findViewById(R.id.input_required);
        mInputTitle = (TextView) findViewById(R.id.input_title);
        mInputContent = (TextView) findViewById(R.id.input_content);

        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.customer);

        boolean isRequired = mTypedArray.getBoolean(R.styleable.customer_mIsRequired, false);

        mInputRequired.setVisibility(isRequired ? VISIBLE : GONE);

        mInputTitle.setText(mTypedArray.getString(R.styleable.customer_mTitle));
        mInputContent.setText(mTypedArray.getString(R.styleable.customer_mContent));
        mInputContent.setHint(mTypedArray.getString(R.styleable.customer_mHint));

        boolean isClick = mTypedArray.getBoolean(R.styleable.customer_mIsClick, false);
        mInputContent.setEnabled(isClick);
        if (!isClick) {
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        mInputContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.put(mContext, "isChangeContent", true);
                // With no value yet the picker opens on today, formatted as "yyyy-MM-dd".
                if (ChooseTimeString == null || ChooseTimeString.equals("")) {
                    mEndTimePicker.show(dateFormatForDay.format(new Date()));
                } else {
                    mEndTimePicker.show(ChooseTimeString);
                }
            }
        });

        mTypedArray.recycle();

        initTimeView();
    }

    public void setText(String mString) {
        ChooseTimeString = mString;
        mInputContent.setText(DateUtils.formatForDay(mString));
    }

    public String getCode() {
        return ChooseTimeString;
    }

    public String getText() {
        return ChooseTimeString;
    }

    public String getDate() {
        return DateUtils.formatForDay(ChooseTimeString);
    }

    public String getTime() {
        return DateUtils.formatForDay(ChooseTimeString);
    }

    public String getYearString() {
        return DateUtils.getYearString(ChooseTimeString);
    }

    public String getMonthString() {
        return DateUtils.getMonthString(ChooseTimeString);
    }

    public String getDayString() {
        return DateUtils.getDayString(ChooseTimeString);
    }

    public void setStartTimeString(String StartTimeString) {
        // Only the field changes; the picker keeps the range it was built with until initTimeView
        // runs again.
        this.StartTimeString = StartTimeString;
    }

    public void setEndTimeString(String EndTimeString) {
        this.EndTimeString = EndTimeString;
    }

    public void clear(){
        // The listener is not called here, and the next tap opens the picker on today.
        ChooseTimeString = "";
        mInputContent.setText("");
    }

    public void initTimeView() {
        Calendar calendar = Calendar.getInstance(); // 得到建立好的日期
        Date date = calendar.getTime(); // 获取日期

        if (StartTimeString.equals("")) {
            StartTimeString = "2000-01-01 00:00";
        }

        // The end default is the current moment moved 50 years ahead, formatted to the minute.
        calendar.add(Calendar.YEAR, 50);
        date = calendar.getTime();

        if (EndTimeString.equals("")) {
            EndTimeString = dateFormatForMinute.format(date);
        }

        Log.d(TAG, "开始时间: " + StartTimeString);
        Log.d(TAG, "结束时间: " + EndTimeString);

        mEndTimePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, int propertyId) {
                // A propertyId of 0 reports an empty selection and leaves the text and stored
                // value unchanged. Any other id stores the picked time in DateUtils.DateString
                // form, shows it and reports it.
                if (propertyId == 0) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSelected("");
                    }
                } else {
                    mInputContent.setText(DateUtils.DateString(time));
                    ChooseTimeString = DateUtils.DateString(time);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSelected(ChooseTimeString);
                    }
                }
            }
        }, StartTimeString, EndTimeString);
        mEndTimePicker.showSpecificTime(false);
        mEndTimePicker.setIsLoop(false);
    }

    private CustomDatePicker mEndTimePicker;


    /**
     * item点击回调事件
     */
    public void setOnItemClickListener(OnItemClickListener value) {
        mOnItemClickListener = value;
    }

    /**
     * Each call to it is guarded against null, so without a listener the view only updates itself.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onSelected(String value);
    }


}
