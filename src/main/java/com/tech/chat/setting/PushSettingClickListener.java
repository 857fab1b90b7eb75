/*
 * Flips one push switch on the host PushSettingActivity per tap, picked by the type code: 0 for
 * message, 1 for match and 2 for like. Nothing is saved here; the activity's onStop collects the
 * states.
 */
package com.tech.chat.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;

public final class PushSettingClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    public PushSettingClickListener(int i, Object obj) {
        this.type = i;
        this.host = obj;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((SettingItemView) ((PushSettingActivity) this.host)._$_findCachedViewById(R.id.item_message)).toggleSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 1) {
            ((SettingItemView) ((PushSettingActivity) this.host)._$_findCachedViewById(R.id.item_match)).toggleSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 2) {
            ((SettingItemView) ((PushSettingActivity) this.host)._$_findCachedViewById(R.id.item_like)).toggleSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            // Codes outside 0 to 2 throw a NullPointerException.
            throw null;
        }
    }
}
