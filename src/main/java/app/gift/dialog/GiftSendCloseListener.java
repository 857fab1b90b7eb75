/*
 * Close-button handler for GiftSendDialog that dismisses the dialog it was built with and then
 * reports the click to the Sensors Data auto-track helper.
 */
package app.gift.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GiftSendCloseListener implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public GiftSendCloseListener(GiftSendDialog dialog) {
        this.dialog = dialog;
    }

    public final GiftSendDialog dialog;
}
