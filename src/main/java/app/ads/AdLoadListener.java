/*
 * Forwards AdMob rewarded ad load results to the holder's callback, which is RewardAdManager when
 * loadAd creates the holder.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdLoadListener extends RewardedAdLoadCallback {

    public final AdLoadHolder holder;

    public AdLoadListener(AdLoadHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError error) {
        // The error detail is dropped; only the failure itself is reported.
        this.holder.callBack.onAdFailed();
    }

    @Override
    public void onRewardedAdLoaded() {
        this.holder.callBack.onAdLoaded();
    }
}
