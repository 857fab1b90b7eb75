/*
 * Runnable that reveals the emoji panel by making fl_emoji_layout visible and then turns the
 * activity's interception off; it keeps no state beyond the activity it was built with.
 */
package app.chat.listener;

import android.view.View;

import app.chat.helper.ChatUtils;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

public final class ShowEmojiLayoutTask implements Runnable {
    public final ChatActivity activity;

    public ShowEmojiLayoutTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_emoji_layout, "fl_emoji_layout", View.VISIBLE);
        activity.setInterceptEnabled( false);
    }
}
