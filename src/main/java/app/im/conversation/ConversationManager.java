/*
 * Single entry point for paging conversations from the Tencent IM SDK and for holding the
 * ConversationSyncListener objects that ConversationListenerImpl notifies. The single instance,
 * its listener list and the SDK conversation manager are each created lazily, on first access,
 * through kotlin Lazy holders. Two event classes wrap converted conversation lists for EventBus
 * subscribers.
 */
package app.im.conversation;

import com.tech.im.conversation.bean.Conversation;
import com.tech.im.conversation.bean.ConversationResult;
import com.tencent.imsdk.v2.V2TIMConversationManager;

import app.im.ImManager;
import app.im.callback.ConversationSyncCallbacks;
import app.im.callback.MessageCallbacks;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationManager implements ConversationSyncCallbacks {
    
    // companion object
    public static final ConversationManagerHolder factory = new ConversationManagerHolder(null);
    /**
     * LazyKt.lazy with one argument uses synchronized initialization, so concurrent first calls to
     * getInstance still produce one ConversationManager.
     */
    public static final Lazy instanceDelegate = 
        LazyKt.lazy(ConversationManagerInitializer.INSTANCE);

    public final Lazy listenersDelegate;
    public final Lazy conversationManagerDelegate;

    public ConversationManager() {
        // Neither the empty listener list nor the SDK conversation manager is created until first
        // read, so constructing this object does not touch the SDK.
        this.listenersDelegate = LazyKt.lazy(ListenerListFactory.INSTANCE);
        this.conversationManagerDelegate = LazyKt.lazy(ConversationManagerProvider.INSTANCE);
    }

    /**
     * Returns the Lazy holder itself, not the manager; callers must call getValue, which triggers
     * the SDK lookup on first use.
     */
    public final Lazy<V2TIMConversationManager> getConversationManager() {
        return (Lazy<V2TIMConversationManager>) conversationManagerDelegate;
    }

    // 提供getter方法供监听器访问
    public static List getListeners(ConversationManager instance) {
        // The first call on an instance creates its empty ArrayList; later calls return that same
        // list, so additions through it persist.
        return (List) instance.listenersDelegate.getValue();
    }

    public void getConversationList(long seq, int count, 
            MessageCallbacks.ValueCallback2<ConversationResult> callback) {
        // Before SDK initialization the query never starts: a non-null callback gets error code 0
        // with "im no init", and a null callback is skipped. Otherwise ConversationQueryCallback
        // receives seq so it can echo it back when the SDK returns no data.
        if (!ImManager.Companion.isInitialized()) {
            if (callback != null) {
                callback.onError(0, "im no init");
            }
            return;
        }
        ((V2TIMConversationManager) this.conversationManagerDelegate.getValue())
            .getConversationList(seq, count, new ConversationQueryCallback(seq, callback));
    }

    // 带构造标记的构造函数
    public ConversationManager(DefaultConstructorMarker marker) {
        // The marker argument is ignored; this only forwards to the no-argument constructor for
        // the lazy singleton initializer.
        this();
    }

    // 内部伴生对象类
    public final static class ConversationManagerHolder {
        public ConversationManagerHolder(DefaultConstructorMarker marker) {
        }

        public final ConversationManager getInstance() {
            return (ConversationManager) instanceDelegate.getValue();
        }
    }

    // 会话变更事件
    public static final class MessageChangeEvent {
        public final ArrayList<Conversation> conversations;

        public MessageChangeEvent(ArrayList<Conversation> conversations) {
            // A null list is rejected with an exception at construction, so conversations is never
            // null afterwards.
            Intrinsics.checkParameterIsNotNull(conversations, "list");
            this.conversations = conversations;
        }

        // equals/hashCode/toString等方法的生成代码
        @Override
        public boolean equals(Object other) {
            // Two events are equal when they are the same object, or are both MessageChangeEvent
            // with equal lists; ArrayList equality compares elements in order.
            if (this != other) {
                if (other instanceof MessageChangeEvent) {
                    MessageChangeEvent that = (MessageChangeEvent) other;
                    return Intrinsics.areEqual(this.conversations, that.conversations);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.conversations != null ? this.conversations.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("ImMessageChange(list=")
                .append(this.conversations)
                .append(")").toString();
        }
    }

    // 新消息事件
    public static final class NewMessageEvent {
        public final ArrayList<Conversation> conversations;

        public NewMessageEvent(ArrayList<Conversation> conversations) {
            // Same null rule, equality and hashing as MessageChangeEvent, with the prefix
            // "ImNewMessage" in toString.
            Intrinsics.checkParameterIsNotNull(conversations, "list");
            this.conversations = conversations;
        }

        // 完整的equals/hashCode/toString生成逻辑
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NewMessageEvent) {
                    NewMessageEvent that = (NewMessageEvent) other;
                    return Intrinsics.areEqual(this.conversations, that.conversations);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.conversations != null ? this.conversations.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("ImNewMessage(list=")
                .append(this.conversations)
                .append(")").toString();
        }
    }
}
