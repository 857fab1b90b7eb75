/*
 * Click handler that closes the ReportDialog and then reports the click, with the same clicked
 * view, to the Sensors analytics SDK; the tracking call runs after dismiss.
 */
package chat.detail.ui.dialog.anim;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.detail.ui.dialog.ReportDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final ReportDialog dialog;

    public DismissClickListener(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
