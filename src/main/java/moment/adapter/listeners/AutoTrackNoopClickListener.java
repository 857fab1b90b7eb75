package moment.adapter.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class AutoTrackNoopClickListener implements View.OnClickListener {
    /**
     * Shared stateless instance that can be set on any number of views.
     */
    public static final AutoTrackNoopClickListener INSTANCE = new AutoTrackNoopClickListener();

    // Consumes the click and only reports it to the analytics SDK.
    @SensorsDataInstrumented
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
