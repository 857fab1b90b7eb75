/*
 * Runs after the launcher ad timeout and continues the launch unless an ad is already showing.
 */
package app.ads;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class SkipTimeoutTask implements Runnable {

    public final Ref.IntRef state;
    public final Function0 continueCallback;

    public SkipTimeoutTask(Ref.IntRef state, Function0 continueCallback) {
        this.state = state;
        this.continueCallback = continueCallback;
    }

    @Override
    public final void run() {
        // State 2 means AdImageListener has already shown the ad.
        if (this.state.element == 2) {
            return;
        }
        Log.d("", "超过3秒，进入首页");
        // Setting 1 tells a later image callback to cache the ad instead of showing it.
        this.state.element = 1;
        this.continueCallback.invoke();
    }
}
