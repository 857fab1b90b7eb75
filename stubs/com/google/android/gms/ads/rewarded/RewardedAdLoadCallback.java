/*
 * Stands for Google Mobile Ads' RewardedAdLoadCallback (play-services-ads); part of the reward-ad stand-in
 * described in RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }
}
