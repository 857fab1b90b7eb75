/*
 * Click listener whose only work is reporting the clicked view to Sensors Data; both types do the
 * same thing.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class TrackedClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Shared instances for types 0 and 1; a listener built with any other type throws
     * NullPointerException when clicked.
     */
    public static final TrackedClickListener DEFAULT = new TrackedClickListener(0);
    public static final TrackedClickListener ALT = new TrackedClickListener(1);

    public TrackedClickListener(int type) {
        this.type = type;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                throw null;
        }
    }

}
