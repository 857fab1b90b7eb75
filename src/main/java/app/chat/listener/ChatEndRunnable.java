/*
 * Runnable that toggles the chat activity's emoji panel with a 0L argument and then hides the soft
 * keyboard for that activity.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

public final class ChatEndRunnable implements Runnable {
    public final ChatActivity activity;

    public ChatEndRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.toggleEmojiPanel(0L);
        this.activity.getSoftKeyboardUtils().hideKeyboard(this.activity);
    }
}
