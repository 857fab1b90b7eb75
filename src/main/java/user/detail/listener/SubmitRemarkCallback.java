package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

/**
 * Holds the UserDetailActivity whose menu action runs.
 */
public final class SubmitRemarkCallback {
    public final UserDetailActivity activity;

    public SubmitRemarkCallback(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }
}
