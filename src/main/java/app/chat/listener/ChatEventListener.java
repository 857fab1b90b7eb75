/*
 * Passes SoftKeyboardHelper events to ChatActivity. Height changes go to a resize helper, and when
 * the keyboard becomes visible the message list scrolls to its end unless the gift panel is
 * showing.
 */
package app.chat.listener;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;
import app.chat.media.SoftKeyboardHelper;

public final class ChatEventListener implements SoftKeyboardHelper.KeyboardListener {
    public final ChatActivity activity;

    public ChatEventListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onKeyboardHeightChanged(int i) {
        ChatUtilsKt.resizeKeyboardHeightChange(this.activity, i);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean z) {
        if (z && !this.activity.isGiftPanelShowing()) {
            ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        }
    }
}
