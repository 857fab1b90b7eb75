/*
 * Timeout callback that calls cancelRemoteJoinWait only if callState is still 7, so a run after
 * the state has moved on does nothing.
 */
package app.call;

public final class CallTimeoutTask implements Runnable {
    public final AgoreCallManager session;

    public CallTimeoutTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager session = this.session;
        if (session.callState == 7) {
            session.cancelRemoteJoinWait();
        }
    }
}
