package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that GiftRequestAction opens the gift panel on.
 */
public final class ActionHolder {
    public final ChatActivity outer;

    public ActionHolder(ChatActivity outer) {
        this.outer = outer;
    }
}
