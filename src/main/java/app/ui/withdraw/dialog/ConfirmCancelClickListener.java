/*
 * Click handler for ConfirmDialog's cancel button: it dismisses the dialog it was built with, then
 * reports the click to the auto-tracking helper.
 */
package app.ui.withdraw.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCancelClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    @SensorsDataInstrumented
        public void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
