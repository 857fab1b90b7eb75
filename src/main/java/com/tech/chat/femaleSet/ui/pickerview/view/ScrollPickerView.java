package com.tech.chat.femaleSet.ui.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.price.item.PriceSelectItem;
import app.price.scroll.ScrollSnapRunnable;

/**
 * Vertical wheel picker: a RecyclerView that shows the adapter's visible count of rows, snaps to
 * whole rows when a scroll settles (ScrollSnapRunnable) and marks the centre row as selected. The
 * adapter describes itself through PriceSelectItem: getLayoutId is the selected-row offset,
 * getItemHeight the visible row count and setSelected styles a row.
 */
public class ScrollPickerView extends RecyclerView {
    public int lastOffset;
    public int itemHeight;
    public final Runnable settleRunnable = new ScrollSnapRunnable(this);

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static int computeOffset(ScrollPickerView picker) {
        return picker.computeVerticalScrollOffset();
    }

    private PriceSelectItem pickerItem() {
        Adapter adapter = getAdapter();
        return adapter instanceof PriceSelectItem ? (PriceSelectItem) adapter : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        PriceSelectItem item = pickerItem();
        if (getChildCount() > 0 && item != null) {
            View child = getChildAt(0);
            if (child.getMeasuredHeight() > 0) {
                itemHeight = child.getMeasuredHeight();
            }
            setMeasuredDimension(getMeasuredWidth(), itemHeight * item.getItemHeight());
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            lastOffset = computeOffset(this);
            postDelayed(settleRunnable, 30L);
        }
        return super.onTouchEvent(e);
    }

    /** Scrolls so that data row index sits on the selected line. */
    public void setItemSelect(int index) {
        if (itemHeight > 0) {
            scrollBy(0, index * itemHeight - computeOffset(this));
        } else {
            scrollToPosition(index);
        }
        updateSelection();
    }

    private void updateSelection() {
        PriceSelectItem item = pickerItem();
        if (item == null || itemHeight <= 0) {
            return;
        }
        int selected = computeOffset(this) / itemHeight + item.getLayoutId();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            item.setSelected(child, getChildAdapterPosition(child) == selected);
        }
    }
}
