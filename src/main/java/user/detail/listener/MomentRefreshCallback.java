package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

/**
 * Holds the UserDetailActivity whose menu action runs.
 */
public final class MomentRefreshCallback {
    public final UserDetailActivity activity;

    public MomentRefreshCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }
}
