/*
 * Runnable that removes a topic at a stored position through TopicLibUtil and then refreshes the
 * chat's topic library selection, using the activity held by a TopicLibAdapterListener.
 */
package app.chat.listener;

import app.chat.media.TopicLibUtil;

public final class ChatRefreshTask implements Runnable {
    public final int position;
    public final TopicLibAdapterListener activity;

    public ChatRefreshTask(TopicLibAdapterListener activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The topic is removed first, so the selectTopicLib call that follows works on the list
        // without it.
        TopicLibUtil.INSTANCE.removeFemaleGreetTopic(position);
        // Reaches the ChatActivity through the adapter listener's public activity field and always
        // passes 0, whatever position was removed.
        ChatViewUtils.selectTopicLib(activity.activity, 0);
    }
}
