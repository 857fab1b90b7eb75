/*
 * Runnable that sendPendingGuide schedules with a 3000 ms delay. It sends the gift-received guide
 * (type 102) through the shared FemaleGuideManager.
 */
package app.chat.media;

public final class DelayedGiftReceivedGuideTask implements Runnable {

    @Override
    public void run() {
        FemaleGuideManager.companion.getInstance().sendGiftReceivedGuide();
    }
}
