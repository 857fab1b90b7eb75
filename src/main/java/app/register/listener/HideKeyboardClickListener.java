/*
 * On click, hides the soft keyboard, then shows step 3 of the register flow, and reports the click
 * to the analytics tracker last.
 */
package app.register.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RegisterActivity;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public HideKeyboardClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        this.activity.hideKeyboard();
        this.activity.showStep(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
