/*
 * Runnable that sends one pool heartbeat per run, but only while the given TelriNexManager's
 * callState is 2; in any other state a run does nothing.
 */
package app.call.prompt;

/**
 * 速配池的心跳
 */
public final class HeartbeatTask implements Runnable {
    public final TelriNexManager session;


    public HeartbeatTask(TelriNexManager session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (session.callState == 2) {
            MatchPoolManager.INSTANCE.sendHeartbeat();
        }
    }
}
