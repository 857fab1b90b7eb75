/*
 * Click handler for RewardAdWatchDialog: index 0 is the close icon and index 1 the OK button, and
 * owner must be a RewardAdWatchDialog. Each branch runs the owner's matching callback first, then
 * dismisses, then reports the click to Sensors Data.
 */
package com.tech.chat.main.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WatchClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @SensorsDataInstrumented
    @Override
    public final void onClick(View view) {
        Function0<Unit> function0;
        Unit invoke;
        switch (index) {
            case 0: {
                // The callback runs before dismiss, so it sees the dialog still open; a null
                // callback is skipped.
                Function0<Unit> closeCallback = ((RewardAdWatchDialog)owner).getCloseCallback();
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                ((RewardAdWatchDialog)owner).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                function0 = ((RewardAdWatchDialog)owner).getOkCallback();
                if (function0 != null) {
                    invoke = function0.invoke();
                }
                ((RewardAdWatchDialog)owner).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public WatchClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
