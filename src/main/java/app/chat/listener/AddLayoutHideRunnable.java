/*
 * Makes the add layout visible (0 is View.VISIBLE) and turns interception off through
 * setInterceptEnabled(false), with no animation involved.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class AddLayoutHideRunnable implements Runnable {
    public final ChatActivity activity;

    public AddLayoutHideRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_add_layout, "fl_add_layout", 0);
        this.activity.setInterceptEnabled(false);
    }
}
