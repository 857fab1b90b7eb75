package app.ads;

import g.o.b.e.a.a0.RewardedAd;

/**
 * Pairs one rewarded ad with the callback that receives its load results.
 */
public final class AdLoadHolder extends CallbackHolder<RewardedAd> {

    public RewardedAd ad;

    public AdLoadHolder(AdCallback adCallback) {
        super(adCallback);
    }
}
