/*
 * On click, moves the register flow to step 4 through the activity, then reports the click to the
 * analytics tracker.
 */
package app.register.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RegisterActivity;

public final class StepClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public StepClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The step is fixed, so this listener targets step 4 no matter which step is showing.
        this.activity.showStep(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
