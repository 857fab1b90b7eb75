/*
 * Shared click handler for the two buttons of GetDiamondDialog. The index given at construction
 * picks the branch, and both branches dismiss the owning dialog and then report the click to
 * Sensors Data.
 */
package com.tech.chat.main.ui.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class DiamondClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a GetDiamondDialog, since both branches cast it to that type.
     */
    public final Object owner;
    @SensorsDataInstrumented
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ((GetDiamondDialog)owner).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }

            case 1: {
                ((GetDiamondDialog)owner).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public DiamondClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
