package app.main.chat.account;

import app.wallet.UserInfo;

/**
 * Reloads the signed-in user's profile from the server into UserInfo.
 */
public final class ProfileManager {
    public static final Companion Companion = new Companion();
    private static final ProfileManager instance = new ProfileManager();

    public static final class Companion {
        public final ProfileManager getInstance() {
            return instance;
        }
    }

    public final void refresh() {
        UserInfo.Companion.getInstance().loadUserInfo();
    }
}
