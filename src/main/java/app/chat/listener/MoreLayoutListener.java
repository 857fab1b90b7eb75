/*
 * Implements MoreLayoutAdapter.MoreLayoutListener and holds the ChatActivity that
 * RecordPermissionCallback reaches through its activity field.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.MoreLayoutAdapter;

public final class MoreLayoutListener implements MoreLayoutAdapter.MoreLayoutListener {
    public final ChatActivity activity;

    public MoreLayoutListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
