/*
 * Topic library adapter listener that holds the chat activity; ChatRefreshTask reaches the
 * activity through its public field.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.TopicLibAdapter;

public final class TopicLibAdapterListener implements TopicLibAdapter.TopicLibListener {

    public final ChatActivity activity;

    public TopicLibAdapterListener(ChatActivity activity) {
        this.activity = activity;
    }
}
