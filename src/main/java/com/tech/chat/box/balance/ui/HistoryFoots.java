package com.tech.chat.box.balance.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

/**
 * A footer for the loading-more list that adds a centered, empty TextView to its container once
 * content is attached. It clears that text when the state value is 2 or 0 and leaves it unchanged
 * for any other state.
 */
public final class HistoryFoots extends BaseLoadingMoreFooter {

    /**
     * This field stays null until onContentAttached runs, and every use of it checks for null.
     */
    public TextView textView;

    public HistoryFoots(Context c) {
        super(c);
    }

    @Override
    public void onContentAttached(final FrameLayout container) {

        textView = new TextView(getContext());
        TextView view = textView;
        if (view != null) {
            view.setText("");
        }
        // FrameLayout params are in pixels, so the footer text is 50 px tall.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                50
        );

        param.gravity = Gravity.CENTER;
        container.addView(textView, param);
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onStateChanged(int max, int page) {
        // Only the second argument is checked, and states 2 and 0 both set the same empty text.
        if (page == 2) {
            TextView view = textView;
            if (view != null) {
                view.setText("");
            }
        }

        if (page == 0) {
            TextView view = textView;
            if (view != null) {
                view.setText("");
            }
        }
    }
}
