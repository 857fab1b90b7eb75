/*
 * Main-thread task that tells the current callback an ad loaded; it leaves the holder in place so
 * the ad can still be shown.
 */
package app.ads;

public final class RewardLoadedTask implements Runnable {

    public static final RewardLoadedTask INSTANCE = new RewardLoadedTask();

    @Override
    public final void run() {
        AdCallback callback = RewardAdManager.INSTANCE.getCallback();
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
