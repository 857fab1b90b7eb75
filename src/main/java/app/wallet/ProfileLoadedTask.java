package app.wallet;

/**
 * The task UserInfo's profile callback hands to ProfileLoadNotifier once the profile has loaded: it fetches
 * the missions, and MissionCheckCallback then marks those the new profile completes.
 */
public final class ProfileLoadedTask implements Runnable {
    public final UserInfo userInfo;

    public ProfileLoadedTask(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        MissionManager.Companion.getInstance().fetchMissions(new MissionCheckCallback(this));
    }
}
