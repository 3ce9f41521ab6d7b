/*
 * Draws a text repeated in rotated rows over a whole container as a watermark. One shared instance
 * holds the color, the size in sp and the angle that the chained setters change. show2 copies
 * those values into a new drawable, so later setter calls affect only layers added later. The
 * drawable lays out its tiles from its current bounds on every draw, so it follows the layer's
 * size.
 */
package com.rallanix.lib_base.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Text watermark tiled over a screen. Usage:
 * Watermark.getInstance().setTextColor(c).setTextSize(14).setRotation(-30).show2(activity, parent, text)
 */
public class Watermark {

    /**
     * Created lazily by getInstance and held in a static field, so its settings carry over from
     * one screen to the next.
     */
    private static Watermark sInstance;

    private int mTextColor = Color.parseColor("#ededed");
    //字体大小，单位sp
    private float mTextSize = 14;
    //旋转角度
    private float mRotation = -30;

    private Watermark() {
    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            sInstance = new Watermark();
        }
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public Watermark setTextSize(float size) {
        mTextSize = size;
        return this;
    }

    public Watermark setRotation(float degrees) {
        mRotation = degrees;
        return this;
    }

    /**
     * Adds a full-size, non-clickable layer with the text on top of the given container, so the
     * screen's own views stay usable under it.
     */
    public void show2(Activity activity, ViewGroup parent, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = text;
        drawable.mTextColor = mTextColor;
        drawable.mRotation = mRotation;
        // Converts sp to pixels with the display's scaling, e.g. 14 sp at a scaled density of 3
        // gives 42 px.
        drawable.mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                activity.getResources().getDisplayMetrics());
        View layer = new View(activity);
        layer.setClickable(false);
        layer.setFocusable(false);
        layer.setBackground(drawable);
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            float textWidth = mPaint.measureText(mText == null ? "" : mText);
            // Tiles cover the diagonal so the rotated rows still reach every corner.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            // Spacing scales with the text size: with 42 px text, columns sit textWidth + 168 px
            // apart and rows 336 px apart.
            float stepX = textWidth + mTextSize * 4;
            float stepY = mTextSize * 8;
            canvas.save();
            // The canvas rotates about the center and the loops run ±diagonal from it; for a 1080
            // × 1920 layer the diagonal is 2202, so rows run from y = -1242 to 3162 before
            // rotation.
            canvas.rotate(mRotation, width / 2f, height / 2f);
            for (float y = height / 2f - diagonal; y < height / 2f + diagonal; y += stepY) {
                for (float x = width / 2f - diagonal; x < width / 2f + diagonal; x += stepX) {
                    canvas.drawText(mText == null ? "" : mText, x, y, mPaint);
                }
            }
            // Undoes the rotation so the canvas is handed back as it came in.
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the text pixels are painted, so the area around them stays visible.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
