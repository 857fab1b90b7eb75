package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that InviteDialog starts a call from through CallbackPair.
 */
public final class InviteDialogOwner {
    public final ChatActivity activity;

    public InviteDialogOwner(ChatActivity activity) {
        this.activity = activity;
    }
}
