package app.wallet;

/**
 * Run (at most once every 3 s) when the server refuses the app-info upload because the device is on a VPN. Written
 * from its one caller (UserInfo's app-info callback), which says nothing of what the task does; the exit itself
 * reaches the screens through the sticky VpnExitEvent posted beside it.
 */
public final class VpnExitTask implements Runnable {
    public static final VpnExitTask instance = new VpnExitTask();

    @Override
    public void run() {
    }
}
