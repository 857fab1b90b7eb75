/*
 * Stands for Google Mobile Ads' LoadAdError (play-services-ads); part of the reward-ad stand-in described in
 * rewarded/RewardedAd.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
