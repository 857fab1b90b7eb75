/*
 * Places every adapter item at a fixed spot on a three-column grid whose height is four thirds of
 * its width. The first item takes a two-by-two block at the top left, and the rest fill the cells
 * beside and below it; nothing scrolls. onMeasure sets the size from the width spec, and
 * onLayoutChildren rebuilds all children on each pass.
 */
package com.tech.chat.edit.ui.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class EditPhotoLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public void onLayoutChildren( RecyclerView.Recycler recycler,  RecyclerView.State state) {
        // Every current view goes to scrap first, so each pass lays out all positions from
        // scratch.
        this.detachAndScrapAttachedViews(recycler);
        int itemCount = this.getItemCount();

        for(int i = 0; i < itemCount; ++i) {
            int left;
            int top;
            int right;
            int bottom;
            View view = recycler.getViewForPosition(i);
            this.addView(view);
            switch (i) { // i就是item的position
                case 0:
                    // The last two arguments are space already used, so item 0 may take two thirds
                    // of the width and half the height, and later items a third by a quarter; at
                    // 300 by 400 that is 200 by 200 and 100 by 100.
                    this.measureChildWithMargins(view, this.getWidth() / 3, this.getHeight() / 2);// 测量item
                    left = 0; // Item左边距离起始位置
                    top = 0; // Item顶部距离起始位置
                    right = left + this.getDecoratedMeasuredWidth(view); // Item右边距离起始位置
                    bottom = top + this.getDecoratedMeasuredHeight(view); // Item底部距离起始位置
                    break;
                case 1:
                    this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                    left = this.getWidth() / 3 * 2;
                    top = 0;
                    right = left + this.getDecoratedMeasuredWidth(view);
                    bottom = top + this.getDecoratedMeasuredWidth(view);
                    break;
                case 2:
                    this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                    left = this.getWidth() / 3 * 2;
                    top = this.getHeight() / 4;
                    right = left + this.getDecoratedMeasuredWidth(view);
                    bottom = top + this.getDecoratedMeasuredWidth(view);
                    break;
                default:
                    this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                    // From position 3 on, items fill rows of three below the first two rows: with
                    // 100-pixel cells, item 3 goes to (0, 200) and item 6 to (0, 300).
                    left = this.getWidth() / 3 * (i % 3);
                    top = this.getHeight() / 4 * (i / 3 + 1);
                    right = left + this.getDecoratedMeasuredWidth(view);
                    bottom = top + this.getDecoratedMeasuredWidth(view);
            }

            this.layoutDecoratedWithMargins(view, left, top, right, bottom);
        }

        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        itemCount = scrapList.size();

        // The loop walks backwards because recycling a scrapped view removes it from this list;
        // any view not reused above is recycled here.
        for(int i = itemCount - 1; i >= 0; --i) {
            RecyclerView.ViewHolder value = scrapList.get(i);
            removeAndRecycleView(value.itemView, recycler);
        }

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The height spec is ignored, and integer division applies, so a width of 200 gives a
        // height of 264.
        int width = RecyclerView.LayoutManager.chooseSize(widthSpec, this.getPaddingLeft() + this.getPaddingRight(), 200);
        this.setMeasuredDimension(width, width / 3 * 4);
    }

}
