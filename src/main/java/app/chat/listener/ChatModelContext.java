package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that AgoraUnlockAction starts the video call on.
 */
public final class ChatModelContext {
    public final ChatActivity activity;

    public ChatModelContext(ChatActivity activity) {
        this.activity = activity;
    }
}
