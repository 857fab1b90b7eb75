package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that UnlockAllAction unlocks the calls on and opens the gift action for.
 */
public final class ChatActivityListener {
    public final ChatActivity this$0;

    public ChatActivityListener(ChatActivity this$0) {
        this.this$0 = this$0;
    }
}
