package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

/**
 * Holds the chat screen whose pending gift request GiftSendOkListener answers through DialogCallbackListener.
 */
public final class ResultCallback {
    public final ChatActivity activity;

    public ResultCallback(ChatActivity activity) {
        this.activity = activity;
    }
}
