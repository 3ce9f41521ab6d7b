/*
 * Shows a full-width dialog anchored to the bottom of the screen with two wheels. The first wheel
 * lists the names of the A models. The second lists B model names: all of them, or, when linked,
 * only those whose lastId equals the id of the chosen A entry. The constructor builds the name
 * lists and the dialog, and show must then be called to bind the wheels, attach listeners and
 * apply the starting positions. aIndex and bIndex hold the current wheel positions and are shared
 * by the loading code, the wheel listeners and the confirm button, which reports both positions
 * and their models to the ResultHandler.
 */
package com.rallanix.lib_base.view.date;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelA;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectTwoPicker {
    private Context context;
    private Dialog datePickerDialog;
    private ResultHandler handler;
    private TextView tv_select,tv_cancle;
    private ArrayList<String> mStartHourList,mStartMinuteList;
    private SelectTwoView mStartHourPv,mStartMinutePv;
    /**
     * Bit flags that start with both bits set: HOUR 0x01 plus MINUTE 0x02 gives 3.
     */
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
    /**
     * Set to true by the constructor, and every public method checks it before touching the
     * wheels.
     */
    private boolean canAccess = false;
    /**
     * aIndex is a position in mSelectListA. bIndex is a position in the filtered B wheel, not in
     * mSelectListB.
     */
    private int aIndex=0, bIndex=0;

    private List<SelectModelA> mSelectListA;
    private List<SelectModelB> mSelectListB;

    /**
     * When true, the B wheel is filtered by matching each B entry's lastId against the selected A
     * entry's id.
     */
    Boolean islinked = false;

    public enum SCROLL_TYPE {
        HOUR(0x01),
        MINUTE(0x02);

        public int value;

        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * 回调借口
     *
     */
    public interface ResultHandler {
        /**
         * The confirm button in this class always passes code 1.
         */
        void handle(int aIndex,int bIndex,SelectModelA modelA,SelectModelB modelB,int code);
    }



    /**
     * initArrayList must run before initData, which fills the lists it creates. When isLinked is
     * true, initData reads listA at index a, so a must be a valid index into listA or the
     * constructor throws.
     */
    public SelectTwoPicker(Context context, ResultHandler resultHandler,int a,int b,List<SelectModelA> listA,List<SelectModelB> listB,Boolean isLinked) {
        this.canAccess = true;
        this.context = context;
        handler = resultHandler;
        this.aIndex = a;
        this.bIndex = b;
        initArrayList();
        mSelectListA = listA;
        mSelectListB = listB;
        islinked = isLinked;

        initData();
        initDialog();
        initView();
    }


    /**
     * 初始化列表数据
     *
     */
    private void initData() {
        // Both name lists are rebuilt from scratch. For example, A ids ["1","2"], B lastIds
        // ["1","2","1"], aIndex 0 and linked give a B wheel holding B entries 0 and 2. There,
        // bIndex 1 means B entry 2.
        mStartHourList.clear();
        for (SelectModelA selectModelA : mSelectListA) {
            mStartHourList.add(selectModelA.name);
        }
        mStartMinuteList.clear();
        for (SelectModelB selectModelB : mSelectListB) {
            if(islinked){
                if(mSelectListA.get(aIndex).id.equals(selectModelB.lastId)){
                    mStartMinuteList.add(selectModelB.name);
                }
            }else{
                mStartMinuteList.add(selectModelB.name);
            }
        }
        System.out.println(mStartHourList.size());
        System.out.println(mStartMinuteList.size());
    }

    /**
     * 初始化Diaog
     *
     */
    private void initDialog() {
        // The dialog is built only once, and later calls keep the existing one.
        if (datePickerDialog == null){
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_select_two_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);
            // The window width is set to the screen width in pixels so the dialog spans the whole
            // bottom edge.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = metrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    /**
     * 初始化View
     *
     */
    private void initView() {
        // These lookups depend on initDialog having already set the custom_select_two_picker
        // layout as the content view.
        mStartHourPv = (SelectTwoView) datePickerDialog.findViewById(R.id.start_hour_pv);
        mStartMinutePv = (SelectTwoView) datePickerDialog.findViewById(R.id.start_minute_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        // cancle button listener
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the handler.
                datePickerDialog.dismiss();
            }
        });
        // select button listener
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<SelectModelB> mSelectListTB = new ArrayList<>();
                for (SelectModelB selectModelB : mSelectListB) {
                    if(islinked){
                        if(mSelectListA.get(aIndex).id.equals(selectModelB.lastId)){
                            mSelectListTB.add(selectModelB);
                        }
                    }else{
                        mSelectListTB.add(selectModelB);
                    }
                }

                // bIndex is a position in the filtered B wheel, so the B list is rebuilt with the
                // same filter as initData before indexing. Otherwise a linked selection would pick
                // the wrong entry. The handler always gets code 1 here. An A entry with no B
                // entries has nothing to confirm, so the picker stays open.
                if (mSelectListTB.isEmpty()) {
                    return;
                }
                handler.handle(aIndex,bIndex,mSelectListA.get(aIndex),mSelectListTB.get(bIndex),1);
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * 初始化时间
     *
     */
    private void initTimer() {
        // Only binds the wheels, and it runs from show rather than from the constructor.
        loadComponent();
    }

    /**
     * 小于10的数字格式化：例2 -> "02"
     *
     */
    private String formatTimeUnit(int timeNum) {
        return timeNum < 10 ? "0" + String.valueOf(timeNum) : String.valueOf(timeNum);
    }

    /**
     * 初始化数据集合
     *
     */
    private void initArrayList() {
        // Each list is created on first use and emptied on every call.
        if (mStartHourList == null) mStartHourList = new ArrayList<>();
        mStartHourList.clear();
        if (mStartMinuteList == null) mStartMinuteList = new ArrayList<>();
        mStartMinuteList.clear();
    }

    /**
     * 装载时间轴
     *
     */
    private void loadComponent() {
        // The data is set before the positions so that each index refers to the new list.
        mStartHourPv.setData(mStartHourList);
        mStartMinutePv.setData(mStartMinuteList);
        mStartHourPv.setSelected(aIndex);
        mStartMinutePv.setSelected(bIndex);

        executeScroll();
    }

    /**
     * 添加时间变化监听
     *
     */
    private void addListener() {
        // The work runs only when the A position actually changes. It rebuilds the B names for the
        // new A entry, rebinds the B wheel at position 0 and rechecks whether each wheel can
        // scroll.
        mStartHourPv.setOnSelectListener(new SelectTwoView.onSelectListener() {
            @Override
            public void onSelect(int mCurrentSelected) {
                Log.d("监听","aIndex: "+aIndex);
                Log.d("监听","mCurrentSelected: "+mCurrentSelected);
                if(aIndex!=mCurrentSelected){
                    aIndex = mCurrentSelected;
                    // The B position is reset because the old index may be past the end of the
                    // new, shorter B list.
                    bIndex = 0;
                    mStartMinuteList.clear();
                    for (SelectModelB selectModelB : mSelectListB) {
                        if(islinked){
                            if(mSelectListA.get(aIndex).id.equals(selectModelB.lastId)){
                                mStartMinuteList.add(selectModelB.name);
                            }
                        }else{
                            mStartMinuteList.add(selectModelB.name);
                        }
                    }
                    mStartMinutePv.setData(mStartMinuteList);
                    mStartMinutePv.setSelected(0);
                    executeScroll();
                }
            }
        });

        mStartMinutePv.setOnSelectListener(new SelectTwoView.onSelectListener() {
            @Override
            public void onSelect(int mCurrentSelected) {
                // Only records the position; the model is looked up when the user confirms.
                bIndex= mCurrentSelected;
            }
        });
    }

    /**
     * 选中动画
     *
     */
    private void executeAnimator(View view) {
        // Over 200 ms, the view fades out and back in while growing to 1.3 times its size and
        // returning.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f)
                , PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f)
                , PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f));
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 判断是否可滚动
     *
     */
    private void executeScroll() {
        // A wheel with zero or one entry is locked, since it has nothing to scroll to.
        boolean canScrollA = mStartHourList.size() > 1;
        boolean canScrollB = mStartMinuteList.size() > 1;
        mStartHourPv.setCanScroll(canScrollA);
        mStartMinutePv.setCanScroll(canScrollB);
    }

    /**
     * 置滚动单位
     *
     */
    private int disScrollUnit(SCROLL_TYPE... units) {
        // With no arguments, both bits are set again, giving 3. Otherwise each unit's bit is
        // toggled with XOR: starting from 3, HOUR gives 3^1=2 and MINUTE then gives 2^2=0. Calling
        // again with both toggles it back to 3.
        if (units == null || units.length == 0) {
            scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
        } else {
            for (SCROLL_TYPE unit : units) {
                scrollUnits = scrollUnits ^ unit.value;
            }
        }
        return scrollUnits;
    }

    /**
     * 显示选择框
     *
     */
    public void show(int a,int b) {
        // The order matters. initData rebuilds the lists for position a, initTimer binds them to
        // the wheels, addListener attaches the change handlers, and setSelected reapplies the
        // positions and scroll locks before the dialog appears.
        if (canAccess) {
            this.canAccess = true;
            this.aIndex = a;
            this.bIndex = b;
            initData();
            initTimer();
            addListener();
            setSelected(a,b);
            datePickerDialog.show();
        }
    }

    /**
     * 显示详细时分秒时间
     *
     */
    public void showSpecificTime(boolean showSpecificTime) {
        // true restores both flags. false toggles both bits, so it clears them from 3 and sets
        // them again from 0.
        if (canAccess) {
            if (showSpecificTime) {
                disScrollUnit();
            } else {
                disScrollUnit(SCROLL_TYPE.HOUR, SCROLL_TYPE.MINUTE);
            }
        }
    }

    /**
     * 是否循环滚动
     *
     */
    public void setIsLoop(boolean isLoop) {
        // The loop setting is applied to both wheels alike.
        if (canAccess) {
            mStartHourPv.setIsLoop(isLoop);
            mStartMinutePv.setIsLoop(isLoop);
        }
    }

    /**
     * 设置选中位置
     */
    public void setSelected(int a, int b) {
        // Moves only the wheels. It neither updates aIndex and bIndex nor rebuilds the B list for
        // a new A position.
        if (canAccess) {
            mStartHourPv.setSelected(a);
            mStartMinutePv.setSelected(b);
            executeScroll();
        }
    }

    /**
     * 判断是否是有效的 formatString（yyyy-MM-dd HH:mm） 时间
     *
     */
    private boolean isValidDate(String time, String formatString) {
        // Non-lenient parsing rejects out-of-range fields such as month 13. Any exception,
        // including a ParseException or a null time, leaves the result false.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINA);
        boolean isValidTime = false;
        try {
            sdf.setLenient(false);// 设置解析日期格式是否严格解析日期
            sdf.parse(time);// 从给定字符串的开始解析文本以生成一个日期
            isValidTime = true;
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
        }
        return isValidTime;
    }
}
