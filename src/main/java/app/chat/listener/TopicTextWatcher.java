/*
 * TextWatcher for the add-topic input. It updates a character counter on each change. After each
 * edit it turns the add button on or off, depending on whether the text is empty.
 */
package app.chat.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicTextWatcher implements TextWatcher {

    public final ChatActivity activity;

    public TopicTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable leaves the button's state unchanged.
        if (editable != null) {
            // Only an exactly empty string disables the button; text made only of spaces, such as
            // "  ", counts as non-empty and enables it.
            if (Intrinsics.areEqual(editable.toString(), "")) {
                TextView tv_add_topic_add = (TextView) activity._$_findCachedViewById(R.id.tv_add_topic_add);
                Intrinsics.checkExpressionValueIsNotNull(tv_add_topic_add, "tv_add_topic_add");
                tv_add_topic_add.setClickable(false);
                ((TextView) activity._$_findCachedViewById(R.id.tv_add_topic_add)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_chat_bn_gray_12);
            } else {
                TextView tv_add_topic_add = (TextView) activity._$_findCachedViewById(R.id.tv_add_topic_add);
                Intrinsics.checkExpressionValueIsNotNull(tv_add_topic_add, "tv_add_topic_add");
                // The button is made clickable again and gets the normal background, so its look
                // always matches its clickable state.
                tv_add_topic_add.setClickable(true);
                ((TextView) activity._$_findCachedViewById(R.id.tv_add_topic_add)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_chat_bn_12);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextView tv_topic_text_sum = (TextView) activity._$_findCachedViewById(R.id.tv_topic_text_sum);
        Intrinsics.checkExpressionValueIsNotNull(tv_topic_text_sum, "tv_topic_text_sum");
        StringBuilder sb = new StringBuilder();
        EditText et_topic = (EditText) activity._$_findCachedViewById(R.id.et_topic);
        Intrinsics.checkExpressionValueIsNotNull(et_topic, "et_topic");
        // The count comes from et_topic's current text rather than from s; after typing "hi" the
        // counter shows "2".
        sb.append(String.valueOf(et_topic.getText().length()));
        tv_topic_text_sum.setText(sb.toString());
    }
}
