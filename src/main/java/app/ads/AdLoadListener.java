package app.ads;

import g.o.b.e.a.a0.RewardedAdLoadCallback;
import app.util.ext.k;

/**
 * Passes load failure and success to the holder's callback, which is RewardAdManager for ads it
 * creates.
 */
public final class AdLoadListener extends RewardedAdLoadCallback {

    public final AdLoadHolder holder;

    public AdLoadListener(AdLoadHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void a(k error) {
        this.holder.callBack.onAdFailed();
    }

    @Override
    public void b() {
        this.holder.callBack.onAdLoaded();
    }
}
