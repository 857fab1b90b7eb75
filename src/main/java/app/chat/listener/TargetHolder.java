package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that BlockUserAction reports to and finishes.
 */
public final class TargetHolder {
    public final ChatActivity outer;

    public TargetHolder(ChatActivity outer) {
        this.outer = outer;
    }
}
