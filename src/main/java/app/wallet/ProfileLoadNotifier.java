package app.wallet;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Runs a task once the profile has loaded. Written from its one caller (UserInfo's profile callback).
 */
public final class ProfileLoadNotifier {
    public static final Companion Companion = new Companion(null);
    public static final ProfileLoadNotifier instance = new ProfileLoadNotifier();

    public final void onProfileLoaded(Runnable task) {
        task.run();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ProfileLoadNotifier getInstance() {
            return ProfileLoadNotifier.instance;
        }
    }
}
