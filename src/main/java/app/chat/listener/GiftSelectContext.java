package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen whose gift count GiftSelectCallback sets.
 */
public final class GiftSelectContext {
    public final ChatActivity activity;

    public GiftSelectContext(ChatActivity activity) {
        this.activity = activity;
    }
}
