/*
 * A bottom dialog of five wheels picks a date and time between a start and an end bound. The
 * constructor builds the dialog only when both bounds parse and start is strictly earlier;
 * otherwise canAccess stays false and every public method returns at once. show sets the starting
 * value and calls loadComponent, which refills the wheels from a given column down. Picking on a
 * wheel updates selected and refills every column below it; confirming sends format(selected).
 */
package com.rallanix.lib_base.view.date;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallanix.lib_base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框（年 月 日 时 分），只能选起止时间之间的值。
 * 确定回调 "yyyy-MM-dd HH:mm" 和 code 1，取消回调 "" 和 code 0
 */
public class CustomDatePicker {
    /**
     * Column indexes shared by the wheels and all five-slot value arrays, in the order in which
     * each column's range depends on those above it.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    /**
     * Default ranges for a column that is not at a bound; for the day, the month's actual length
     * replaces 31.
     */
    private static final int[] LOWEST = {0, 1, 1, 0, 0};
    private static final int[] HIGHEST = {0, 12, 31, 23, 59};

    private Context context;
    private ResultHandler handler;
    private Dialog datePickerDialog;
    private SelectOneView[] wheels = new SelectOneView[5];
    private TextView tv_cancle, tv_select, hour_text, minute_text;
    /**
     * Set only after both bounds parse and are in order; the views stay null until then, which is
     * why every public method checks it.
     */
    private boolean canAccess = false;

    // 每列的值：年、月(1-12)、日、时、分
    private int[] start = new int[5];
    private int[] end = new int[5];
    private int[] selected = new int[5];
    /**
     * Maps a wheel position to a value: with minValue[MONTH] = 5, position 2 means month 7.
     */
    private int[] minValue = new int[5]; // 每列第 0 项对应的值

    public interface ResultHandler {
        void handle(String time, int code);
    }

    /**
     * startDate、endDate 格式：yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // Equal bounds also fail compare(...) < 0 and leave the picker inert.
        if (parse(startDate, "yyyy-MM-dd HH:mm", start) && parse(endDate, "yyyy-MM-dd HH:mm", end) && compare(start, end) < 0) {
            canAccess = true;
            System.arraycopy(start, 0, selected, 0, 5);
            initDialog();
            initView();
        }
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        wheels[YEAR] = (SelectOneView) datePickerDialog.findViewById(R.id.year_pv);
        wheels[MONTH] = (SelectOneView) datePickerDialog.findViewById(R.id.month_pv);
        wheels[DAY] = (SelectOneView) datePickerDialog.findViewById(R.id.day_pv);
        wheels[HOUR] = (SelectOneView) datePickerDialog.findViewById(R.id.hour_pv);
        wheels[MINUTE] = (SelectOneView) datePickerDialog.findViewById(R.id.minute_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        hour_text = (TextView) datePickerDialog.findViewById(R.id.hour_text);
        minute_text = (TextView) datePickerDialog.findViewById(R.id.minute_text);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle("", 0);
                datePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(format(selected), 1);
                datePickerDialog.dismiss();
            }
        });

        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i].setOnSelectListener(new SelectOneView.onSelectListener() {
                @Override
                public void onSelect(String text, int selectedIndex) {
                    // Example: with start 2023-05-10 08:30, end 2024-03-01 12:00 and year 2024
                    // picked, the month wheel holds 01 to 03, so position 1 gives month 2, and the
                    // day, hour and minute columns are reloaded.
                    selected[level] = minValue[level] + selectedIndex;
                    // 上一列变化后，下面各列的范围重新计算
                    loadComponent(level + 1);
                }
            });
        }
    }

    /**
     * 从 from 列开始重新装载各列数据：到达起止时间的那一列只显示范围内的值
     */
    private void loadComponent(int from) {
        for (int level = from; level < wheels.length; level++) {
            // In the same example, with year 2023 the month runs from 5 (at the start bound) to 12
            // (the end year differs).
            int min = isAtBound(start, level) ? start[level] : LOWEST[level];
            int max = isAtBound(end, level) ? end[level] : (level == DAY ? daysOfMonth(selected[YEAR], selected[MONTH]) : HIGHEST[level]);
            // Clamps the previous choice into the new range, e.g. day 31 becomes 29 when the month
            // changes to February 2024.
            selected[level] = Math.max(min, Math.min(max, selected[level]));
            minValue[level] = min;
            ArrayList<String> list = new ArrayList<>();
            for (int value = min; value <= max; value++) {
                list.add(level == YEAR ? String.valueOf(value) : format2LenStr(value));
            }
            wheels[level].setData(list);
            // The wheel takes a position, so the value is shifted back by min.
            wheels[level].setSelected(selected[level] - min);
            // A column with only one value, such as the year when both bounds share it, is locked.
            wheels[level].setCanScroll(list.size() > 1);
        }
    }

    /**
     * 前面各列的值是否都等于 bound 的值
     */
    private boolean isAtBound(int[] bound, int level) {
        // At level 0 the loop is empty, so the year column always counts as at both bounds and
        // runs from start[YEAR] to end[YEAR].
        for (int i = 0; i < level; i++) {
            if (selected[i] != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time fields; months are 0-based here, so February 2024 is set
        // as (2024, 1, 1) and gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    private String format(int[] values) {
        return values[YEAR] + "-" + format2LenStr(values[MONTH]) + "-" + format2LenStr(values[DAY])
                + " " + format2LenStr(values[HOUR]) + ":" + format2LenStr(values[MINUTE]);
    }

    private int compare(int[] a, int[] b) {
        for (int i = 0; i < 5; i++) {
            if (a[i] != b[i]) {
                // Compares column by column from the year down, so the first column that differs
                // decides.
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 严格解析 time，成功时把各列的值写入 out
     */
    private boolean parse(String time, String pattern, int[] out) {
        if (time == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects impossible dates such as 2024-02-30 instead of rolling them over.
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            out[YEAR] = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, while the arrays hold 1 to 12.
            out[MONTH] = calendar.get(Calendar.MONTH) + 1;
            out[DAY] = calendar.get(Calendar.DAY_OF_MONTH);
            out[HOUR] = calendar.get(Calendar.HOUR_OF_DAY);
            out[MINUTE] = calendar.get(Calendar.MINUTE);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * time 格式：yyyy-MM-dd HH:mm 或 yyyy-MM-dd；超出范围时取最近的边界
     */
    public void show(String time) {
        if (!canAccess) return;
        int[] value = new int[5];
        // A date-only value such as 2024-05-01 fails the first pattern and then parses with hour
        // and minute set to 0.
        if (parse(time, "yyyy-MM-dd HH:mm", value) || parse(time, "yyyy-MM-dd", value)) {
            if (compare(value, start) < 0) {
                value = start.clone();
            } else if (compare(value, end) > 0) {
                value = end.clone();
            }
            // The clamped array becomes the selection; a null or unparsable time keeps the last
            // selection, which is start on the first show.
            selected = value;
        }
        loadComponent(YEAR);
        datePickerDialog.show();
    }

    /**
     * true 显示时和分，false 只选年月日
     */
    public void showSpecificTime(boolean show) {
        if (!canAccess) return;
        int visibility = show ? View.VISIBLE : View.GONE;
        // Hiding changes only the view: the confirmed text still ends in the selected hour and
        // minute, which keep their last values.
        wheels[HOUR].setVisibility(visibility);
        wheels[MINUTE].setVisibility(visibility);
        hour_text.setVisibility(visibility);
        minute_text.setVisibility(visibility);
    }

    /**
     * 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        if (!canAccess) return;
        for (SelectOneView wheel : wheels) {
            wheel.setIsLoop(isLoop);
        }
    }
}
