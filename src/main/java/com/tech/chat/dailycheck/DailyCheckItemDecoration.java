/*
 * Gives every daily-check grid cell a top gap of four spacing units and a right gap of one.
 */
package com.tech.chat.dailycheck;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DailyCheckItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkParameterIsNotNull(null, "outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        } else if (state != null) {
            super.getItemOffsets(rect, view, recyclerView, state);
            // With DailyCheckActivity's 1 dp spacing, each cell gets 4 dp above it and 1 dp to its
            // right. Left and bottom keep whatever the base call set.
            rect.top = this.spacing * 4;
            rect.right = this.spacing;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "state");
            throw null;
        }
    }

    public DailyCheckItemDecoration(int i) {
        this.spacing = i;
    }
}
