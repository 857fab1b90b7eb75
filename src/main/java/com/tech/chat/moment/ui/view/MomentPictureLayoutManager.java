/*
 * Arranges a post's photo items inside a RecyclerView in fixed positions. onMeasure takes the
 * width from the spec, with a 250dp minimum when the spec allows it. The height is one, two or
 * three thirds of that width depending on item count, or the child's own layout height for a
 * single item. onLayoutChildren scraps all attached views, re-adds every position and places it: a
 * single item at the origin at its own size, four items in a two-by-two block, and any other count
 * in rows of three. Views still left in scrap afterwards are recycled.
 */
package com.tech.chat.moment.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.capture.DeviceInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MomentPictureLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Used only to convert the 250dp minimum width into pixels.
     */
    public final Context context;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (recycler == null) {
            Intrinsics.checkParameterIsNotNull(null, "recycler");
            throw null;
        } else if (state == null) {
            Intrinsics.checkParameterIsNotNull(null, "state");
            throw null;
        } else {
            // chooseSize returns the spec size under EXACTLY; otherwise it takes the larger of the
            // padding total and 250dp, capped by the spec size under AT_MOST.
            int measureWidth = chooseSize(widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    DeviceInfo.Companion.dipToPx(this.context, 250.0f));
            int measureSize;
            // A single item takes its child's layout-params height directly.
            if (getItemCount() == 1) {
                View recyclerViewChild = recycler.getViewForPosition(0);
                Intrinsics.checkExpressionValueIsNotNull(recyclerViewChild, "recycler.getViewForPosition(0)");
                measureSize = recyclerViewChild.getLayoutParams().height;
            } else {
                int itemCount = getItemCount();
                // Height in thirds of the width: with a width of 750, 2 or 3 items give 250, 4 to
                // 6 give 500, and 7 or more give 750; an empty adapter also lands here and gets
                // 250.
                if (itemCount < 4) {
                    measureSize = measureWidth / 3;
                } else if (itemCount < 7) {
                    measureSize = measureWidth / 3 * 2;
                } else {
                    measureSize = measureWidth;
                }
            }
            setMeasuredDimension(measureWidth, measureSize);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (recycler != null && state != null) {
            // Every current view goes to scrap first, so each position can be fetched and re-added
            // from scratch.
            detachAndScrapAttachedViews(recycler);
            if (getItemCount() == 1) {
                View recyclerViewChild = recycler.getViewForPosition(0);
                Intrinsics.checkExpressionValueIsNotNull(recyclerViewChild, "recycler.getViewForPosition(0)");
                addView(recyclerViewChild);
                measureChildWithMargins(recyclerViewChild, 0, 0);
                layoutDecoratedWithMargins(recyclerViewChild,
                        0,
                        0,
                        getDecoratedMeasuredWidth(recyclerViewChild) + 0,
                        getDecoratedMeasuredHeight(recyclerViewChild) + 0);
            } else {
                int itemCount = getItemCount();
                // Four items get a two-column arrangement of their own; every other count uses
                // three columns.
                if (itemCount != 4) {
                    int itemCount2 = getItemCount();
                    for (int position = 0; position < itemCount2; position++) {
                        View recyclerViewChild = recycler.getViewForPosition(position);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerViewChild, "recycler.getViewForPosition(position)");
                        addView(recyclerViewChild);
                        int height = 0;
                        // heightUsed leaves each child about one row's height: nothing for a
                        // single row, half the height for two rows (4 to 6 items), and two thirds
                        // for three or more rows.
                        if (getItemCount() >= 4) {
                            height = getItemCount() < 7 ?  (getHeight() / 2) : ((getHeight() / 3) * 2);
                        }
                        // Two thirds of the width are passed as used space, so a child that
                        // matches its parent gets the remaining third.
                        measureChildWithMargins(recyclerViewChild, getWidth() / 3 * 2, height);
                        // Column is position % 3, row is position / 3, and there are (n - 1) / 3 +
                        // 1 rows. With 5 items in 750 by 500, position 4 lands at x = 750*1/3 =
                        // 250 and y = 500*1/2 = 250.
                        int width = (getWidth() * (position % 3)) / 3;
                        int height2 = (getHeight() * (position / 3)) / ((getItemCount() - 1) / 3 + 1);
                        layoutDecoratedWithMargins(recyclerViewChild, width, height2,
                                getDecoratedMeasuredWidth(recyclerViewChild) + width,
                                getDecoratedMeasuredHeight(recyclerViewChild) + height2);
                    }
                } else {
                    int itemCount3 = getItemCount();
                    for (int position = 0; position < itemCount3; position++) {
                        View recyclerViewChild = recycler.getViewForPosition(position);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerViewChild, "recycler.getViewForPosition(position)");
                        addView(recyclerViewChild);
                        measureChildWithMargins(recyclerViewChild, getWidth() / 3 * 2, getHeight() / 2);
                        // Columns are a third wide and rows half high: in 750 by 500, positions 0
                        // to 3 start at (0,0), (250,0), (0,250) and (250,250).
                        int width2 = (getWidth() * (position % 2)) / 3;
                        int height3 = (getHeight() * (position / 2)) / 2;
                        layoutDecoratedWithMargins(recyclerViewChild, width2, height3,
                                getDecoratedMeasuredWidth(recyclerViewChild) + width2,
                                getDecoratedMeasuredHeight(recyclerViewChild) + height3);
                    }
                }
            }
            try {
                // Iterates over a copy because removeAndRecycleView changes the scrap list; any
                // view not re-added above is recycled here.
                for (RecyclerView.ViewHolder viewHolder : new ArrayList<>(recycler.getScrapList())) {
                    removeAndRecycleView(viewHolder.itemView, recycler);
                }
            } catch (Exception e) {
                // The exception is reported to Crashlytics instead of propagating, so layout still
                // completes.
                FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Card swipe recycle children error:").append(e.getMessage()).toString(), e));
            }
        }
    }

    public MomentPictureLayoutManager(final Context context) {
        if (context != null) {
            this.context = context;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }
}
