/*
 * A frame layout wrapping one EditText set up as a chat input, with setters that pass through to
 * it. A listener given to setOnClickListener is not installed on the view. It is stored and called
 * by a GestureDetector that is fed touches in onInterceptTouchEvent, so a tap reaches the listener
 * while the EditText still gets the touch. When intercept is true, every touch is taken by this
 * layout instead and the EditText receives none.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.capture.DeviceInfo;
import app.capture.LogFile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MeetChatEditView extends FrameLayout {
    public EditText editText;
    public final GestureDetector gestureDetector;
    public View.OnClickListener clickListener;
    public boolean intercept;

    // Constructor used for Kotlin default arguments
    public MeetChatEditView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final void setEditText(EditText editText) {
        this.editText = editText;
    }

    public final boolean getIntercept() {
        return this.intercept;
    }

    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Never passes the listener to super; the only caller is the detector's single-tap
        // handler.
        this.clickListener = listener;
    }

    public final void setTextColor(int color) {
        this.editText.setTextColor(color);
    }

    public final void setHintText(String text) {
        this.editText.setHint(text);
    }

    public final void setMaxLines(int maxLines) {
        this.editText.setMaxLines(maxLines);
    }

    public final void setMaxLength(int maxLength) {
        // Replaces any filters already set with this one length limit.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        this.editText.setFilters(filters);
    }

    public final void deleteLastCharacter() {
        // Dispatches only a key-down for DEL (action 0), which removes the character before the
        // cursor or the selected text; no matching key-up is sent.
        KeyEvent event = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
        this.editText.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture away from the EditText, which gets ACTION_CANCEL for a
        // gesture already in progress. The detector is skipped here, so no click is reported
        // either.
        if (this.intercept) {
            LogFile.Companion.log("xx", "**************拦截输入法点击事件*************");
            return true;
        } else {
            // super returns false, so after the detector has seen the event it still goes on to
            // the EditText.
            this.gestureDetector.onTouchEvent(event);
            return super.onInterceptTouchEvent(event);
        }
    }

    public MeetChatEditView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MeetChatEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public MeetChatEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EditText input = new EditText(context);
        this.editText = input;
        input.setBackground(null);
        input.setHint("Type a message");
        input.setHintTextColor(Color.parseColor("#C5C5C5"));
        input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        input.setMaxLines(4);
        input.setGravity(Gravity.TOP);
        input.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);

        // -1 is MATCH_PARENT for both width and height; the only inset is the 9 dp start margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMarginStart(DeviceInfo.utils.dp2px(context, 9.0F));

        this.addView(this.editText, params);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                View.OnClickListener listener = getClickListener();
                if (listener != null) {
                    listener.onClick(MeetChatEditView.this);
                }

                // Returns false, so the tap is reported without claiming the gesture from the
                // input field.
                return false;
            }
        });
    }
}
