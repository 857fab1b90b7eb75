package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that PhotoOrCallAction shows the male call guide on.
 */
public final class ChatActionOwner {
    private final ChatActivity activity;

    public ChatActionOwner(ChatActivity activity) {
        this.activity = activity;
    }

    public final ChatActivity getActivity() {
        return this.activity;
    }
}
