/*
 * A ConstraintLayout whose direct children act as a single-choice group. After inflation every
 * child is clickable through this view, and a tap marks only the tapped child as selected, makes
 * selected TextView children bold and the rest plain, records the tapped child's index and passes
 * it to the optional onItemSelect callback. Children added after inflation are not in items, so
 * they are not part of the group.
 */
package com.tech.chat.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackViewGroup extends ConstraintLayout implements View.OnClickListener {
    public Function1<? super Integer, Unit> onItemSelectListener;
    /**
     * -1 means nothing is chosen yet; indexOf also yields -1 for a view that is not in items.
     */
    public int selectedItem = -1;

    public ArrayList<View> items = new ArrayList<>();

    public final void setOnItemSelect(Function1<? super Integer, Unit> listener) {
        this.onItemSelectListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // For example, with three children and a tap on the second, children 0 and 2 are
        // deselected and drawn plain, child 1 turns bold, and selectedItem becomes 1.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            View child = (View) it.next();
            child.setSelected(Intrinsics.areEqual(child, view));
            TextView textView = (TextView) (!(child instanceof TextView) ? null : child);
            if (textView != null) {
                textView.setTypeface(child.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        this.selectedItem = items.indexOf(view);
        Function1<? super Integer, Unit> listener = this.onItemSelectListener;
        // With no listener set, the selection is still stored.
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.selectedItem));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setOnClickListener(this);
            this.items.add(childAt);
            // The starting typeface follows whatever selected state each child already has after
            // inflation.
            TextView textView = (TextView) (!(childAt instanceof TextView) ? null : childAt);
            if (textView != null) {
                textView.setTypeface(childAt.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    public final Function1<Integer, Unit> getOnItemSelect() {
        return (Function1<Integer, Unit>) this.onItemSelectListener;
    }

    public final int getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Only the stored index changes; the children's selected state and typefaces stay as they are.
     */
    public final void setSelectedItem(int i) {
        this.selectedItem = i;
    }

    public FeedbackViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
