package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

/**
 * Load-more footer with an empty, centred text view. It ignores state changes, so the text never
 * changes here.
 */
public final class MessageLoadMoreView extends BaseLoadingMoreFooter {
    public TextView textView;

    @Override
    public void onStateChanged(int from, int to) {
    }

    public int getCriticalViewHeight() {
        // 300 is raw pixels, not dp. It matches the 300px content height set in onContentAttached.
        return 300;
    }

    @Override
    public void onContentAttached(FrameLayout container) {
        this.textView = new TextView(this.getContext());
        TextView view = this.textView;
        if (view != null) {
            view.setText("");
        }

        // The text view wraps its width, is 300px tall, and the gravity centres it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, 300);
        params.gravity = Gravity.CENTER;
        container.addView(this.textView, params);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    public MessageLoadMoreView(Context c) {
        super(c);
    }
}
