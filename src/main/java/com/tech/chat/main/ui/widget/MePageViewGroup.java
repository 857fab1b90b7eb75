/*
 * Grid container that places visible children three to a row in square cells, each as wide as the
 * parent width divided by the span. onMeasure measures each child to at most one cell and sets the
 * height to whole rows. onLayout then centres every child in its cell in reading order. GONE
 * children are skipped in both passes, so they leave no gap.
 */
package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class MePageViewGroup extends FrameLayout {
    public final int span = 3;

    public final int getSpan() {
        return this.span;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with a 900px width, each cell is 300px square.
        int childSize = MeasureSpec.getSize(widthMeasureSpec) / this.span;
        int count = this.getChildCount();
        int childMeareSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.AT_MOST);
        int lastVisibleChildCount = 0;

        int rowCount;
        for(rowCount = 0; rowCount < count; ++rowCount) {
            View child = this.getChildAt(rowCount);
            if (child != null && child.getVisibility() != View.GONE) {
                this.measureChild(child, childMeareSpec, childMeareSpec);
                ++lastVisibleChildCount;
            }
        }

        // The row count rounds up: 7 visible children give (6 / 3) * 300 + 300 = 900px. With no
        // visible children, -1 / 3 truncates to 0, so the height is still one cell.
        rowCount = lastVisibleChildCount - 1;
        int height = rowCount / this.span * childSize + childSize;
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childSize = this.getMeasuredWidth() / this.span;
        int visibleIndex = 0;
        int childCount = this.getChildCount();
        // Each child is laid out at its own measured height.
        int minHeight = Integer.MAX_VALUE;
        int index = 0;

        while(index < childCount) {
            View child = this.getChildAt(index);
            if (child != null && child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                minHeight = child.getMeasuredHeight();
                int columnCount = visibleIndex % this.span;
                int left = childSize * columnCount;
                int horizontalOffset = (childSize - width) / 2;
                left += horizontalOffset;
                // Example: visibleIndex 4 with 300px cells and a 200x100 child lands in column 1,
                // row 1. Its left is 300 + 50 = 350 and its top is 300 + 100 = 400.
                int rowX = visibleIndex / this.span;
                int top = childSize * rowX;
                int heightC = (childSize - minHeight) / 2;
                top += heightC;
                child.layout(left, top, left + width, top + minHeight);
                ++visibleIndex;
            }

            ++index;
        }

    }

    public MePageViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
