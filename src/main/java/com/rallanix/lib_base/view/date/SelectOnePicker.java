/*
 * Shows a bottom dialog with one SelectOneView wheel over a caller-supplied list of strings, and
 * returns the chosen entry and its index to a ResultHandler. The constructor finds the initial
 * entry, builds the dialog and binds its buttons. show then loads the list into the wheel,
 * attaches the selection listener and can move the wheel to a given entry. startHourText and
 * startHourCode hold the current choice: the constructor, setSelected and the wheel's listener
 * write them, and only the confirm button reads them and calls the handler.
 */
package com.rallanix.lib_base.view.date;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallanix.lib_base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SelectOnePicker {
    private Context context;
    private Dialog datePickerDialog;
    private TextView tv_cancle, tv_select, my_clear, my_today, my_today_after, my_month_after, my_week_after, my_year_after;
    private SelectOneView mStartHourPv;
    private ResultHandler handler;
    /**
     * Set to true by the constructor; show, setIsLoop and setSelected return early while it is
     * false.
     */
    private boolean canAccess = false;
    private String startHourText;//当前选中项文本
    private int startHourCode = 0;//当前选中项下标
    private ArrayList<String> mStartHourList = new ArrayList<>();

    private static final int MIN_HOUR = 0;//时钟最小值
    private static final int MAX_HOUR = 23;//时钟最大值
    private static final int MIN_MINUTE = 0;//分钟最小值
    private static final int MAX_MINUTE = 59;//分钟最大值
    private static final int MAX_MONTH = 12;//月份最大值

    //控制滚动单位 (默认是时分)
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;

    public enum SCROLL_TYPE {
        /**
         * 选择滚轮的单位：时，分
         */
        HOUR(0x01), MINUTE(0x02);

        SCROLL_TYPE(int value) {
            this.value = value;
        }

        public int value;
    }

    public SelectOnePicker(Context context, ResultHandler resultHandler, String startRangeTime, ArrayList<String> mStartHourList) {
        canAccess = true;
        this.context = context;
        handler = resultHandler;
        this.startHourText = startRangeTime;
        // The caller's list object itself is kept and is later handed to the wheel.
        this.mStartHourList = mStartHourList;
        // The loop does not break, so with duplicate entries the last match wins; if the text is
        // absent, startHourCode stays 0 while startHourText keeps the given string.
        for (int i = 0; i < this.mStartHourList.size(); i++) {
            if (this.mStartHourList.get(i).equals(this.startHourText)) {
                this.startHourCode = i;
            }
        }

        initDialog();
        initView();
    }

    private void initDialog() {

        if (datePickerDialog == null) {
            // Created once; the null check stops a second call from replacing the dialog.
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            // The no-title feature must be requested before setContentView, or Android throws.
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.select_one_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the bottom-anchored window to the full display width in pixels.
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        mStartHourPv = (SelectOneView) datePickerDialog.findViewById(R.id.start_hour_pv);

        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler receives the entry the wheel shows: the last onSelect, or the entry
                // setSelected moved it to, else the constructor's values.
                handler.handle(startHourText, startHourCode);
                datePickerDialog.dismiss();
            }
        });
    }

    private ArrayList<String> getHour() {
        ArrayList<String> hours = new ArrayList<>();
        // Builds 24 two-digit entries, 00 through 23; getMinute builds 60 entries the same way, 00
        // through 59.
        for (int i = MIN_HOUR; i < 24; i++) {
            hours.add(format2LenStr(i));
        }
        System.out.println("数量=" + hours.size());
        return hours;
    }

    private ArrayList<String> getMinute() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = MIN_MINUTE; i < 60; i++) {
            minutes.add(format2LenStr(i));
        }
        System.out.println("数量=" + minutes.size());
        return minutes;
    }

    private void initTimer() {
        loadComponent();
    }

    private String format2LenStr(int num) {
        // Pads single digits: 5 becomes 05, while 12 stays 12.
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * Start Initialize ArrayList
     */
    private void initArrayList() {

        if (mStartHourList == null) {
            mStartHourList = new ArrayList<String>();
        }

        // Clearing also empties the caller's list, since the constructor keeps that same object.
        mStartHourList.clear();
    }

    /**
     * The wheel starts on the current value before show() applies nowTime, so with an empty
     * nowTime confirm returns what the wheel shows.
     */
    private void loadComponent() {
        mStartHourPv.setData(mStartHourList);

        mStartHourPv.setSelected(startHourCode);
        executeScroll();
    }

    private void addListener() {
        // Keeps the stored choice in step with the user's scrolling, so confirm returns the entry
        // the wheel last landed on.
        mStartHourPv.setOnSelectListener(new SelectOneView.onSelectListener() {
            @Override
            public void onSelect(String text, int selectedIndex) {
                startHourText = text;
                startHourCode = selectedIndex;
            }
        });
    }

    private void executeAnimator(View view) {
        // Runs a 200 ms pulse that fades the view out and back while scaling it to 1.3 times and
        // back.
        ObjectAnimator
                .ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f, 1.0f),
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f)
                ).setDuration(200).start();
    }

    private void executeScroll() {
        //只有一项时不可滚动
        mStartHourPv.setCanScroll(mStartHourList.size() > 1);
    }


    /**
     * Each given type toggles its bit with XOR: starting from 3, passing HOUR leaves 2, and
     * passing HOUR again restores 3; null or no arguments reset the value to 3.
     */
    private int disScrollUnit(SCROLL_TYPE... scroll_type) {
        if (scroll_type == null || scroll_type.length == 0) {
            scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
        } else {
            for (SCROLL_TYPE scroll_unit : scroll_type) {
                scrollUnits = scrollUnits ^ scroll_unit.value;
            }
        }

        return scrollUnits;
    }

    public interface ResultHandler {
        public void handle(String time, int code);
    }


    public void show(String nowTime) {
        if (!canAccess) return;
        canAccess = true;
        // Each call reloads the list into the wheel, reapplies startHourCode and registers the
        // listener again.
        initTimer();
        addListener();
        // nowTime must not be null, because it is compared with equals; an empty string means no
        // preset.
        if (!nowTime.equals("")) {
            setSelected(nowTime);
        }
        datePickerDialog.show();
    }

    public void setIsLoop(boolean canLoop) {
        if (!canAccess) return;
        // Passed straight to the wheel, which the constructor has already bound.
        mStartHourPv.setIsLoop(canLoop);
    }


    public void setSelected(String nowTime) {
        if (!canAccess) return;
        // The wheel moves by text, but the stored choice changes only if the list contains that
        // text, and then takes its first index; a string that is not in the list leaves the
        // previous choice in place.
        mStartHourPv.setSelected(nowTime);
        if (mStartHourList.contains(nowTime)) {
            startHourText = nowTime;
            startHourCode = mStartHourList.indexOf(nowTime);
        }
        executeScroll();
    }

    private boolean isValidDate(String str, String formatStr) {
        // Strict parsing rejects out-of-range fields, so 07:75 fails for HH:mm, but parsing starts
        // at the beginning and may ignore trailing text, so 07:08xyz passes; any exception,
        // including one from null input, gives false.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.CHINA);
        boolean isValid = false;

        try {
            sdf.setLenient(false);
            sdf.parse(str);
            isValid = true;
        } catch (Exception e) {
            //如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            isValid = false;
        }
        return isValid;
    }
}
