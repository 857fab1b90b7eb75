/*
 * Implements TopicLibTabAdapter.TabSelectListener, and its only state is the ChatActivity passed
 * at construction.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.TopicLibTabAdapter;

public final class TopicLibTabListener implements TopicLibTabAdapter.TabSelectListener {
    public final ChatActivity activity;

    public TopicLibTabListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
