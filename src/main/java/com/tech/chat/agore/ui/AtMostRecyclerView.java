package com.tech.chat.agore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drops the parent's height limit and passes the width spec unchanged, so height always follows
 * the content.
 */
public final class AtMostRecyclerView extends RecyclerView {
    @Override // androidx.recyclerview.widget.RecyclerView
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measure the height as AT_MOST the largest size a MeasureSpec can hold, so the list wraps all of its items
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    protected AtMostRecyclerView() {
        super(null);
    }

    public AtMostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
