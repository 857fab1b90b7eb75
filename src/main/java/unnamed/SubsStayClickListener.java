/*
 * Handles the buttons of the SubsStayDialog held in owner. Mode 0 dismisses the dialog and then
 * calls the listener's onClose, and mode 1 calls onSubscribe and records a tracking event. Either
 * listener call is skipped when no listener is set.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.subscription.SubsStayDialog;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

public final class SubsStayClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // This path does not dismiss the dialog itself.
            SubsStayDialog.StayDialogListener listener = ((SubsStayDialog) owner).getListener();
            if (listener != null) {
                listener.onSubscribe();
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_subscribe_Redemption_sub";
            // The statistic is the raw gender value as text, so a getGender2() of 0 is sent as
            // "0".
            baseTrackData.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2());
            CommonExtensionsKt.trackInsert104(baseTrackData);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ((SubsStayDialog) owner).dismiss();
        SubsStayDialog.StayDialogListener listener2 = ((SubsStayDialog) owner).getListener();
        if (listener2 != null) {
            listener2.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SubsStayClickListener(int i, Object obj) {
        mode = i;
        owner = obj;
    }
}
