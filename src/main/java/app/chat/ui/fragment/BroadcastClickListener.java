/*
 * Opens the broadcast screen on click. It builds an Intent for BroadcastActivity from the
 * recommend fragment's activity, starts it through the fragment, and then reports the click to the
 * Sensors Data auto-track helper.
 */
package app.chat.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.broadcast.BroadcastActivity;
import com.tech.chat.main.ui.fragment.RecommendFragment;

public final class BroadcastClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    public BroadcastClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), BroadcastActivity.class);
        this.fragment.startActivity(intent);
        // Runs only after startActivity returns, so a launch that throws is not tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
