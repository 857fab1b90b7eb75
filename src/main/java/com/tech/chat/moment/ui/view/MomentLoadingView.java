/*
 * Draws a circular progress indicator: a filled track disc, with a filled pie slice on top whose
 * angle follows progress out of maxProgress. onSizeChanged caches the centre and an inset oval for
 * the slice, and onDraw reads those cached values on every frame, so the geometry is only right
 * once a size has been assigned. setProgress caps the value and requests a redraw through
 * postInvalidate, which may be called off the UI thread.
 */
package com.tech.chat.moment.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MomentLoadingView extends View {
    public final int trackColor;
    public final int progressColor;
    public final Paint paint;
    public float centerX;
    public float centerY;
    public float viewHeight;
    public float viewWidth;
    public RectF arcBounds;
    /**
     * Denominator for the sweep angle; set to 100 in the constructor.
     */
    public float maxProgress;
    public float progress;

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float progress) {
        // Only the upper bound is capped: 150 becomes 100, while values below zero pass through
        // unchanged.
        this.progress = progress > this.maxProgress ? this.maxProgress : progress;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            this.paint.setColor(this.trackColor);
            // The track radius is half the width, so the disc fills the view when it is square.
            canvas.drawCircle(this.centerX, this.centerY, this.viewWidth / 2.0f, this.paint);
            this.paint.setColor(this.progressColor);
            // Starts at 270 degrees (twelve o'clock) and sweeps clockwise, with useCenter true
            // giving a pie slice: a progress of 25 out of 100 gives 25/100*360 = 90 degrees, a
            // quarter.
            canvas.drawArc(this.arcBounds, 270.0f, (this.progress / this.maxProgress) * 360, true, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.centerX = this.viewWidth / 2.0f;
        this.centerY = this.viewHeight / 2.0f;
        // The slice's oval is inset by dp_5 on every side, so a ring of track colour stays visible
        // around it.
        this.arcBounds.set(getResources().getDimension(R.dimen.dp_5), getResources().getDimension(R.dimen.dp_5), this.viewWidth - getResources().getDimension(R.dimen.dp_5), this.viewHeight - getResources().getDimension(R.dimen.dp_5));
        postInvalidate();
    }

    public MomentLoadingView(Context context) {
        // Mask 6 drops both the attributes and the style.
        this(context, null, 0, 6, null);
    }

    public MomentLoadingView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and resets only the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MomentLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        this.trackColor = Color.parseColor("#FFD9D9D9");
        this.progressColor = Color.parseColor("#FFFFFFFF");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the edges of the circle and the arc.
        this.paint = new Paint(1);
        this.arcBounds = new RectF();
        this.maxProgress = 100.0f;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.trackColor);
    }

    // Bits of mask select default values: 2 drops attributeSet, 4 resets defStyleAttr to 0.
    public MomentLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
