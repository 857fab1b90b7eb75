/*
 * TimerTask that asks its owning ServerTimeSync to refresh the server time each time the Timer
 * fires it.
 */
package app.wallet;

import java.util.TimerTask;

public final class SyncTask extends TimerTask {
    public final ServerTimeSync owner;

    public void run() {
        this.owner.refreshServerTime();
    }

    public SyncTask(ServerTimeSync owner) {
        this.owner = owner;
    }
}
