/*
 * Runnable that makes the voice layout visible (0 is View.VISIBLE) and then ends touch
 * interception on the chat activity.
 */
package app.chat.listener;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class VoiceLayoutRunnable implements Runnable {
    public final ChatActivity activity;

    public VoiceLayoutRunnable(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_voice_layout, "fl_voice_layout", 0);
        this.activity.setInterceptEnabled(false);
    }
}
