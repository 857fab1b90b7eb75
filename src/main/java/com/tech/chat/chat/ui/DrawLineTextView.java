/*
 * A TextView that draws a filled bar in its current text color across its full width, centred on
 * its vertical middle and over the text. The bar's thickness comes from drawLineWidth, or from the
 * text size when drawLineWidth is left at -1.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DrawLineTextView extends TextView {
    public final Paint paint = new Paint();
    /**
     * -1 means the thickness follows the text size. Any other value is the full thickness of the
     * bar.
     */
    public float drawLineWidth = -1.0F;

    // Constructor used for Kotlin default arguments
    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument mask: bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0. The mask 6 used by the one-argument constructor therefore passes
        // (null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final float getDrawLineWidth() {
        return this.drawLineWidth;
    }

    public final Paint getLinePaint() {
        return this.paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the text first, so the bar is painted on top of it.
        super.onDraw(canvas);

        this.paint.setColor(this.getCurrentTextColor());
        float lineWidth = this.drawLineWidth;
        int divisor;
        // Without an explicit width the line thickness follows the text size
        if (lineWidth == -1.0F) {
            lineWidth = this.getTextSize();
            divisor = 18;
        } else {
            divisor = 2;
        }

        // Example: a 36 px text size with no width set gives 36/18 = 2 px, so a 4 px bar. A
        // drawLineWidth of 6 gives 3 px either side of height/2, so a 6 px bar.
        float halfThickness = lineWidth / divisor;
        if (canvas != null) {
            canvas.drawRect(0.0F, getHeight() / 2.0F - halfThickness, getWidth(), halfThickness + getHeight() / 2.0F, this.paint);
        }
    }

    public final void setDrawLineWidth(float drawLineWidth) {
        this.drawLineWidth = drawLineWidth;
    }

    public DrawLineTextView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
