/*
 * EditText that claims move gestures from its parent, so dragging inside the text scrolls the text
 * and not an enclosing scrolling container. Every event still goes to the normal EditText
 * handling. The constructors follow the Kotlin default-argument pattern and all of them end in the
 * three-argument super call.
 */
package com.tech.chat.register.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 可滑动 EditText
 */
public final class ScrollableEditText extends EditText {
    public ScrollableEditText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor resets both attrs and defStyleAttr; mask 4 from
        // the two-argument constructor resets only defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Keep the parent from intercepting move events so the text itself can scroll
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The request is made again on every move event.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Whatever the action, super handles the event, so cursor, selection and editing behave as
        // in a plain EditText, and its result is returned unchanged.
        return super.onTouchEvent(event);
    }

    public ScrollableEditText(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public ScrollableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public ScrollableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
