package app.wallet;

/**
 * The task UserInfo's profile callback hands to ProfileLoadNotifier. Written from that one caller, which says
 * nothing of what it does beyond being run once the profile has loaded.
 */
public final class ProfileLoadedTask implements Runnable {
    public final Object callback;

    public ProfileLoadedTask(Object callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
