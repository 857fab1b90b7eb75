/*
 * Guards clicks in DetailMomentAdapter with a one-second throttle kept in the adapter's shared
 * lastClickTime field. Mode 0 runs the adapter's add-image callback, and modes 1 and 2 both run
 * its empty-click callback. All listeners built on the same adapter share that timestamp, so a
 * click handled in one mode also blocks the others for a second.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.detail.ui.adapter.DetailMomentAdapter;

public final class ThrottledClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    // Clicks within one second of the previous handled click are ignored
    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                // Math.abs makes the check symmetric. With lastClickTime at 10,000 ms, a click at
                // 10,600 ms gives 600 and is ignored, while one at 11,000 ms gives 1000, which is
                // not below 1000, and is handled.
                if (Math.abs(System.currentTimeMillis() - ((DetailMomentAdapter) owner).lastClickTime) < 1000L) {
                    // An ignored click is still reported to the Sensors helper.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    ((DetailMomentAdapter) owner).lastClickTime = System.currentTimeMillis();
                    kotlin.jvm.functions.Function0<kotlin.Unit> onEmptyClick = ((DetailMomentAdapter) owner).getOnEmptyClick();
                    if (onEmptyClick != null) {
                        kotlin.Unit invoke = onEmptyClick.invoke();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return;
            }
            if (Math.abs(System.currentTimeMillis() - ((DetailMomentAdapter) owner).lastClickTime) < 1000L) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                ((DetailMomentAdapter) owner).lastClickTime = System.currentTimeMillis();
                kotlin.jvm.functions.Function0<kotlin.Unit> onEmptyClick = ((DetailMomentAdapter) owner).getOnEmptyClick();
                if (onEmptyClick != null) {
                    kotlin.Unit invoke = onEmptyClick.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            return;
        }
        if (Math.abs(System.currentTimeMillis() - ((DetailMomentAdapter) owner).lastClickTime) < 1000L) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            ((DetailMomentAdapter) owner).lastClickTime = System.currentTimeMillis();
            // A null callback leaves the click tracked and throttled but otherwise without effect.
            kotlin.jvm.functions.Function0<kotlin.Unit> onAddImageClick = ((DetailMomentAdapter) owner).getOnAddImageClick();
            if (onAddImageClick != null) {
                kotlin.Unit invoke = onAddImageClick.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public ThrottledClickListener(int i, Object obj) {
        mode = i;
        owner = obj;
    }
}
