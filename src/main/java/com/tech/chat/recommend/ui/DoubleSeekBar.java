/*
 * Draws a two-thumb range slider and lets the user drag either thumb to pick a sub-range
 * minSelected..maxSelected of minValue..maxValue. onDraw maps the two selected values to x
 * positions over a grey rounded track, paints the span between them in the selected colour and
 * draws the thumb bitmap at each end; onMeasure fixes the height to one thumb. onTouchEvent picks
 * a thumb on press, converts each move back into a value, clamps it against the bounds and minGap,
 * reports the pair to the listener and redraws. setTouchEnabled(false, c) turns touches off and
 * runs c on each touch instead.
 */
package com.tech.chat.recommend.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nearby.chat.social.online.R;

import app.capture.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleSeekBar extends View {
    /**
     * Thumb edge length in pixels (32dp). It is both the view height and the drawn thumb size, and
     * it sets how far inside the edges the value span sits.
     */
    public final int thumbSize;
    /**
     * Track thickness in pixels (4dp), which is also the diameter of the rounded track ends.
     */
    public final int trackHeight;
    public final Paint paint;
    public final int trackColor;
    public final int selectedColor;
    public Bitmap thumbBitmap;
    /**
     * Source rectangle covering the whole thumb bitmap, so drawBitmap scales the full image into a
     * thumbSize square.
     */
    public Rect thumbBounds;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSeekBar(Context context) {
        this(context, null, 0,6,null);
    }

    /**
     * Kotlin default-arguments bridge: bit 2 of defaultsMask replaces attrs with null and bit 4
     * replaces the style with 0; the one-argument constructor passes 6, so both defaults apply.
     */
    public DoubleSeekBar(Context context, AttributeSet attrs, int defaultStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defaultStyleAttr);
    }

    public DoubleSeekBar(Context ctx, AttributeSet attributeSet, int defaultStyleAttr) {
        super(ctx, attributeSet, defaultStyleAttr);
        if (ctx == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        this.thumbSize = DeviceInfo.utils.dpToPx(ctx, 32.0f);
        this.trackHeight = DeviceInfo.utils.dpToPx(ctx, 4.0f);
        this.paint = new Paint();
        this.trackColor = Color.parseColor("#8fC0C0C0");
        this.selectedColor = Color.parseColor("#FFBF31");
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_seekbar_bn);
        Bitmap bitmap = this.thumbBitmap;
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bnbm");
        int w = bitmap.getWidth();
        Bitmap bitmap2 = this.thumbBitmap;
        Intrinsics.checkExpressionValueIsNotNull(bitmap2, "bnbm");
        int h = bitmap2.getHeight();
        this.thumbBounds = new Rect(0, 0, w, h);
        // Defaults are values 18..100, a gap of 14, a selection of 40..100 and touch enabled,
        // until setValues or setTouchEnabled replaces them.
        this.minValue = 18;
        this.maxValue = 100;
        this.minGap = 14;
        this.minSelected = 40;
        this.maxSelected = 100;
        this.enabled = true;
    }

    /**
     * Run on every touch event while touch is disabled; it is set only through setTouchEnabled,
     * which rejects null.
     */
    public Function0<Unit> disabledCallback;

    public final void setTouchEnabled(boolean enabled, Function0<Unit> c) {
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        }
        this.enabled = enabled;
        this.disabledCallback = c;
    }

    /**
     * Neither redraws nor checks its arguments: max must differ from min, because both position
     * formulas divide by max - min in int arithmetic, and callers need invalidate to show new
     * values. A null selection falls back to 40 or 100, not to min or max.
     */
    public final void setValues(int min, int max, int gap, Integer minSelect, Integer maxSelect) {
        this.minValue = min;
        this.maxValue = max;
        this.minGap = gap;
        this.minSelected = minSelect != null ? minSelect.intValue() : 40;
        this.maxSelected = maxSelect != null ? maxSelect.intValue() : 100;
    }

    public int minValue;

    public int maxValue;

    public  int minGap;

    public int minSelected;

    public int maxSelected;

    /**
     * Which thumb the current gesture moves: set on press, cleared on release, cancel or outside,
     * and at most one is true.
     */
    public  boolean draggingMin;
    public  boolean draggingMax;

    // 回调监听器
    public OnRangeChangeListener listener;

    public final OnRangeChangeListener getListen() {
        return  this.listener;
    }

    public final void setListen(OnRangeChangeListener l) {
        this.listener = l;
    }

    /**
     * Hears the selected range while a thumb is dragged.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.trackColor); // 绘制未选部分的颜色
        this.paint.setAntiAlias(true); // 设置抗锯齿，避免锯齿
        if (canvas != null) {
            // The track runs from x = 10 to width - 10, centred on y = thumbSize / 2, with
            // half-circle ends of diameter trackHeight joined by the rectangle below.
            canvas.drawArc(new RectF(10.0f, (float)this.thumbSize / 2.0f - (float)this.trackHeight / 2.0f, (float)this.trackHeight + 10.0f, (float)this.thumbSize / 2.0f + (float)this.trackHeight / 2.0f), 90.0f, 180.0f, true, this.paint); // 绘制左半圆
        }
        if (canvas != null) {
            canvas.drawRect(10.0f + (float)this.trackHeight / 2.0f, (float)this.thumbSize / 2.0f - (float)this.trackHeight / 2.0f, (float)this.getWidth() - 10.0f - (float)this.trackHeight / 2.0f, (float)this.thumbSize / 2.0f + (float)this.trackHeight / 2.0f, this.paint); // 绘制矩形部分
        }
        if (canvas != null) {
            canvas.drawArc(new RectF((float)this.getWidth() - (float)this.trackHeight - 10.0f, (float)this.thumbSize / 2.0f - (float)this.trackHeight / 2.0f, (float)this.getWidth() - 10.0f, (float)this.thumbSize / 2.0f + (float)this.trackHeight / 2.0f), 270.0f, 180.0f, true, this.paint); // 绘制右半圆
        }
        this.paint.setColor(this.selectedColor); // 绘制选中部分的颜色
        // The product and division are int arithmetic, so the offset is truncated before the float
        // is added. For example, with width 600, thumbSize 96, range 18..100 and minSelected 40:
        // 22 * 408 / 82 = 109, so left = 48 + 109 = 157.
        float left = (float)this.thumbSize / 2.0f + (this.minSelected - this.minValue) * (this.getWidth() - this.thumbSize * 2) / (this.maxValue - this.minValue); // 计算左侧选中的位置
        // Mirrors left from the right edge: maxSelected 100 gives 600 - 0 - 48 = 552. Both use the
        // width - 2*thumbSize span, so the left centre moves over thumbSize/2..width -
        // 1.5*thumbSize and the right centre over 1.5*thumbSize..width - thumbSize/2.
        float right = this.getWidth() - (this.maxValue - this.maxSelected) * (this.getWidth() - this.thumbSize * 2) / (this.maxValue - this.minValue) - (float)this.thumbSize / 2.0f; // 计算右侧选中的位置
        if (canvas != null) {
            canvas.drawRect(left, (float)this.thumbSize / 2.0f - (float)this.trackHeight / 2.0f, right, (float)this.thumbSize / 2.0f + (float)this.trackHeight / 2.0f, this.paint); // 绘制选中部分的矩形
        }
        if (canvas != null) {
            canvas.drawBitmap(this.thumbBitmap, this.thumbBounds, new RectF(left - (float)this.thumbSize / 2.0f, 0.0f, left + (float)this.thumbSize / 2.0f, (float)this.thumbSize), this.paint); // 绘制左侧滑块
        }
        if (canvas != null) {
            canvas.drawBitmap(this.thumbBitmap, this.thumbBounds, new RectF(right - (float)this.thumbSize / 2.0f, 0.0f, right + (float)this.thumbSize / 2.0f, (float)this.thumbSize), this.paint); // 绘制右侧滑块
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width that super measured but forces the height to thumbSize, the height the
        // drawing code centres the track in.
        this.setMeasuredDimension(this.getMeasuredWidth(), this.thumbSize); // 设置控件的宽度和高度
    }

    public boolean enabled;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            if (this.disabledCallback != null) {
                this.disabledCallback.invoke();
            }
            // A disabled bar returns false, so it does not take the gesture.
            return false;
        } else {
            Integer action = event != null ? event.getAction() : null;
            // Action codes are MotionEvent constants: 0 down, 2 move, 1 up, 3 cancel, 4 outside.
            if (action != null && action == 0) {
                // 手指按下时，先根据minSelected和maxSelected计算滑块位置
                float left = (float)this.thumbSize / 2.0f + (this.minSelected - this.minValue) * (this.getWidth() - this.thumbSize * 2) / (this.maxValue - this.minValue); // 计算左侧选中的位置
                float right = this.getWidth() - (this.maxValue - this.maxSelected) * (this.getWidth() - this.thumbSize * 2) / (this.maxValue - this.minValue) - (float)this.thumbSize / 2.0f;
                this.draggingMin = false;
                this.draggingMax = false; // 初始化为松开状态

                // A thumb is hit within half a thumb plus 10 px of its centre; the left thumb is
                // tested first, so where the two zones overlap a press grabs the left one.
                if (event.getX() > left - (float)this.thumbSize / 2.0f - 10.0f && event.getX() < left + (float)this.thumbSize / 2.0f + 10.0f) {
                    this.draggingMin = true; // 按下左侧滑块
                } else if (event.getX() > right - (float)this.thumbSize / 2.0f - 10.0f && event.getX() < right + (float)this.thumbSize / 2.0f + 10.0f) {
                    this.draggingMax = true; // 按下右侧滑块
                }

            } else if (action == null || action != 2) {
                // Any other action is consumed without change; up, cancel and outside fall through
                // to end the drag.
                if ((action == null || action != 1) && (action == null || action != 3) && (action == null || action != 4)) {
                    return true;
                }

                this.draggingMin = false;
                this.draggingMax = false;
            } else if (this.draggingMin) {
                // Touch x maps across the span the left thumb is drawn over. For example, x = 252
                // of 600 with thumbSize 96 over 18..100 gives 18 + 82*0.5 = 59.
                float p = (event.getX() - (float)this.thumbSize / 2.0f) / (float)(this.getWidth() - this.thumbSize * 2); // 计算点击位置的比例
                // The cast truncates toward zero. The lower clamp and the gap clamp are exclusive
                // branches, and minSelected has no upper limit other than maxSelected - minGap.
                this.minSelected = (int)((float)this.minValue + (float)(this.maxValue - this.minValue) * p); // 更新左侧选中的位置
                if (this.minSelected < this.minValue) { // 小于最小值时，取最小值
                    this.minSelected = this.minValue;
                } else if (this.minSelected > this.maxSelected - this.minGap) { // 与右侧滑块的间距不能小于minGap
                    this.minSelected = this.maxSelected - this.minGap;
                }

                DoubleSeekBar.OnRangeChangeListener listen = this.listener;
                // The listener hears every move while dragging, even when the value did not
                // change.
                if (listen != null) { // 回调函数
                    int minSel = this.minSelected;
                    int maxSel = this.maxSelected;
                    listen.onRangeChanged(minSel, maxSel);
                }

                // invalidate schedules onDraw, which recomputes both thumb positions from the new
                // values.
                this.invalidate();

            } else if (this.draggingMax) {
                // Offset by 1.5 thumbs because the right thumb's centre starts there: x = 552 of
                // 600 with thumbSize 96 gives (552 - 144) / 408 = 1, so 18 + 82 = 100.
                float p = (event.getX() - (float)this.thumbSize * 1.5f) / (float)(this.getWidth() - this.thumbSize * 2); // 计算点击位置的比例
                this.maxSelected = (int)((float)this.minValue + (float)(this.maxValue - this.minValue) * p); // 更新右侧选中的位置
                if (this.maxSelected > this.maxValue) { // 大于最大值时，取最大值
                    this.maxSelected = this.maxValue;
                } else if (this.maxSelected < this.minSelected + this.minGap) { // 与左侧滑块的间距不能小于minGap
                    this.maxSelected = this.minSelected + this.minGap;
                }

                DoubleSeekBar.OnRangeChangeListener listen = this.listener;
                if (listen != null) { // 回调函数
                    int minSel = this.minSelected;
                    int maxSel = this.maxSelected;
                    listen.onRangeChanged(minSel, maxSel);
                }

                this.invalidate();

            }
            // A move while neither thumb is held matches no branch and is still consumed here.
            return true;
        }
    }
}
