package app.ads;

import com.tech.chat.ad.BootAdsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Builds the skip countdown of a boot ad screen on first use; the timer finishes that screen.
 */
public final class AdHost implements Function0<AdSkipTimer> {
    public final BootAdsActivity activity;

    public AdHost(BootAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public AdSkipTimer invoke() {
        return new AdSkipTimer(this, 5000L, 1000L);
    }
}
