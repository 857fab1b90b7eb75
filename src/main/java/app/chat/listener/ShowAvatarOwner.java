package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that ShowAvatarAction shows the call guide on.
 */
public final class ShowAvatarOwner {
    private final ChatActivity activity;

    public ShowAvatarOwner(ChatActivity activity) {
        this.activity = activity;
    }

    public final ChatActivity getActivity() {
        return this.activity;
    }
}
