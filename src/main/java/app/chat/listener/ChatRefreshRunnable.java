/*
 * Calls toggleVoiceLayout with 0 on the activity when run, and then registers the activity as the
 * listener of its soft-keyboard helper.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

public final class ChatRefreshRunnable implements Runnable {
  public final ChatActivity activity;
  
  public ChatRefreshRunnable(ChatActivity chatactivity) {
    this.activity = chatactivity;
  }
  
  @Override
  public void run() {
    this.activity.toggleVoiceLayout(0L);
    this.activity.getSoftKeyboardUtils().registerListener(this.activity);
  }
}
