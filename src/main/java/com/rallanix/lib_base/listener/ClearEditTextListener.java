/*
 * Empties an EditText when a touch ends over its right-hand compound drawable, then tells an
 * optional OnClearListener. The drawable is read again on every event, so the clear area follows
 * whichever icon is set at that moment. The listener never consumes the touch, so the EditText
 * still handles focus and the cursor.
 */
package com.rallanix.lib_base.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditTextListener implements View.OnTouchListener {
    private EditText mEditText;
    private OnClearListener mOnClearListener;

    public ClearEditTextListener(EditText editText) {
        this.mEditText = editText;
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.mOnClearListener = onClearListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of the left, top, right, bottom array is the right drawable; with no icon there
        // is nothing to tap.
        final Drawable drawable = mEditText.getCompoundDrawables()[2];
        if (drawable == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        // The hit test uses view-local x: with width 300, right padding 10 and a 24 px icon,
        // releases past x = 266 clear the text.
        if(event.getX() > mEditText.getWidth() - mEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
            mEditText.setText("");//点击了有效区域情况下清空text内容
            if (mOnClearListener != null) {
                mOnClearListener.onClear();
            }
        }
        return false;
    }

    public interface OnClearListener {
        void onClear();
    }
}
