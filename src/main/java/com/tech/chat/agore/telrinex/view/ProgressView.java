/*
 * Draws a flat bar in two passes: draw() fills the whole view with the track colour, then paints a
 * progress-coloured block from the left edge whose width shrinks as progress rises. setProgress
 * stores the value and requests a redraw.
 */
package com.tech.chat.agore.telrinex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ProgressView extends View {
    public ProgressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        paint.setColor(Color.parseColor("#FFD167"));
    }

    public ProgressView(Context context) {
        this(context, null, 0);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Paint paint = new Paint();
    public final int progressColor = Color.parseColor("#FFD167");
    public final int trackColor = Color.parseColor("#F1F1F1");

    public float progress;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setColor(trackColor);
        if (canvas != null) {
            canvas.drawRect(0F, 0F, getWidth(), getHeight(), paint);
        }
        paint.setColor(progressColor);
        if (canvas != null) {
            // The block is width * (1 - progress) wide: at 200px and progress 0.25 it is 150px; at
            // 0 it covers everything, at 1 nothing.
            canvas.drawRect(0F, 0F, getWidth() * (1 - progress / 1f), getHeight(), paint);
        }

    }

    public final Paint getPaint() {
        return paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }


    /**
     * 0 ~ 1
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate lets callers update progress from a non-UI thread.
        postInvalidate();
    }
}
