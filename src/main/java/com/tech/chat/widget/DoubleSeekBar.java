/*
 * Draws a grey track from minValue to maxValue with a coloured span and two circles between the
 * thumbs. xOf turns a value into a pixel position across the padded width and valueOf turns a
 * touch position back into a value. onTouchEvent keeps starValue no greater than endValue and
 * calls the listener after every event it receives. The setters only store the value and redraw:
 * they neither clamp it nor call the listener.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range slider with two thumbs over the positions minValue..maxValue. starValue and endValue are
 * the left and right thumbs; dragging moves the nearer thumb and reports both through
 * OnChangedListener.
 */
public class DoubleSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue;
    private int maxValue = 100;
    private int starValue;
    private int endValue = 100;
    private OnChangedListener onChanged;
    /**
     * Set only on ACTION_DOWN and kept for the rest of the gesture, so the moving thumb does not
     * switch mid-drag even if the other thumb becomes nearer.
     */
    private boolean draggingStart;

    public interface OnChangedListener {
        void onChanged(int left, int right);
    }

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getStarValue() {
        return starValue;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
        invalidate();
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setOnChanged(OnChangedListener listener) {
        this.onChanged = listener;
    }

    private float xOf(int value) {
        // The range is at least 1, so min equal to max does not divide by zero. Example: min 0,
        // max 100, width 220 px, padding 10 on each side: value 25 maps to 10 + 200 * 25 / 100 =
        // 60.
        int range = Math.max(1, maxValue - minValue);
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (value - minValue) / (float) range;
    }

    private int valueOf(float x) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        // Inverse of xOf, rounded to the nearest whole value, then clamped so touches in the
        // padding or outside the view give min or max. With the same layout, x 61 gives 0 +
        // round(51 * 100 / 200) = round(25.5) = 26.
        int value = minValue + Math.round((x - getPaddingLeft()) * (maxValue - minValue) / width);
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(y / 4f);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        paint.setColor(Color.parseColor("#FFBF31"));
        canvas.drawLine(xOf(starValue), y, xOf(endValue), y, paint);
        canvas.drawCircle(xOf(starValue), y, y / 2f, paint);
        canvas.drawCircle(xOf(endValue), y, y / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueOf(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ties go to the start thumb, so when both thumbs sit on one value the start thumb
            // moves, and from there it can only go left.
            draggingStart = Math.abs(value - starValue) <= Math.abs(value - endValue);
        }
        if (draggingStart) {
            // Each thumb is clamped against the other, so a drag can push a thumb up to the other
            // one but never past it.
            starValue = Math.min(value, endValue);
        } else {
            endValue = Math.max(value, starValue);
        }
        invalidate();
        if (onChanged != null) {
            onChanged.onChanged(starValue, endValue);
        }
        return true;
    }
}
