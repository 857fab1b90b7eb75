/*
 * A Runnable with the same body: it calls sendMessageGuide on the shared FemaleGuideManager
 * instance.
 */
package app.chat.gift.callback;

import app.chat.media.FemaleGuideManager;

public final class ReleaseCacheTaskAlt implements Runnable {

    @Override
    public void run() {
        FemaleGuideManager.Companion.getInstance().sendMessageGuide();
    }
}
