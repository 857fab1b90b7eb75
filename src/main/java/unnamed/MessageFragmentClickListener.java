/*
 * Switches a MessageFragment between its tabs on click: index 0 shows the message tab, index 1 the
 * like tab, and any other index throws NullPointerException. Both branches then report the click
 * to SensorsData auto-tracking.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.main.ui.fragment.MessageFragment;

public final class MessageFragmentClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a MessageFragment; it is cast on each click.
     */
    public final Object fragment;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((MessageFragment) this.fragment).showLikeTab();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ((MessageFragment) this.fragment).showMessageTab();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MessageFragmentClickListener(int i, Object fragment) {
        this.index = i;
        this.fragment = fragment;
    }
}
