/*
 * Idle-handler singleton that calls NotificationHelper.clearAll when its message queue goes idle.
 * Returning false removes the handler after that one run.
 */
package app.lifecycle.idle;

import android.os.MessageQueue;

import app.broadcast.NotificationHelper;

public final class IdleTrigger implements MessageQueue.IdleHandler {

    public static final IdleTrigger INSTANCE = new IdleTrigger();

    @Override
    public final boolean queueIdle() {
        NotificationHelper.Companion.clearAll();
        return false;
    }
}
