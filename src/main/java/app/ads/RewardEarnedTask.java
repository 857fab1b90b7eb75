/*
 * Main-thread task that passes an earned reward to the current callback, if still alive, then
 * clears the holder so the used ad is not reused.
 */
package app.ads;

public final class RewardEarnedTask implements Runnable {

    public final Object reward;

    public RewardEarnedTask(Object reward) {
        this.reward = reward;
    }

    @Override
    public final void run() {
        AdCallback callback = RewardAdManager.INSTANCE.getCallback();
        if (callback != null) {
            callback.onRewardEarned(this.reward);
        }
        RewardAdManager.INSTANCE.clearRewardHolder();
    }
}
