/*
 * Puts a new random hello text into the gift popup, records a tracking event with a fixed operate
 * code, and reports the click to the Sensors Data auto-track helper.
 */
package app.ui.gift;

import android.view.View;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class HelloPickupClickListener implements View.OnClickListener {
    public final GiftPopupWindow pickupLine;

    public HelloPickupClickListener(GiftPopupWindow giftpopupwindow) {
        pickupLine = giftpopupwindow;
    }
    
    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        pickupLine.setRandomHelloText();
        BaseTrackData data = new BaseTrackData();
        data.operateCode="c000_match_hello_pickupline";
        CommonExtensionsKt.trackInsert104(data);
        // The click is reported to the auto-track helper last, after the text change and the
        // custom event.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
