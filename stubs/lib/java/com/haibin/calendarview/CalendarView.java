// Stand-in for CalendarView's com.haibin.calendarview.CalendarView (not served by any registry); the picking is the framework's android.widget.CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Month calendar on which the user picks a day. The "current" day is today.
 */
public class CalendarView extends FrameLayout {

    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private int mShownYear;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mShownYear = getCurYear();
        android.widget.CalendarView picker = new android.widget.CalendarView(context);
        picker.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                select(new Calendar(year, month + 1, dayOfMonth));
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reports a day the user picked, and first the new year when the pick left the year shown.
     */
    private void select(Calendar calendar) {
        if (calendar.getYear() != mShownYear) {
            mShownYear = calendar.getYear();
            if (mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShownYear);
            }
        }
        if (mSelectListener != null) {
            // isClick is always true here; in CalendarView itself a day selected by paging the
            // month, not by a tap, comes with false.
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public interface OnCalendarSelectListener {
        /**
         * A day outside the range the calendar allows was picked; the framework picker only
         * offers days within its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
