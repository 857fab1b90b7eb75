package com.tech.chat.main.ui.adapter;

/**
 * Bosom-friend row listener: taps on a friend go to the conversation list's own listener.
 */
public final class MessageAdapterListener implements MessageBosomFriendAdapter.OnBosomFriendClickListener {
    public final MessageAdapter messageAdapter;

    public MessageAdapterListener(MessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
    }
}
