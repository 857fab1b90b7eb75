/*
 * Runnable that toggles the chat activity's add layout with a 0L argument and then hides the soft
 * keyboard for that activity.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

public final class ChatCancelRunnable implements Runnable {
    public final ChatActivity activity;

    public ChatCancelRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleAddLayout(0L);
        activity.getSoftKeyboardUtils().hideKeyboard(activity);
    }
}
