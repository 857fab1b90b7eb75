/*
 * Stands for Google Mobile Ads' RewardedAd (com.google.android.gms:play-services-ads 19.x, Google's Maven
 * only). A plain stand-in: there is no ad network here, so every load reports "failed to load" (no fill) and
 * nothing is shown or rewarded. Only a test's own call to setTestReward makes loads succeed; showing such an
 * ad opens it, grants that reward and closes it. Callbacks come on the main thread.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private static RewardItem testReward;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private RewardItem loadedReward;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests only: the reward every later load fills with; null takes the fill away again. */
    public static synchronized void setTestReward(RewardItem reward) {
        testReward = reward;
    }

    private static synchronized RewardItem fill() {
        return testReward;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        final RewardItem reward = fill();
        main.post(() -> {
            loadedReward = reward;
            if (reward != null) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public boolean isLoaded() {
        return loadedReward != null;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final RewardItem reward = loadedReward;
        if (reward == null) {
            return;
        }
        loadedReward = null;
        main.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(reward);
            callback.onRewardedAdClosed();
        });
    }
}
