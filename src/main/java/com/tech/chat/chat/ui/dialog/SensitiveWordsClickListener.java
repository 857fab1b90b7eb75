/*
 * Handles the cancel and OK buttons of SensitiveWordsTipDialog, picking the branch by the type
 * code given at construction and casting target to that dialog. Both codes dismiss the dialog and
 * report the click to Sensors analytics, so the two buttons behave the same.
 */
package com.tech.chat.chat.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SensitiveWordsClickListener implements View.OnClickListener {
    // 0: cancel button, 1: ok button
    public final int type;
    public final Object target;
    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        switch (type) {
            case 0:
                ((SensitiveWordsTipDialog) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 1:
                ((SensitiveWordsTipDialog) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            default:
                // Other codes throw.
                throw null;
        }
    }
    public SensitiveWordsClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
