/*
 * Translates Tencent conversation events into the app's Conversation model and passes them to the
 * ConversationSyncListener objects kept by one ConversationManager. Changed and new conversation
 * lists are converted once, handed to every listener, then posted on the default EventBus as
 * MessageChangeEvent or NewMessageEvent. The three sync-server events go only to listeners.
 */
package app.im.conversation;

import org.greenrobot.eventbus.EventBus;

import com.tech.im.conversation.bean.Conversation;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import app.im.callback.ConversationSyncCallbacks;
import im.conversation.convert.ConversationConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConversationListenerImpl extends V2TIMConversationListener {

    // 成员变量
    public final ConversationManager manager;

    // 构造方法
    public ConversationListenerImpl(ConversationManager manager) {
        // The listener list is read from this manager on every event, so listeners added to it
        // later are still notified.
        this.manager = manager;
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
        super.onConversationChanged(conversationList);

        // 转换会话列表
        ArrayList<Conversation> convertedList = new ArrayList<>();
        // A null list from the SDK yields an empty list, which is still delivered to listeners and
        // posted, so receivers cannot tell it apart from an empty update.
        if (conversationList != null) {
            for (V2TIMConversation v2TIMConversation : conversationList) {
                convertedList.add(ConversationConverter.Companion.convert(v2TIMConversation));
            }
        }

        // 通知所有监听器会话变化
        List listeners = ConversationManager.getListeners(this.manager);
        // The list is an ArrayList walked with an iterator, so a listener that adds or removes
        // listeners during this loop causes ConcurrentModificationException.
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ConversationSyncCallbacks.ConversationSyncListener listener = (ConversationSyncCallbacks.ConversationSyncListener) it.next();
            listener.onConversationsChanged(convertedList);
        }

        // 发送事件总线消息
        EventBus.getDefault().post(new ConversationManager.MessageChangeEvent(convertedList));
    }

    @Override
    public void onNewConversation(List<V2TIMConversation> conversationList) {
        super.onNewConversation(conversationList);

        // 转换会话列表
        ArrayList<Conversation> convertedList = new ArrayList<>();
        if (conversationList != null) {
            for (V2TIMConversation v2TIMConversation : conversationList) {
                convertedList.add(ConversationConverter.Companion.convert(v2TIMConversation));
            }
        }

        // 通知所有监听器新会话
        List listeners = ConversationManager.getListeners(this.manager);
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ConversationSyncCallbacks.ConversationSyncListener listener = (ConversationSyncCallbacks.ConversationSyncListener) it.next();
            // New conversations use onConversationsAdded and NewMessageEvent, the counterparts of
            // the changed-conversation path above.
            listener.onConversationsAdded(convertedList);
        }

        // 发送事件总线消息
        EventBus.getDefault().post(new ConversationManager.NewMessageEvent(convertedList));
    }

    @Override
    public void onSyncServerFailed() {
        super.onSyncServerFailed();
        // 通知所有监听器同步服务器失败
        List listeners = ConversationManager.getListeners(this.manager);
        // Sync notifications carry no data and post no EventBus event.
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ConversationSyncCallbacks.ConversationSyncListener listener = (ConversationSyncCallbacks.ConversationSyncListener) it.next();
            listener.onSyncServerFailed();
        }
    }

    @Override
    public void onSyncServerFinish() {
        super.onSyncServerFinish();
        // 通知所有监听器同步服务器完成
        List listeners = ConversationManager.getListeners(this.manager);
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ConversationSyncCallbacks.ConversationSyncListener listener = (ConversationSyncCallbacks.ConversationSyncListener) it.next();
            listener.onSyncServerFinish();
        }
    }

    @Override
    public void onSyncServerStart() {
        super.onSyncServerStart();
        // 通知所有监听器同步服务器开始
        List listeners = ConversationManager.getListeners(this.manager);
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ConversationSyncCallbacks.ConversationSyncListener listener = (ConversationSyncCallbacks.ConversationSyncListener) it.next();
            listener.onSyncServerStart();
        }
    }
}
