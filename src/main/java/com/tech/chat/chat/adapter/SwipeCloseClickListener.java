/*
 * Closes whichever swipe row XRecyclerView's companion reports as open, passing true to closeItem,
 * and does nothing when no row is open. onClick only applies the debounce helper and auto-track
 * hook; onClickEvent does the work.
 */
package com.tech.chat.chat.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.mvpframework.view.xrecyclerview.SwipeItem;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;

public final class SwipeCloseClickListener implements ClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.clickWithDebounce(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        SwipeItem swipeItem = XRecyclerView.companion.getOpenedItem();
        if (swipeItem != null) {
            swipeItem.closeItem(true);
        }
    }
}
