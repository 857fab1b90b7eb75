/*
 * Horizontal progress bar drawn as stepCount equal rounded segments with fixed spacing between
 * them. Segments up to currentStep use the accent paint and the rest use the background paint. The
 * segment width depends on both the view width and the step count, so it is recomputed when either
 * changes, and every setter invalidates so the view redraws. The defaults are five steps with the
 * first one active, and XML attributes may override both.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Stepper extends View {
    /**
     * Steps count from 1; a value of 0 draws every segment inactive.
     */
    public int currentStep;
    public final Paint activePaint;
    public final Paint inactivePaint;

    // Bits of mask mark the arguments that take their default values
    public Stepper(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public Stepper(Context context) {
        this(context, null, 0, 6, null);
    }

    public Stepper(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public Stepper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context != null) {
            // Spacing and corner radius come from dimension resources, which are already in
            // pixels.
            this.segmentSpacing = context.getResources().getDimension(R.dimen.dp_5);
            this.cornerRadius = context.getResources().getDimension(R.dimen.dp_2);
            this.rect = new RectF();
            this.activePaint = new Paint(1);
            this.inactivePaint = new Paint(1);
            this.stepCount = 5;
            this.currentStep = 1;
            this.activePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.activePaint.setStrokeCap(Paint.Cap.ROUND);
            this.activePaint.setColor(context.getResources().getColor(R.color.colorAccent));
            this.inactivePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.inactivePaint.setStrokeCap(Paint.Cap.ROUND);
            this.inactivePaint.setColor(context.getResources().getColor(R.color.seekBgColor));
            if (attributeSet != null) {
                // setStepCount can run here while the width is still 0, which gives a negative
                // segment width until onSizeChanged replaces it. For example, 5 steps with 5px
                // spacing give (0 - 20) / 5 = -4.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.tech.chat.R.styleable.Stepper, 0, 0);
                Intrinsics.checkExpressionValueIsNotNull((Object) obtainStyledAttributes, "typedArray");
                int indexCount = obtainStyledAttributes.getIndexCount();
                for (int position = 0; position < indexCount; position++) {
                    int index = obtainStyledAttributes.getIndex(position);
                    if (index == 0) {
                        setCurrentStep(obtainStyledAttributes.getInt(index, 1));
                    } else if (index == 1) {
                        setStepCount(obtainStyledAttributes.getInt(index, 5));
                    }
                }
                obtainStyledAttributes.recycle();
                // Clamping runs only when attributes were given: a negative step becomes 1, a step
                // past the count becomes the count, and 0 is left as it is.
                if (getCurrentStep() < 0) {
                    setCurrentStep(1);
                }
                if (getCurrentStep() > getStepCount()) {
                    setCurrentStep(getStepCount());
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }
    public float cornerRadius;
    public final RectF rect;
    public float segmentSpacing;
    public float segmentWidth;
    public int stepCount;

    /**
     * At the last step this does nothing, so repeated calls there have no effect.
     */
    public final void stepForward() {
        int step = this.currentStep;
        if (step != this.stepCount) {
            setCurrentStep(step + 1);
        }
    }

    /**
     * Likewise, this does nothing when already at step 1.
     */
    public final void stepBackward() {
        if (this.currentStep != 1) {
            setCurrentStep(this.currentStep - 1);
        }
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final int getStepCount() {
        return this.stepCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Segment i, counted from 1, spans from (segmentWidth + spacing) * (i - 1) to that plus
        // segmentWidth, across the full height. With a width of 56 and spacing of 5, segment 3
        // covers 122 to 178.
        int step = 1;
        int count = this.stepCount;
        if (1 <= count) {
            while (true) {
                this.rect.set((this.segmentWidth + this.segmentSpacing) * ((float) (step - 1)), 0.0f, this.segmentWidth + ((this.segmentWidth + this.segmentSpacing) * ((float) (step - 1))), (float) getHeight());
                // Segments up to and including currentStep are active, so step 2 of 5 fills two
                // segments.
                if (step <= this.currentStep) {
                    if (canvas != null) {
                        RectF rectF = this.rect;
                        float radius = this.cornerRadius;
                        canvas.drawRoundRect(rectF, radius, radius, this.activePaint);
                    }
                } else if (canvas != null) {
                    RectF rectF2 = this.rect;
                    float radius2 = this.cornerRadius;
                    canvas.drawRoundRect(rectF2, radius2, radius2, this.inactivePaint);
                }
                // The loop ends after the last segment; a stepCount below 1 skips drawing entirely
                // through the guard above.
                if (step == count) {
                    return;
                }
                step++;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Segment width is computed here and in setStepCount, from the current step count. Example: a
        // width of 300 with 5 steps and 5px spacing gives (300 - 20) / 5 = 56.
        this.segmentWidth = (width - this.segmentSpacing * (this.stepCount - 1)) / this.stepCount;
        invalidate();
    }

    /**
     * Stores the step without clamping, then invalidates so the next draw shows it.
     */
    public final void setCurrentStep(int step) {
        this.currentStep = step;
        invalidate();
    }

    /**
     * Recomputes the segment width from the current view width and the new count.
     */
    public final void setStepCount(int count) {
        this.stepCount = count;
        this.segmentWidth = (getWidth() - this.segmentSpacing * (count - 1)) / count;
        invalidate();
    }
}
