/*
 * Inserts an emoji picked from the emoji list into the detail screen's input field. The emoji is
 * appended after the current text and the cursor moved to the end, so typing continues after it. A
 * null emoji throws before the field is touched.
 */
package moment.detail;

import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.chat.adapter.EmojiListAdapter;
import com.tech.chat.R;

public final class EmojiInsertListener implements EmojiListAdapter.OnEmojiSelectListener {
    public final EmojiAdapterProvider owner;

    public void onEmojiSelected(String emoji) {
        if (emoji == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "emoji");
            throw null;
        }
        // Appends the emoji and moves the cursor to the end of the input.
        ((MeetChatEditView) this.owner.activity._$_findCachedViewById(R.id.et_input)).getEditText().append(emoji);
        ((MeetChatEditView) this.owner.activity._$_findCachedViewById(R.id.et_input)).getEditText().setSelection(((MeetChatEditView) this.owner.activity._$_findCachedViewById(R.id.et_input)).getEditText().getText().length());
    }

    public EmojiInsertListener(EmojiAdapterProvider emojiAdapterProvider) {
        this.owner = emojiAdapterProvider;
    }
}
