package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen that FinishActivityLambda finishes.
 */
public final class ChatExitContext {
    public final ChatActivity activity;

    public ChatExitContext(ChatActivity activity) {
        this.activity = activity;
    }
}
