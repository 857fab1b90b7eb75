/*
 * RecyclerView for the compose photos that closes the emoji panel and the soft keyboard of the
 * owning MomentSendActivity whenever a touch starts on it. The listener set through setListen is
 * what makes this work, since onInterceptTouchEvent casts it to reach the activity. The touch
 * event itself still goes through the normal RecyclerView handling. The shorter constructors
 * supply defaults through a bit mask.
 */
package com.tech.chat.momentsend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.momentsend.MomentSendActivity;

import app.chat.listener.ChatUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoRecyclerView extends RecyclerView {
    public PhotoRecyclerView.TouchListener listener;

    public final PhotoRecyclerView.TouchListener getListen() {
        return this.listener;
    }

    public final void setListen(PhotoRecyclerView.TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // a touch down hides the emoji panel and the keyboard
        if (e != null && e.getAction() == MotionEvent.ACTION_DOWN && this.listener != null) {
            // The cast assumes the listener is a MomentSendActivity.ActivityListener, whose
            // activity field gives access to the emoji panel and the keyboard.
            PhotoRecyclerView.TouchListener touchListener = this.listener;
            MomentSendActivity.hideEmojiLayout(((MomentSendActivity.ActivityListener) touchListener).activity);
            ((MomentSendActivity.ActivityListener) touchListener).activity.hideKeyboard();
        }

        // The result always comes from the superclass, so hiding the panel does not change whether
        // the touch is intercepted or scrolls.
        return super.onInterceptTouchEvent(e);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // mask bits 2 and 4 fall back to no attributes and no default style
    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and replaces defStyle with 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public PhotoRecyclerView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyle becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * An interface with no methods; only the cast in onInterceptTouchEvent gives it meaning.
     */
    public interface TouchListener {
    }
}
