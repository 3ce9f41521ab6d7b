/*
 * Draws a vertical wheel of strings with the selected one in the center. onSizeChanged splits the
 * height into five rows and sizes the text. onDraw paints seven rows shifted by the shared drag
 * offset mMoveLen, shrinking and fading them away from the center. onTouchEvent adds finger
 * movement to mMoveLen, and moveSelection turns each half row of offset into a step of
 * mCurrentSelected, wrapping when looping and stopping at the ends otherwise. On release, settle
 * animates the offset back to zero and then reports the selected item to the listener; setData and
 * setSelected change the list or index without a callback.
 */
package com.rallanix.lib_base.view.date;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallanix.lib_base.R;

import java.util.ArrayList;

/**
 * 滚轮选择控件：选中项居中放大显示，上下拖动切换，松手后回弹并回调选中项
 */
public class SelectOneView extends View {
    private static final int SHOW_COUNT = 5;       // 可见行数
    private ArrayList<String> mDataList = new ArrayList<>();
    private int mCurrentSelected = 0;
    private Paint mPaint;
    /**
     * Zero until the first onSizeChanged; onDraw draws nothing while it is zero.
     */
    private float mItemHeight;
    private float mMaxTextSize, mMinTextSize;
    private int mSelectedColor, mNormalColor;
    /**
     * Y of the previous touch event, set on DOWN and again on every MOVE.
     */
    private float mLastDownY;
    private float mMoveLen = 0;                    // 当前选中项相对中心的偏移
    private boolean canScroll = true;
    private boolean isLoop = true;
    /**
     * Kept so that a new touch can cancel the bounce that is running.
     */
    private ValueAnimator mAnimator;
    private onSelectListener mSelectListener;

    public SelectOneView(Context context) {
        this(context, null);
    }

    public SelectOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedColor = context.getResources().getColor(R.color.common_blue);
        mNormalColor = context.getResources().getColor(R.color.common_gray);
    }

    public interface onSelectListener {
        void onSelect(String text, int selectedIndex);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Copies the given list, so later changes to it are not seen. The index is kept while it is
     * still inside the new list, otherwise it is reset to 0, and the offset is cleared; no
     * callback is made.
     */
    public void setData(ArrayList<String> data) {
        mDataList = new ArrayList<>(data);
        if (mCurrentSelected >= mDataList.size()) {
            mCurrentSelected = 0;
        }
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Ignores indexes outside the list. setSelected(String) relies on this, since indexOf gives -1
     * for text that is not in the list.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(mDataList.indexOf(text));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five rows share the height. Text in the center row is at most half a row tall and
        // shrinks to 70% of that toward the edges.
        mItemHeight = h / (float) SHOW_COUNT;
        mMaxTextSize = mItemHeight * 0.5f;
        mMinTextSize = mMaxTextSize * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0 || mItemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Runs i from -3 to 3: the five visible rows plus one beyond each edge, so a row sliding
        // in during a drag is already drawn.
        for (int i = -SHOW_COUNT / 2 - 1; i <= SHOW_COUNT / 2 + 1; i++) {
            int index = mCurrentSelected + i;
            if (isLoop) {
                // Wraps the index into 0..size-1 for either sign: with size 10, current 1 and i
                // -3, index -2 gives ((-2 % 10) + 10) % 10 = 8. Without looping, rows past either
                // end are left blank.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveLen;
            // 离中心越远，字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            // With height 500 (rows of 100, sizes 50 and 35), a row drawn at y 350 gets scale 1 -
            // 100/250 = 0.6, text size 35 + 15 * 0.6 = 44 and alpha 90 + 165 * 0.6 = 189.
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // The selected color goes only to the center row, and only while the offset is under
            // half a row. Past that point the row is about to hand over and is drawn in the normal
            // color.
            mPaint.setColor(i == 0 && Math.abs(mMoveLen) < mItemHeight / 2 ? mSelectedColor : mNormalColor);
            // Alpha is set after the color because setColor replaces the alpha as well; alpha runs
            // from 90 at the edges to 255 at the center.
            mPaint.setAlpha((int) (90 + 165 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent + descent moves the baseline so that the glyphs are
            // centered vertically on y instead of sitting on it.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off or nothing to show, the default View handling runs. Otherwise every
        // event is consumed by the return true below.
        if (!canScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // Stops a running bounce so the new drag starts from the current offset.
                    // ValueAnimator.cancel also runs onAnimationEnd, so at this point the offset
                    // is reset to 0 and the listener is called for the current item.
                    mAnimator.cancel();
                }
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Accumulates the distance moved since the previous event. A downward drag makes
                // the offset positive and brings earlier items toward the center.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                moveSelection();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a release, so the wheel does not stay between two rows.
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 偏移超过半行时切换选中项；不循环时在两端停住
     */
    private void moveSelection() {
        int size = mDataList.size();
        // Each half row of offset past the center steps the selection by one and takes a full row
        // off the offset. The loop lets a fast move cross several rows in one event: with rows of
        // 100, an offset of 130 selects the previous item and leaves 30.
        while (mMoveLen > mItemHeight / 2) {
            if (!isLoop && mCurrentSelected == 0) {
                // Without looping the first item cannot be passed, so the offset is held at half a
                // row and the wheel pulls no further.
                mMoveLen = Math.min(mMoveLen, mItemHeight / 2);
                return;
            }
            mCurrentSelected = (mCurrentSelected - 1 + size) % size;
            mMoveLen -= mItemHeight;
        }
        while (mMoveLen < -mItemHeight / 2) {
            // Same limit at the last item, for an upward drag.
            if (!isLoop && mCurrentSelected == size - 1) {
                mMoveLen = Math.max(mMoveLen, -mItemHeight / 2);
                return;
            }
            mCurrentSelected = (mCurrentSelected + 1) % size;
            mMoveLen += mItemHeight;
        }
    }

    /**
     * 回弹到选中项中心，结束后回调
     */
    private void settle() {
        // Animates the leftover offset, at most half a row either way, to 0 over 150 ms and
        // redraws on each frame. The listener is called only after the animation ends.
        mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMoveLen = 0;
                performSelect();
            }
        });
        mAnimator.start();
    }

    private void performSelect() {
        // Skips the callback when no listener is set or the index is outside the current list, for
        // example after setData with an empty list.
        if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected), mCurrentSelected);
        }
    }
}
