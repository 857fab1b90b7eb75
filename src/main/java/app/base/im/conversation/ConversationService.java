package app.base.im.conversation;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;

import java.util.List;

import app.im.callback.MessageCallbacks;

/**
 * The message service under the name the chat screen uses: the same interface as MessageCallbacks,
 * which MessageManager implements.
 */
public interface ConversationService extends MessageCallbacks {

    interface ValueCallback<T> extends MessageCallbacks.ValueCallback2<T> {
    }

    interface MessageListener_V2 {
        void onNewMessage(IMMessage message);

        void onMessageReadReceipt(List<MessageReceipt> receipts);

        void onGroupMessageRead(String groupID);
    }
}
