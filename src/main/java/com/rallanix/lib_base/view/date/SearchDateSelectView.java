/*
 * Shows a titled, tappable date field that opens a CustomDatePicker, keeps the chosen value as a
 * string and reports each pick to an OnItemClickListener. init inflates the layout, applies the
 * styled attributes and wires the click, then calls initTimeView to build the picker, so a picker
 * exists before any tap. ChooseTimeString is the one piece of shared state: setText,
 * setChooseTimeString, clear and the picker's result all write it, and every getter reads it.
 * StartTimeString and EndTimeString are read only when initTimeView builds a picker.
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

/**
 * 搜索日期选择框
 */
public class SearchDateSelectView extends LinearLayout {

    private static final java.text.SimpleDateFormat dateFormatForDay = new java.text.SimpleDateFormat("yyyy-MM-dd");
    private static final java.text.SimpleDateFormat dateFormatForMinute = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final String TAG = "CustomerEditText";

    /**
     * Empty means nothing is chosen, and the click handler then opens the picker on today's date
     * instead.
     */
    private String ChooseTimeString = "";
    /**
     * Empty start or end strings are replaced by defaults in initTimeView; both are still empty
     * when the constructors call it, so the first picker always gets the defaults.
     */
    private String StartTimeString = "";
    private String EndTimeString = "";

    private Context mContext;
    private ImageView mInputRequired;
    private TextView mInputTitle;
    private TextView mInputContent;
    private CustomDatePicker mEndTimePicker;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Every constructor runs init(), so setText, clear and the picker calls work however the view
     * is built.
     */
    public SearchDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public SearchDateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public SearchDateSelectView(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs) {
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Inflated without a parent so that the params set next decide its size: full width and
        // content height.
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_search_date_select, null);
        root.setLayoutParams(lp);
        addView(root);
        mInputRequired = (ImageView) findViewById(R.id.input_required);
        mInputTitle = (TextView) findViewById(R.id.input_title);
        mInputContent = (TextView) findViewById(R.id.input_content);
        // Every value must be read before recycle further down.
        TypedArray attrsArray = mContext.obtainStyledAttributes(attrs, R.styleable.customer);
        boolean isRequired = attrsArray.getBoolean(R.styleable.customer_mIsRequired, false);
        mInputRequired.setVisibility(isRequired ? VISIBLE : GONE);
        mInputTitle.setText(attrsArray.getString(R.styleable.customer_mTitle));
        mInputContent.setText(attrsArray.getString(R.styleable.customer_mContent));
        mInputContent.setHint(attrsArray.getString(R.styleable.customer_mHint));
        boolean isClick = attrsArray.getBoolean(R.styleable.customer_mIsClick, false);
        mInputContent.setEnabled(isClick);
        // A field that is not clickable also has its compound drawables removed.
        if (!isClick) {
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        mInputContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored through SPUtils on every tap, before the picker opens,
                // whether or not a date is then picked.
                SPUtils.put(mContext, "isChangeContent", true);

                // A non-empty current value opens the picker on that value; otherwise the picker
                // opens on today's date in yyyy-MM-dd form.
                if (ChooseTimeString != null && !ChooseTimeString.equals("")) {
                    mEndTimePicker.show(ChooseTimeString);
                } else {
                    mEndTimePicker.show(dateFormatForDay.format(new Date()));
                }
            }
        });

        attrsArray.recycle();

        // Builds mEndTimePicker, which the click listener above reads only when tapped, so
        // building it after the listener is wired is enough.
        initTimeView();
    }

    public void setText(String text) {
        // Stores the text as given, unlike setChooseTimeString, which first passes it through
        // DateUtils.DateString.
        ChooseTimeString = text;
        mInputContent.setText(text);
    }

    /**
     * getCode and getText both return the same raw stored string.
     */
    public String getCode() {
        return ChooseTimeString;
    }

    public String getText() {
        return ChooseTimeString;
    }

    /**
     * getDate and getTime both derive their result from the stored string through
     * DateUtils.formatForDay.
     */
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

    /**
     * Only stores the value; it reaches a picker when initTimeView is called again, which builds a
     * new picker with the current range.
     */
    public void setStartTimeString(String StartTimeString) {
        this.StartTimeString = StartTimeString;
    }

    public void setEndTimeString(String EndTimeString) {
        this.EndTimeString = EndTimeString;
    }

    public void setChooseTimeString(String ChooseTimeString) {
        this.ChooseTimeString = DateUtils.DateString(ChooseTimeString);
        mInputContent.setText(this.ChooseTimeString);
    }

    public void clear() {
        // After clearing, the next tap opens the picker on today's date.
        ChooseTimeString = "";
        mInputContent.setText("");
    }

    public void initTimeView() {
        java.text.SimpleDateFormat DF = dateFormatForMinute;
        DF.format(new Date());
        // The start defaults to the fixed string below, and the end defaults to now plus 50 years
        // in the same yyyy-MM-dd HH:mm pattern; a value that is already set is kept.
        if (StartTimeString.equals("")) {
            StartTimeString = "2000-01-01 00:00";
        }
        //最大日期：当前日期加50年
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 50);
        Date mDate = c.getTime();

        if (EndTimeString.equals("")) {
            EndTimeString = DF.format(mDate);
        }
        Log.d(TAG, "开始时间: " + StartTimeString);
        Log.d(TAG, "结束时间: " + EndTimeString);

        // Each call replaces the picker, and the click listener uses whichever instance was built
        // last.
        mEndTimePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time, int code) {
                        // Result code 0 sends an empty string to the listener and leaves the shown
                        // text and ChooseTimeString unchanged; any other code stores the
                        // normalized time and forwards that same string.
                        if (code == 0) {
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
                }
                , StartTimeString, EndTimeString);

        // These settings are applied after construction, so they are applied again to each rebuilt
        // picker.
        mEndTimePicker.showSpecificTime(false);
        mEndTimePicker.setIsLoop(false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onSelected(String time);
    }

}
