/*
 * Reserves space above every row that starts a group and paints a header with that group's title
 * there. isGroupStart compares a row's title with the one before it. getItemOffsets uses the
 * result to push the row down by headerHeight, and onDraw fills that strip and draws the text into
 * it. The setters convert dp and sp to pixels when they are called and return this for chaining.
 */
package com.tech.chat.widget.groupheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a header above the first row of each group. groupTitles holds one title per adapter
 * position; a row whose title differs from the row before it starts a new group.
 */
public final class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public List<String> groupTitles = new ArrayList<>();
    /**
     * Held in pixels. setHeaderHeight converts from dp, and the default is 30 dp.
     */
    public float headerHeight;
    /**
     * In pixels, measured from the parent's left padding; 0 until setTextPadding is called.
     */
    public float textPadding;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint();

    public GroupHeaderItemDecoration(Context context) {
        this.context = context;
        this.headerHeight = dp(30.0f);
        this.textPaint.setTextSize(sp(16.0f));
        // Colour 0 is fully transparent, so by default only the title text shows.
        this.backgroundPaint.setColor(0);
    }

    public final GroupHeaderItemDecoration setGroupTitles(List<String> titles) {
        // The list is stored as given. Later changes to it appear the next time the RecyclerView
        // lays out and draws.
        this.groupTitles = titles;
        return this;
    }

    public final GroupHeaderItemDecoration setHeaderHeight(float height) {
        this.headerHeight = dp(height);
        return this;
    }

    public final GroupHeaderItemDecoration setTextPadding(float padding) {
        this.textPadding = dp(padding);
        return this;
    }

    public final GroupHeaderItemDecoration setTextSize(float size) {
        this.textPaint.setTextSize(sp(size));
        return this;
    }

    public final GroupHeaderItemDecoration setHeaderTextColor(int color) {
        this.textPaint.setColor(color);
        return this;
    }

    public final GroupHeaderItemDecoration setHeaderBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
        return this;
    }

    public final boolean isGroupStart(int position) {
        // Positions out of range, such as RecyclerView.NO_POSITION (-1) for views being removed,
        // never start a group. A title list shorter than the adapter therefore gets no headers
        // past its end.
        if (position < 0 || position >= this.groupTitles.size()) {
            return false;
        }
        return position == 0 || !this.groupTitles.get(position).equals(this.groupTitles.get(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupStart(parent.getChildAdapterPosition(view))) {
            outRect.top = (int) this.headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                float bottom = child.getTop();
                // The header fills the strip that getItemOffsets reserved directly above the
                // child, so it scrolls with the row.
                float top = bottom - this.headerHeight;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, this.backgroundPaint);
                Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
                // Centres the text vertically, with metrics.top negative. Example: headerHeight
                // 30, top -16 and bottom 4 give a baseline of top + (30 - 4 + 16) / 2 = top + 21.
                float baseline = top + (this.headerHeight - metrics.bottom - metrics.top) / 2;
                canvas.drawText(this.groupTitles.get(position), parent.getPaddingLeft() + this.textPadding, baseline, this.textPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.context.getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.context.getResources().getDisplayMetrics());
    }
}
