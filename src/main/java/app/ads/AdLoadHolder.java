/*
 * Pairs the AdMob rewarded ad being loaded with the callback that receives its events.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdLoadHolder extends CallbackHolder<RewardedAd> {

    public RewardedAd ad;

    public AdLoadHolder(AdCallback adCallback) {
        super(adCallback);
    }
}
