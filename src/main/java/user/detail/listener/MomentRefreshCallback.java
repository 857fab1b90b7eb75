package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

/**
 * Holds the UserDetailActivity whose menu action runs.
 */
public final class MomentRefreshCallback {
    public final UserDetailActivity this$0;

    public MomentRefreshCallback(UserDetailActivity userDetailActivity) {
        this.this$0 = userDetailActivity;
    }
}
