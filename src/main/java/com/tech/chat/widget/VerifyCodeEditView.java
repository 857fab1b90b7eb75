/*
 * Edit text for entering codes that keeps its cursor at the end of the text and ignores rapid
 * repeat taps.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class VerifyCodeEditView extends AppCompatEditText {

    // keeps the cursor at the end of the text
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = this.getText();
        super.setSelection(text.length());
    }

    // swallows a touch-down that follows the previous one within 500 ms
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // Each touch-down resets the timer, whether it is swallowed or not. So taps at 0, 300
            // and 600 ms let only the first through. Returning true keeps the superclass from ever
            // seeing a swallowed down.
            if (now - this.lastTouchTime < 500) {
                this.lastTouchTime = now;
                return true;
            }

            this.lastTouchTime = now;
        }

        return super.onTouchEvent(event);
    }

    public long lastTouchTime;

    public VerifyCodeEditView(final Context context) {
        super(context, (AttributeSet) null, 0);

    }

    public VerifyCodeEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

    }
}
