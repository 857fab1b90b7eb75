package app.im.callback;

import com.tech.im.conversation.bean.Conversation;

import java.util.List;

/**
 * 会话同步相关的回调接口集合
 */
public interface ConversationSyncCallbacks {

    /**
     * 会话同步监听器接口
     */
    interface ConversationSyncListener {
        /**
         * 会话发生变化
         * @param conversations 变化的会话列表
         */
        void onConversationsChanged(List<Conversation> conversations);

        /**
         * 开始同步服务器数据
         */
        void onSyncServerStart();

        /**
         * 同步服务器数据失败
         */
        void onSyncServerFailed();

        /**
         * 同步服务器数据完成
         */
        void onSyncServerFinish();

        /**
         * 新增会话
         * @param conversations 新增的会话列表
         */
        void onConversationsAdded(List<Conversation> conversations);
    }
}
