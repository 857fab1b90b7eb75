/*
 * Recycler view whose height measure ignores the height limit from its parent; the width spec is
 * passed through unchanged.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MaxHeightRecyclerView extends RecyclerView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so the list wraps all of its content
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    /**
     * Both arguments must be non-null, so only construction from XML with attributes succeeds.
     */
    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        } else if (attributeSet == null) {
            Intrinsics.checkParameterIsNotNull(null, "attributeSet");
            throw null;
        }
    }
}
