/*
 * Main-thread task run after a load failure; it tells the current callback, if still alive, and
 * then clears the held ad and callback.
 */
package app.ads;

public final class RewardDismissTask implements Runnable {

    public static final RewardDismissTask INSTANCE = new RewardDismissTask();

    @Override
    public final void run() {
        AdCallback callback = RewardAdManager.INSTANCE.getCallback();
        if (callback != null) {
            callback.onAdFailed();
        }
        RewardAdManager.INSTANCE.clearRewardHolder();
    }
}
