package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen whose presenter DismissDialogAction reaches.
 */
public final class DialogHolder {
    public final ChatActivity outer;

    public DialogHolder(ChatActivity outer) {
        this.outer = outer;
    }
}
