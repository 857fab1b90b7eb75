/*
 * Stands for Google Mobile Ads' RewardedAdCallback (play-services-ads); part of the reward-ad stand-in
 * described in RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }
}
