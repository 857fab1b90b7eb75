package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

/**
 * Holds the UserDetailActivity whose menu action runs.
 */
public final class MoreMenuCallback {
    public final UserDetailActivity activity;

    public MoreMenuCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }
}
