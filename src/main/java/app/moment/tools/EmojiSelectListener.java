/*
 * Appends an emoji chosen from the emoji list to the text input of the MomentSendActivity it was
 * built with, then moves the cursor to the end of the text.
 */
package app.moment.tools;

import com.tech.chat.R;
import com.tech.chat.chat.adapter.EmojiListAdapter;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.momentsend.MomentSendActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 表情键盘点击监听
 */
public final class EmojiSelectListener implements EmojiListAdapter.OnEmojiSelectListener {
    public final MomentSendActivity activity;

    public EmojiSelectListener(MomentSendActivity activity) {
        this.activity = activity;
    }
    /**
     * The selection is set to the full text length after the append, so the cursor ends up after
     * the new emoji even if it was placed earlier in the text.
     */
    @Override
    public void onEmojiSelected(@NotNull String emoji) {
        // A null emoji throws from the Kotlin null check before the input is touched.
        if (emoji == null) {
            Intrinsics.checkParameterIsNotNull(null, "emoji");
            throw null;
        }
        ((MeetChatEditView) activity._$_findCachedViewById(R.id.et_context_input)).getEditText().append(emoji);
        ((MeetChatEditView) activity._$_findCachedViewById(R.id.et_context_input)).getEditText().setSelection(((MeetChatEditView) activity._$_findCachedViewById(R.id.et_context_input)).getEditText().getText().length());
    }
}
