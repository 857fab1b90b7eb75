/*
 * Callback contract for reward ad outcomes: load failure, load success and an earned reward.
 */
package app.ads;

public interface AdCallback {
    void onAdFailed();

    void onAdLoaded();

    void onRewardEarned(Object obj);
}
