/*
 * Supplies a list footer that always reads "the end" in 12 dp text, centered inside a full-width
 * row 100 px high. The text view is created in onContentAttached, so getTextView returns null
 * until then, and onStateChanged ignores every state change, so the footer never changes.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

public final class TopicLoadMoreView extends BaseLoadingMoreFooter {
    public TextView textView;

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TopicLoadMoreView(Context context) {
        super(context);
    }

    public int getCriticalViewHeight() {
        // Kept equal to the 100 px footer height set in onContentAttached.
        return 100;
    }

    @Override
    public void onStateChanged(int state, int value) {
    }

    @Override
    public void onContentAttached(FrameLayout container) {
        this.textView = new TextView(getContext());
        TextView textView2 = this.textView;
        if (textView2 != null) {
            // The text is fixed, since no state change rewrites it.
            textView2.setText("the end");
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        }
        // Wraps the text width but fixes its height at 100 px, the same as the footer row.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, 100);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(this.textView, layoutParams);
        // -1 makes the footer span the full width of the list.
        setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
    }
}
