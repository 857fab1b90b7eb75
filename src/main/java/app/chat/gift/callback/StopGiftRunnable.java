/*
 * A Runnable that triggers the female guide manager's message guide step; ResendMessageCallback
 * posts it with a one-second delay.
 */
package app.chat.gift.callback;

import app.chat.media.FemaleGuideManager;

public final class StopGiftRunnable implements Runnable {
    @Override
    public final void run() {
        FemaleGuideManager.Companion.getInstance().sendMessageGuide();
    }
}
