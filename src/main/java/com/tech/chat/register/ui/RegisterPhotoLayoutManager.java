/*
 * Lays out every adapter item in one pass on a grid of three columns, with no scrolling. onMeasure
 * makes the view a square. onLayoutChildren scraps the attached views, then for each position it
 * fetches, measures and places a child at a one-third step. Any scrap left unused at the end is
 * recycled.
 */
package com.tech.chat.register.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPhotoLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        Intrinsics.checkParameterIsNotNull(recycler, "recycler");
        Intrinsics.checkParameterIsNotNull(state, "state");

        // Only the padding sets the minimum. chooseSize returns the spec size for EXACTLY, the
        // smaller of the spec size and max(200, padding) for AT_MOST, and max(200, padding) for
        // UNSPECIFIED.
        int visualWidth = this.getPaddingLeft() + this.getPaddingRight();
        int desire = 200;
        int width = RecyclerView.LayoutManager.chooseSize(widthSpec, visualWidth, desire);
        // The height is set to the chosen width and heightSpec is ignored, so the view is always
        // square.
        this.setMeasuredDimension(width, width);

    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(recycler, "recycler");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Scrapping first lets getViewForPosition reuse those views instead of inflating new ones.
        this.detachAndScrapAttachedViews(recycler);

        int itemCount = this.getItemCount();

        for (int position = 0; position < itemCount; ++position) {
            View child = recycler.getViewForPosition(position);
            Intrinsics.checkExpressionValueIsNotNull(child, "recycler.getViewForPosition(position)");
            this.addView(child);
            int thirdWidth = this.getWidth() / 3;
            int thirdHeight = this.getHeight() / 3;
            // These arguments are the width and height already used, so the child gets the
            // remaining third. For a 300px width, 200 is used and about 100 is left, less padding
            // and margins.
            this.measureChildWithMargins(child, thirdWidth * 2, thirdHeight * 2);
            // Three cells per row, each starting at a third of the width and height
            int offsetX = this.getWidth() * (position % 3) / 3;
            // For a 300x300 view, position 4 is column 1, row 1, giving offsets 100,100. Position
            // 9 gets offsetY 300, so the fourth row starts at the bottom edge. Multiplying before
            // dividing keeps the rounding to a single step.
            int offsetY = this.getHeight() * (position / 3) / 3;

            this.layoutDecoratedWithMargins(child, offsetX, offsetY, offsetX + this.getDecoratedMeasuredWidth(child), offsetY + this.getDecoratedMeasuredHeight(child));
        }

        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        Intrinsics.checkExpressionValueIsNotNull(scrapList, "recycler.scrapList");
        int length = scrapList.size();

        // Iterates backwards because removeAndRecycleView takes each view out of the scrap list
        // while it is being walked.
        for (int index = length - 1; index >= 0; --index) {
            this.removeAndRecycleView(scrapList.get(index).itemView, recycler);
        }

    }
}
