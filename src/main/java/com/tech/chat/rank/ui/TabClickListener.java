/*
 * Routes clicks on the rank screen's tabs and icons to a RankActivity by an action code fixed at
 * construction. Actions 0 and 1 smooth-scroll the pager to that page, 2 shows or hides the info
 * panel, and 3 goes back. Page styling is left to the activity's page listener.
 */
package com.tech.chat.rank.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Stored as Object and cast to RankActivity on every click, so a target of any other type
     * fails with ClassCastException.
     */
    public final Object target;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((ViewPager) ((RankActivity) this.target)._$_findCachedViewById(R.id.viewpager)).setCurrentItem(0, true);
        } else if (i == 1) {
            ((ViewPager) ((RankActivity) this.target)._$_findCachedViewById(R.id.viewpager)).setCurrentItem(1, true);
        } else if (i == 2) {
            FrameLayout frameLayout = (FrameLayout) ((RankActivity) this.target)._$_findCachedViewById(R.id.fl_about);
            if (frameLayout.getVisibility() == View.VISIBLE) {
                FrameLayout frameLayout2 = (FrameLayout) ((RankActivity) this.target)._$_findCachedViewById(R.id.fl_about);
                frameLayout2.setVisibility(View.GONE);
            } else {
                FrameLayout frameLayout3 = (FrameLayout) ((RankActivity) this.target)._$_findCachedViewById(R.id.fl_about);
                frameLayout3.setVisibility(View.VISIBLE);
            }
        } else if (i == 3) {
            ((RankActivity) this.target).onBackPressed();
        } else {
            // Any action other than 0 to 3 throws a NullPointerException here, so that click is
            // never tracked.
            throw null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public TabClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
