/*
 * Posted callback that starts the session's remote command timeout, with no callState check, like
 * the connect-timeout task.
 */
package app.call;

public final class ReconnectTask implements Runnable {
    public final AgoreCallManager session;

    public ReconnectTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.startRemoteCommandTimeout();
    }
}
