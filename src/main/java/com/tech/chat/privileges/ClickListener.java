/*
 * Handles clicks on the privileges screen's back button and renewal button, choosing the behavior
 * by the action code given to the constructor and acting on the target, which is cast to
 * MyPrivilegesActivity, so it must be that activity.
 */
package com.tech.chat.privileges;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

public final class ClickListener implements View.OnClickListener {
    // 0: go back, 1: open the subscription page
    public final int action;
    public final Object target;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((MyPrivilegesActivity) this.target).onBackPressed();
        } else if (i == 1) {
            // Opens the subscription page from the activity, then records the subscribe-button
            // click through trackInsert104.
            SubscriptionManager.instance.openSubscriptionPage((MyPrivilegesActivity) this.target, 12);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_vip_privileges_subscribebutton_click";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else {
            // Any other action code throws a NullPointerException here, so the click is never
            // passed to trackViewOnClick.
            throw null;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
