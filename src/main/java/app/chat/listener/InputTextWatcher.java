/*
 * Keeps the send button and the emoji delete state in step with the chat input, and only
 * afterTextChanged does any work. Empty text makes the send button unclickable, then either shows
 * a grey icon or removes the button, depending on an activity setting, and turns emoji delete off.
 * Any other text makes the button clickable and visible with the normal icon, and turns emoji
 * delete on.
 */
package app.chat.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;
import com.tech.chat.chat.ChatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public InputTextWatcher(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // A null Editable changes nothing and leaves the button in its last state.
        if (editable != null) {
            // The comparison is with an empty literal, so text holding a single space already
            // counts as input and enables sending.
            if (Intrinsics.areEqual((Object) editable.toString(), (Object) "")) {
                ImageView imageView = (ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_input_send");
                imageView.setClickable(false);
                // The activity decides whether an empty input still shows the send button. If it
                // does, the button stays visible but grey, and it was already made unclickable
                // above.
                if (this.activity.isSendButtonVisibleOnEmpty()) {
                    ImageView sendButton = (ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send);
                    Intrinsics.checkExpressionValueIsNotNull((Object) sendButton, "iv_input_send");
                    sendButton.setVisibility(View.VISIBLE);
                    ((ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send)).setImageResource(R.drawable.ic_chat_input_send_gray_new);
                } else {
                    ImageView sendButton = (ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send);
                    Intrinsics.checkExpressionValueIsNotNull((Object) sendButton, "iv_input_send");
                    // The hidden button also gives up its space in the layout.
                    sendButton.setVisibility(View.GONE);
                }
                ChatViewUtils.setEmojiDeleteState(this.activity, false);
                // Returning here stops the non-empty branch below from overriding the empty state.
                return;
            }
            ImageView imageView4 = (ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView4, "iv_input_send");
            imageView4.setClickable(true);
            ImageView imageView5 = (ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView5, "iv_input_send");
            imageView5.setVisibility(View.VISIBLE);
            ((ImageView) this.activity._$_findCachedViewById(R.id.iv_input_send)).setImageResource(R.drawable.ic_chat_input_send_new);
            ChatViewUtils.setEmojiDeleteState(this.activity, true);
        }
    }
}
