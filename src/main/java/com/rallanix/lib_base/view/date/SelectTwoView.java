/*
 * The same wheel as its parent, but its callback receives only the selected index.
 */
package com.rallanix.lib_base.view.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 两级选择器使用的滚轮，回调只给出选中下标
 */
public class SelectTwoView extends SelectOneView {

    public SelectTwoView(Context context) {
        super(context);
    }

    public SelectTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onSelectListener {
        void onSelect(int mCurrentSelected);
    }

    /**
     * This is an overload, not an override, because it takes this class's own listener type. It
     * wraps that listener in the parent's listener and drops the text.
     */
    public void setOnSelectListener(final onSelectListener listener) {
        super.setOnSelectListener(new SelectOneView.onSelectListener() {
            @Override
            public void onSelect(String text, int selectedIndex) {
                listener.onSelect(selectedIndex);
            }
        });
    }
}
