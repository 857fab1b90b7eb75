/*
 * Click handler for the location-setting tip dialog: index 0 is the close icon and index 1 the set
 * button, and owner must be a ShowLocalTipDialog in both cases. Closing only dismisses. The set
 * branch dismisses, runs the dialog's optional set callback and records a tracking event, all
 * before the Sensors Data click report.
 */
package com.tech.chat.main.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocalTipClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @SensorsDataInstrumented
    @Override
    public final void onClick(View view) {
        Function0<Unit> function0;
        Unit invoke;
        switch (index) {
            case 0: {
                ((ShowLocalTipDialog)owner).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                ((ShowLocalTipDialog)owner).dismiss();
                // The callback is fetched after dismiss, so it runs while the dialog is already
                // closing; a null callback skips straight to tracking.
                function0 = ((ShowLocalTipDialog)owner).getOnSetCallback();
                if (function0 != null) {
                    invoke = function0.invoke();
                }

                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_location_set_cc";
                CommonExtensionsKt.trackInsert104(baseTrackData);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;

        }
    }

    public LocalTipClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
