/*
 * Routes the two buttons of ReplySameSexDialog through one listener class, picking the branch by
 * the type code given at construction, with target holding the dialog. Reject runs the dialog's
 * rejectAction without dismissing; OK only dismisses. Every handled tap then reports to Sensors
 * analytics.
 */
package com.tech.chat.chat.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplySameSexClickListener implements View.OnClickListener {
    // 0: reject button, 1: ok button
    public final int type;
    public final Object target;
    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        switch (type) {
            case 0:
                // Read at tap time, so an action set after the dialog was built is used; null
                // skips it.
                Function0<Unit> action = ((ReplySameSexDialog) target).getRejectAction();
                if (action != null) {
                    action.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 1:
                ((ReplySameSexDialog) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            // Codes other than 0 and 1 throw.
            default:
                throw null;
        }
    }
    public ReplySameSexClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
