/*
 * Draws the 27 index labels in equal horizontal strips down the view and turns touches into letter
 * choices. When the touched strip changes, dispatchTouchEvent maps the touch Y to a strip, stores
 * it in choose, calls the listener and shows the letter in the optional TextView. Release or
 * cancel clears choose and hides that TextView. onDraw paints the chosen label bold and in another
 * color.
 */
package com.rallanix.lib_base.view.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rallanix.lib_base.R;

/**
 * 右侧 A-Z 字母索引条：触摸到字母时回调，并在中间的 TextView 上显示该字母
 */
public class SideBar extends View {
    /**
     * The 26 letters plus "#", 27 strips in all. Touch mapping and drawing both divide the height
     * by this length.
     */
    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is touched, and onDraw then highlights none.
     */
    private int choose = -1; // 当前触摸的字母
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With height 540 and width 40, each strip is 20 high and the text size is min(14, 24) =
        // 14.
        float singleHeight = getHeight() / (float) letters.length;
        paint.setTextSize(Math.min(singleHeight * 0.7f, getWidth() * 0.6f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.common_blue : R.color.common_text));
            paint.setFakeBoldText(i == choose);
            // The baseline sits three quarters of the way down strip i, for example at 55 for i =
            // 2 with strips of 20.
            canvas.drawText(letters[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps Y to a strip by proportion: with height 540, y = 45 gives 45 / 540 * 27 = 2.25, cut
        // to index 2, "C". Points below the view give indexes past the end, which are ignored
        // below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Lifting or cancelling clears the choice wherever the finger is.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Every event is consumed here without the default dispatch, so this view's onTouchEvent
        // and touch listeners are never reached.
        invalidate();
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
