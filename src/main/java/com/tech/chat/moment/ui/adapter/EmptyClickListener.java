/*
 * A shared click listener whose only action is to report the tapped view to Sensors Data
 * auto-tracking, used where a view needs a click handler without behaviour.
 */
package com.tech.chat.moment.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class EmptyClickListener  implements  View.OnClickListener{
    public static final EmptyClickListener INSTANCE=new EmptyClickListener();
    @Override
    @SensorsDataInstrumented
    public final void onClick( View view){
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
}
