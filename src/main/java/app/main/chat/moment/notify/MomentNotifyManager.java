package app.main.chat.moment.notify;

import androidx.lifecycle.MutableLiveData;

/**
 * Counts the moment notifications that arrived by push; refresh publishes the count.
 */
public final class MomentNotifyManager {
    public static final MomentNotifyManager INSTANCE = new MomentNotifyManager();
    public final MutableLiveData<Integer> unreadLiveData = new MutableLiveData<>();
    private int unread;

    public final synchronized void addUnread() {
        unread++;
    }

    public final synchronized void refresh() {
        unreadLiveData.postValue(unread);
    }
}
