/*
 * Starts the Sensors Analytics SDK with a fixed server URL, auto-tracking on and logging off, and
 * can start it with data collection disabled.
 */
package app.track;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import kotlin.jvm.internal.Intrinsics;

public final class SensorsTracker {

    public static final SensorsTracker INSTANCE = new SensorsTracker();

    // Applies the default value (true) for enableDataCollect when bit 2 of the mask is set
    public static void init(SensorsTracker sensorsTracker, Context context, boolean enableDataCollect, int mask) {
        // For example, mask 2 forces true, while mask 0 keeps the value passed in.
        if ((mask & 2) != 0) {
            enableDataCollect = true;
        }
        sensorsTracker.init(context, enableDataCollect);
    }

    public final void init(Context context, boolean enableDataCollect) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        }
        SAConfigOptions options = new SAConfigOptions("http://sensorsdata.example/sa?project=app_android");
        // Passes 15 as the auto-track event type mask and turns SDK logging off.
        options.setAutoTrackEventType(15).enableLog(false);
        if (!enableDataCollect) {
            // When enableDataCollect is false, data collection is disabled before the SDK starts.
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(context, options);
    }
}
