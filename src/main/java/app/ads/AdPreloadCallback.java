/*
 * Handles the server's launcher ad list. It takes the first ad, checks it against the server clock
 * and, if the ad is inside its window, preloads its image with an AdImageListener. The state
 * counter and show callback are shared with that listener, so the image callback can choose
 * between showing and caching.
 */
package app.ads;

import com.tech.chat.bean.AdsResponse;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.ServerClock;
import com.bumptech.glide.Glide;
import app.util.ext.CommonExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AdPreloadCallback extends Lambda implements Function1 {

    public final Ref.IntRef state;
    public final Function1 showAdCallback;

    public AdPreloadCallback(Ref.IntRef state, Function1 showAdCallback) {
        super(1);
        this.state = state;
        this.showAdCallback = showAdCallback;
    }

    /**
     * Server time from ServerClock is used for the validity window, not device time.
     */
    private static long currentServerTime() {
        ServerClock clock = ServerClock.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(clock, "TimeManager.getInstance()");
        return clock.getCurrentTime();
    }

    @Override
    public Object invoke(Object result) {
        List list = (List) result;
        AdsResponse adsResponse = list != null ? (AdsResponse) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
        if (adsResponse != null) {
            // Time must lie strictly between start and end. For example, start 100 and end 200
            // accept 101 to 199 and reject both bounds.
            if (currentServerTime() >= adsResponse.getEnd_time() || currentServerTime() <= adsResponse.getStart_time()) {
                CommonExtensionsKt.logDebugWithTag(LauncherAdManager.INSTANCE, "LauncherAd", "不满足广告有效期");
            } else {
                // The application context is used, so the preload is not tied to an activity.
                Glide.with(BaseApplication.Companion.getContext()).load(adsResponse.getImage()).listener(new AdImageListener(this, adsResponse)).preload();
            }
        }
        return Unit.INSTANCE;
    }
}
