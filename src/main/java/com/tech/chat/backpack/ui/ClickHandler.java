/*
 * Dispatches a click by its integer action code to a target object; codes 0 and 1 both dismiss the
 * target as a MessageCardInfoDialog, and the click is then reported to the Sensors Data tracker.
 */
package com.tech.chat.backpack.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ClickHandler implements View.OnClickListener {

    public ClickHandler(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    public final int action;
    public final Object target;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((MessageCardInfoDialog) target).dismiss();
                break;
            case 1:
                ((MessageCardInfoDialog) target).dismiss();
                break;
            default:
                // unsupported action
                throw null;
        }
        // Tracking runs only after the switch finishes, so an action code that throws is never
        // reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
