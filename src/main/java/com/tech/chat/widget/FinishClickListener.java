/*
 * Click listener that finishes the given activity whenever a view is clicked, and then reports
 * that click to the analytics tracking helper; it holds the activity reference for its whole
 * lifetime.
 */
package com.tech.chat.widget;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }
}
