/*
 * EditText that drops its focus when the back key is released, before the input method sees the
 * key.
 */
package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextEditTextView extends EditText {
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result;
        // Only the release of the back key is handled here; the press and every other key go
        // straight to the EditText default. Returning false leaves the event unconsumed, so the
        // input method still receives it. The super call's result is discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.clearFocus();
            super.onKeyPreIme(keyCode, event);
            result = false;
        } else {
            result = super.onKeyPreIme(keyCode, event);
        }

        return result;
    }

    public TextEditTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public TextEditTextView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TextEditTextView(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public TextEditTextView(Context context) {
        this(context, null, 0, 6, null);
    }
}
