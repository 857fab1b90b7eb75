/*
 * Posted callback that starts the session's remote command timeout every time, with no callState
 * check.
 */
package app.call;

public final class ConnectTimeoutTask implements Runnable {
    public final AgoreCallManager session;

    public ConnectTimeoutTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.startRemoteCommandTimeout();
    }
}
