/*
 * Clickable text span that runs a stored callback when its text is tapped, then reports the click
 * to the SensorsData tracker. VipHelper.applyLinkSpan attaches it over the link text. A null
 * action skips the callback, but the click is still tracked.
 */
package app.subscription2;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickableSpan extends ClickableSpan {
    public final Function0<Unit> action;

    public CallbackClickableSpan(Function0<Unit> function0) {
        this.action = function0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Function0<Unit> function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
