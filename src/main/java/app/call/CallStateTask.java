/*
 * Abandons a call according to the session's callState: state 1 cancels it and state 7 suspends
 * it, while any other state is ignored. Both branches finish every activity in the stack before
 * notifying with the chatFrom captured at the start.
 */
package app.call;

import app.call.prompt.TelriNexManager;

public final class CallStateTask implements Runnable {
    public final AgoreCallManager session;

    public CallStateTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager call = this.session;
        // Read before cancelling or suspending, so the notification uses the value held when the
        // task started.
        String chatFrom = call.chatFrom;
        int callState = call.callState;
        if (callState == 1) {
            call.cancelVoiceCall();
            ActivityStack.Companion.getInstance().finishAll();
            TelriNexManager.cancelVoiceCall$default(TelriNexManager.Companion.getInstance(), chatFrom, false, 2);
        } else if (callState == 7) {
            call.suspendVoiceCall();
            ActivityStack.Companion.getInstance().finishAll();
            TelriNexManager.Companion.getInstance().onSelfVoiceError(this.session.chatFrom);
        }
    }
}
