/*
 * Stands for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads, Google's Maven only);
 * part of the plain reward-ad stand-in described in rewarded/RewardedAd.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
