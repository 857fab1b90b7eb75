/*
 * Keeps one card of a group selected, like a radio group. The constructor routes every card's
 * click to this object and marks the card at the given index, or the first card if no index
 * matches. Each click selects the clicked card, clears the rest and reports the new choice to an
 * optional listener. It then passes the click on to the analytics tracker.
 */
package subscription.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.subscription.view.SubsCardView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubsCardSelector implements View.OnClickListener {
    public final List<SubsCardView> cards;
    /**
     * Optional, and set from outside; while it is null, clicks still update the selection but
     * notify no one.
     */
    public SelectListener listener;
    public SubsCardView selectView;

    public interface SelectListener {
        void onSelect(SubsCardView card);
    }

    public SubsCardSelector(List<? extends SubsCardView> list, int selectedIndex) {
        if (list != null) {
            // The list is stored as given, not copied.
            this.cards = (List<SubsCardView>) list;
            int size = list.size();
            for (int index = 0; index < size; index++) {
                SubsCardView subsCardView = list.get(index);
                subsCardView.setOnClickListener(this);
                if (selectedIndex == index) {
                    this.selectView = list.get(index);
                }
            }
            SubsCardView subsCardView2 = this.selectView;
            // Example: index 5 with 3 cards falls back to card 0. With no cards there is nothing
            // to select, so construction fails with an uninitialized-property exception.
            if (subsCardView2 == null && list.isEmpty()) {
                Intrinsics.throwUninitializedPropertyAccessException("selectView");
                throw null;
            } else if (subsCardView2 == null) {
                this.selectView = list.get(0);
            }
            SubsCardView subsCardView3 = this.selectView;
            if (subsCardView3 != null) {
                subsCardView3.setSelect(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectView");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(list, "views");
            throw null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SubsCardView subsCardView;
        int size = this.cards.size();
        for (int i = 0; i < size; i++) {
            subsCardView = this.cards.get(i);
            // Every card's state is reset on each click by comparing it with the clicked view.
            // Clicking the card that is already selected notifies the listener again.
            boolean isClicked = Intrinsics.areEqual((Object) subsCardView, (Object) view);
            subsCardView.setSelect(isClicked);
            if (isClicked) {
                this.selectView = subsCardView;
                SelectListener selectListener = this.listener;
                if (selectListener != null) {
                    SubsCardView subsCardView2 = this.selectView;
                    if (subsCardView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectView");
                        throw null;
                    }
                    selectListener.onSelect(subsCardView2);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
