/*
 * Runnable that asks the FemaleGuideManager instance to send its gift-received guide.
 */
package app.chat.ui.fragment;

import app.chat.media.FemaleGuideManager;

public final class ReportTask implements Runnable {
    public void run() {
        FemaleGuideManager.Companion.getInstance().sendGiftReceivedGuide();
    }
}
