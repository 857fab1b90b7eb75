/*
 * Stands for Google Mobile Ads' RewardItem (play-services-ads); part of the reward-ad stand-in described in
 * RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
