/*
 * Draws a horizontal row of dots centred in its bounds: page dots in total, with the dot at index
 * position in inColor and the rest in outColor. Each setter calls invalidate, so a change redraws
 * the row. A single page draws nothing.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.capture.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstructionsView extends View {

    public int page;
    public int position;

    // Constructor used for Kotlin default arguments
    public InstructionsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * total is the number of dots and current the zero-based highlighted dot. A current outside 0
     * to total-1 paints every dot in outColor.
     */
    public final void setPageAndPosition(int total, int current) {
        this.page = total;
        this.position = current;
        this.invalidate();
    }

    public final int circleSize;
    public final int circleSpacing;
    public String inColor;
    public final String outColor;
    public Paint paint;

    public final String getInColor() {
        return this.inColor;
    }

    public final void setInColor(String inColor) {
        this.inColor = inColor;
    }

    public final void setPage(int page) {
        this.page = page;
        this.invalidate();
    }

    public final void setPosition(int position) {
        this.position = position;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a page count of exactly 1 is skipped; with 0 pages the loop below draws nothing
        // anyway.
        if (this.page == 1) {
            return;
        }

        int width = this.getWidth();
        int size = this.circleSize;
        int count = this.page;
        // Center the row of dots horizontally
        float startX = (float) size / 2.0F + (float) (width - ((count - 1) * this.circleSpacing + size * count)) / 2.0F;
        int height = this.getHeight();
        // This works out to the vertical middle of the view, written as half a dot plus half the
        // leftover height.
        float centerY = (float) this.circleSize / 2.0F + (float) (height - this.circleSize) / 2.0F;

        for (int i = 0; i < count; i++) {
            if (i == this.position) {
                // Colors are parsed on every draw, so inColor must be a string Color.parseColor
                // accepts; otherwise drawing throws IllegalArgumentException.
                this.paint.setColor(Color.parseColor(this.inColor));
            } else {
                this.paint.setColor(Color.parseColor(this.outColor));
            }

            float centerX = startX + (float) ((this.circleSpacing + this.circleSize) * i);
            float radius = (float) this.circleSize / 2.0F;
            canvas.drawCircle(centerX, centerY, radius, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public InstructionsView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public InstructionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public InstructionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dot size and spacing are converted to pixels once, here, using this context's density.
        this.circleSize = DeviceInfo.utils.dp2px(context, 8.0F);
        this.circleSpacing = DeviceInfo.utils.dp2px(context, 10.0F);
        this.inColor = "#FFBF31";
        this.outColor = "#C0C0C0";

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }
}
