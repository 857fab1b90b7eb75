/*
 * Runnable that turns off the activity's interception. KeyboardShowClickListener posts it 200 ms
 * after each click it acts on.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

public final class PanelHideTask implements Runnable {
    public final ChatActivity activity;

    public PanelHideTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        this.activity.setInterceptEnabled(false);
    }
}
