/*
 * Abandons a call according to callState: state 2 cancels it and state 8 suspends it, while other
 * states are ignored. Both paths finish every activity in the stack and then notify using the
 * chatFrom read at the start.
 */
package app.call;

import app.call.prompt.TelriNexManager;

public final class VideoStateTask implements Runnable {
    public final AgoreCallManager session;

    public VideoStateTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager call = this.session;
        // Captured before cancel or suspend runs, so the notification still gets the value the
        // task started with.
        String chatFrom = call.chatFrom;
        int callState = call.callState;
        if (callState == 2) {
            call.cancelVideoCall();
            ActivityStack.Companion.getInstance().finishAll();
            TelriNexManager.cancelVideoCall$default(TelriNexManager.Companion.getInstance(), chatFrom, false, 2);
        } else if (callState == 8) {
            call.suspendVideoCall();
            ActivityStack.Companion.getInstance().finishAll();
            TelriNexManager.Companion.getInstance().onSelfVideoError(chatFrom);
        }
    }
}
