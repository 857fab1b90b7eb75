/*
 * Draws a grid of lines, one divider thick, around each RecyclerView item. getItemOffsets reserves
 * a gap of one divider on the left, right and bottom of every item and on top of the first. onDraw
 * paints filled rectangles into those gaps with one shared Paint. Since each item owns only its
 * bottom gap, two neighbouring items share a single line between them instead of doubling it.
 */
package com.tech.chat.box.bank;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.mvpframework.base.BaseApplication;

import app.capture.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDirection extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness is the pixel value dp2px returns for 1 dp, computed once when the
     * decoration is created.
     */
    public final int dividerSize = DeviceInfo.utils.dp2px(BaseApplication.Companion.getContext(), 1.0F);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the instance initializer below sets the colour before any
     * draw.
     */
    public final Paint dividerPaint = new Paint(1);

    {
        this.dividerPaint.setColor(Color.parseColor("#404040"));
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkParameterIsNotNull(rect, "outRect");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        if (recyclerView == null) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
            throw null;
        }
        if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            throw null;
        }
        super.getItemOffsets(rect, view, recyclerView, state);
        // Only adapter position 0 gets a top gap; every other item relies on the bottom gap of the
        // item above, so a list of n items has n+1 horizontal lines.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.top = this.dividerSize;
        }
        rect.left = this.dividerSize;
        rect.right = this.dividerSize;
        rect.bottom = this.dividerSize;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (canvas == null) {
            Intrinsics.checkParameterIsNotNull(canvas, "c");
            throw null;
        }
        if (recyclerView == null) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
            throw null;
        }
        if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            throw null;
        }
        super.onDraw(canvas, recyclerView, state);
        // Only attached children are looped over, so lines are drawn for the rows currently laid
        // out.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Index 0 is the first attached child, not adapter position 0. Once the list is
            // scrolled, this top strip falls in the bottom gap of the row above, which that row's
            // bottom line already covers.
            if (i == 0) {
                Intrinsics.checkExpressionValueIsNotNull(childAt, "child");
                canvas.drawRect((float) childAt.getLeft(), (float) (childAt.getTop() - this.dividerSize), (float) childAt.getRight(), (float) childAt.getTop(), this.dividerPaint);
            }
            Intrinsics.checkExpressionValueIsNotNull(childAt, "child");
            // The side strips run from one divider above the top to one divider below the bottom,
            // so they fill the corners. With dividerSize 3 and a child at left 3, top 3, bottom
            // 50, the left strip covers x 0..3 and y 0..53.
            canvas.drawRect((float) (childAt.getLeft() - this.dividerSize), (float) (childAt.getTop() - this.dividerSize), (float) childAt.getLeft(), (float) (childAt.getBottom() + this.dividerSize), this.dividerPaint);
            canvas.drawRect((float) childAt.getRight(), (float) (childAt.getTop() - this.dividerSize), (float) (childAt.getRight() + this.dividerSize), (float) (childAt.getBottom() + this.dividerSize), this.dividerPaint);
            // The bottom strip spans only the child's width, since the side strips already fill
            // the corners.
            canvas.drawRect((float) childAt.getLeft(), (float) childAt.getBottom(), (float) childAt.getRight(), (float) (childAt.getBottom() + this.dividerSize), this.dividerPaint);
        }
    }
}
