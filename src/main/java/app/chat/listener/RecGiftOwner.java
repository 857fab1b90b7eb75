package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that RecGiftSendCallback and its GiftSendListener send the recommended gift from.
 */
public final class RecGiftOwner {
    public final ChatActivity outer;

    public RecGiftOwner(ChatActivity outer) {
        this.outer = outer;
    }

    public final ChatActivity getActivity() {
        return this.outer;
    }
}
