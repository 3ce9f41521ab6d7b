/*
 * Shows a titled field holding a year-month value as "yyyy-MM" and lets the user change it with a
 * two-column year and month picker. Construction reads the styled attributes. Then initTimeView
 * fills the year list and the month list, stores the current year-month when no value is held, and
 * builds the picker. indexA and indexB are shared state: setText and setDefultVuale move them to
 * the shown value, a tap opens the picker at them, and the picker result writes them back with the
 * new text.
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
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelA;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateDaySelectView extends LinearLayout {
    private Context mContext;

    private TextView mInputTitle;
    private TextView mInputContent;
    private ImageView mInputRequired;

    private SelectTwoPicker mSelectTwoPicker;

    /**
     * Read from the styled attributes before initTimeView runs; when true the starting year-month
     * is displayed, otherwise it is only stored.
     */
    private Boolean mIsDefultVuale = false;

    /**
     * Built from a year name and a month name: "年" becomes "-" and "月" is dropped, so "1905年" with
     * "03月" gives "1905-03".
     */
    private String ChooseTimeString = "";
    private String ChooseYearString = "";
    private String ChooseMonthString = "";
    private static final String TAG = "DateDaySelectView";

    private static final SimpleDateFormat dateFormatForDay = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormatForMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DateDaySelectView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor sets mContext and builds the layout, so the view works built in code as
     * well as inflated from XML.
     */
    public DateDaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public DateDaySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Must be set before initTimeView at the end of init, which reads it to decide whether to
        // show the starting value.
        mIsDefultVuale = mTypedArray.getBoolean(R.styleable.customer_mIsDefultVuale, false);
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
                // The picker opens at indexA and indexB, which follow the last value set or
                // picked.
                if (mSelectTwoPicker != null) {
                    if (ChooseTimeString == null || ChooseTimeString.equals("")) {
                        mSelectTwoPicker.show(indexA, indexB);
                    } else {
                        mSelectTwoPicker.show(indexA, indexB);
                    }
                }
            }
        });

        mTypedArray.recycle();

        // The lists it fills already exist here, because field initializers run before the
        // constructor body.
        initTimeView();
    }

    /**
     * The string is stored and shown as given, without reformatting. getCode, getText, getDate and
     * getTime read this same value. A "yyyy-MM" value also moves the picker indices to it, so the
     * picker opens on the shown year and month.
     */
    public void setText(String mString) {
        ChooseTimeString = mString;
        mInputContent.setText(mString);
        for (int i = 0; i < mSelectListA.size(); i++) {
            // Year match is by prefix, "1905年" becoming "1905-", so the value must start with a
            // four-digit year and a dash; with no match indexA keeps its old value.
            if (String.valueOf(mString).startsWith(mSelectListA.get(i).name.replace("年", "-"))) {
                indexA = i;
            }
        }
        for (int i = 0; i < mSelectListB.size(); i++) {
            // Month match starts at offset 5, just after "yyyy-", so "1905-03" matches "03" and
            // sets indexB to 2.
            if (String.valueOf(mString).startsWith(mSelectListB.get(i).name.replace("月", ""), 5)) {
                indexB = i;
            }
        }
    }

    /**
     * Replaces any value with the current year and month, shows it even when mIsDefultVuale is
     * false, and points indexA and indexB at the matching list names.
     */
    public void setDefultVuale() {
        Calendar calendar = Calendar.getInstance();
        ChooseYearString = calendar.get(Calendar.YEAR) + "年";
        // Calendar.MONTH counts from 0, so 1 is added; months below 10 get a leading zero to match
        // the names "01月" to "09月".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            ChooseMonthString = "0" + month + "月";
        } else {
            ChooseMonthString = month + "月";
        }

        ChooseTimeString = ChooseYearString.replace("年", "-") + ChooseMonthString.replace("月", "");

        mInputContent.setText(ChooseTimeString);

        for (int i = 0; i < mSelectListA.size(); i++) {
            if (ChooseYearString.equals(mSelectListA.get(i).name)) {
                indexA = i;
            }
        }
        for (int i = 0; i < mSelectListB.size(); i++) {
            if (ChooseMonthString.equals(mSelectListB.get(i).name)) {
                indexB = i;
            }
        }

    }

    public String getCode() {
        return ChooseTimeString;
    }

    public String getText() {
        return ChooseTimeString;
    }

    public String getDate() {
        return SelectDataStringUtil.formatForDay(ChooseTimeString);
    }

    public String getTime() {
        return SelectDataStringUtil.formatForHourMinute(ChooseTimeString);
    }

    public void initTimeView() {
        Calendar calendar = Calendar.getInstance(); // 得到建立好的日期

        // During construction the value is always empty here, so getText returns the current
        // year-month from the start even while nothing is shown.
        if (ChooseTimeString.equals("")){
            ChooseYearString = calendar.get(Calendar.YEAR) + "年";
            int month = calendar.get(Calendar.MONTH) + 1;
            if (month < 10) {
                ChooseMonthString = "0" + month + "月";
            } else {
                ChooseMonthString = month + "月";
            }
            ChooseTimeString = ChooseYearString.replace("年", "-")+ChooseMonthString.replace("月", "");
        }

        if (mIsDefultVuale){
            mInputContent.setText(ChooseTimeString);
        }

        Log.d(TAG, "开始时间: " + ChooseTimeString);

        mSelectListA.clear();
        mSelectListB.clear();

        // Index i is year 1900 + i, so the 400 entries run up to 2299.
        for (int i = 0; i < 100 *4; i++) {
            int yearInt = 1900 + i;
            mSelectListA.add(new SelectModelA("0","A"+i,yearInt+"年"));
            if (ChooseYearString.equals(yearInt + "年")){
                indexA = i;
            }
        }

        // Index i is month i + 1, with names zero-padded from "01月" to "12月".
        for (int i = 0; i < 12; i++) {
            int monthInt = i + 1;
            String monthString = monthInt + "";
            if (monthInt < 10) {
                monthString = "0" + monthInt;
            }

            mSelectListB.add(new SelectModelB("0","B"+i,monthString+"月"));

            if (ChooseMonthString.equals(monthString + "月")){
                indexB = i;
            }
        }

        mSelectTwoPicker = new SelectTwoPicker(mContext, new SelectTwoPicker.ResultHandler() {
            @Override
            public void handle(int indexA, int indexB, SelectModelA mSelectModelA, SelectModelB mSelectModelB, int propertyId) {
                Log.d(TAG, "handle: a = " + mSelectModelA);
                Log.d(TAG, "handle: b = " + mSelectModelB);
                Log.d(TAG, "handle: code = " + propertyId);

                // The indices are kept so the next tap reopens the picker on this choice.
                DateDaySelectView.this.indexA = indexA;
                DateDaySelectView.this.indexB = indexB;
                ChooseTimeString = mSelectListA.get(indexA).name.replace("年","-") +mSelectListB.get(indexB).name.replace("月","");
                mInputContent.setText(ChooseTimeString);
            }
        },indexA,indexB,mSelectListA,mSelectListB,false);

        mSelectTwoPicker.setIsLoop(false);
    }

    /**
     * Handed to the picker when it is built; initTimeView clears and refills them.
     */
    List<SelectModelA> mSelectListA = new ArrayList<>();
    List<SelectModelB> mSelectListB = new ArrayList<>();
    private int indexA = 0;
    private int indexB = 0;
}
