/*
 * Appends each selected emoji to the chat input's edit text and then moves the cursor to the end
 * of the new text.
 */
package app.chat.listener;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.EmojiListAdapter;
import com.tech.chat.chat.ui.MeetChatEditView;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiSelectListener implements EmojiListAdapter.OnEmojiSelectListener {
    public final ChatActivity activity;

    public EmojiSelectListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onEmojiSelected(String emoji) {
        if (emoji != null) {
            ((MeetChatEditView) this.activity._$_findCachedViewById(R.id.et_input)).getEditText().append(emoji);
            ((MeetChatEditView) this.activity._$_findCachedViewById(R.id.et_input)).getEditText().setSelection(((MeetChatEditView) this.activity._$_findCachedViewById(R.id.et_input)).getEditText().getText().length());
            return;
        }
        // A null emoji reaches this throw instead of being appended.
        Intrinsics.checkParameterIsNotNull(null, "emoji");
        throw null;
    }
}
