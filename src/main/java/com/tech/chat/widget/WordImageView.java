package com.tech.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image control that shows its word (its content description) under its picture while it is a control (it has a
 * click listener). A control whose visibility or listener the code sets takes its word this way, as a label beside it
 * would stay when the code hides the control or takes its listener away.
 */
public class WordImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF1F2933);
        // the picture keeps to the space above the word
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + (int) Math.ceil(paint.descent() - paint.ascent()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null && hasOnClickListeners()) {
            canvas.drawText(word.toString(), getWidth() / 2f, getHeight() - paint.descent(), paint);
        }
    }
}
