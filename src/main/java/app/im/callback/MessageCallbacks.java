/*
 * Declares the messaging contract: factory methods that build typed messages, registration of
 * MessageReceiptListener instances, sending, marking a one-to-one chat as read and fetching
 * history, with results delivered through the nested callback interfaces rather than return
 * values.
 */
package app.im.callback;

import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;
import com.tech.im.message.bean.SoundMessage;
import com.tech.im.message.bean.TextMessage;
import com.tech.im.message.bean.MessageReceipt;

import java.util.List;

/**
 * 消息相关的回调接口集合
 */
public interface MessageCallbacks {

    TextMessage createTextMessage(String text);

    CustomMessage createCustomMessage(byte[] data);

    ImageMessage createImageMessage(String imagePath);

    SoundMessage createSoundMessage(String soundPath, int duration);

    /**
     * Besides the file path and name, a file message takes a type, privacy and payment flags, a
     * gift id and sum, width and height, and a duration.
     */
    FileMessage createFileMessage(String filePath, String filename, String type, boolean isPrivate, boolean filePaid,
                                  String giftId, String giftSum, int width, int height, long duration);

    /**
     * Registered listeners are told of new messages, revocations by message ID and read receipts.
     */
    void addListener(MessageReceiptListener listener);

    void removeListener(MessageReceiptListener listener);

    /**
     * The outcome comes back through MessageSendCallback, which has separate hooks for success,
     * for failure with a code and description, and for progress as an int.
     */
    void sendMessage(IMMessage message, String userID, String groupID, int priority, String title, String desc,
                     MessageSendCallback callback, String pushSound);

    void markC2CAsRead(String userID, ResultCallbacks.ResultCallback callback);

    /**
     * The fetched messages arrive as a list through ValueCallback2.onSuccess; a failure arrives as
     * an error code and text through its onError.
     */
    void getHistoryMessages(String id, int count, int chatType, IMMessage message,
                            ValueCallback2<List<IMMessage>> callback);

    /**
     * 消息发送回调
     */
    interface MessageSendCallback {
        /**
         * 消息发送成功
         * @param message 已发送的消息
         */
        void onSent(IMMessage message);

        /**
         * 消息发送失败
         * @param code 错误码
         * @param desc 错误描述
         */
        void onError(int code, String desc);

        /**
         * 消息发送进度
         * @param progress 进度
         */
        void onProgress(int progress);
    }

    /**
     * 消息接收监听器
     */
    interface MessageReceiptListener {
        /**
         * 接收到新消息
         * @param message 接收到的消息
         */
        void onMessageReceived(IMMessage message);

        /**
         * 消息被撤回
         * @param msgID 被撤回消息的ID
         */
        void onMessageRevoked(String msgID);

        /**
         * 接收到消息回执
         * @param receiptList 消息回执列表
         */
        void onReceiptsReceived(List<MessageReceipt> receiptList);
    }

    /**
     * 通用值返回回调
     * @param <T> 返回值类型
     */
    interface ValueCallback2<T> {
        /**
         * 操作成功回调
         * @param data 返回的数据
         */
        void onSuccess(T data);

        /**
         * 操作失败回调
         * @param errorCode 错误码
         * @param message 错误信息
         */
        void onError(int errorCode, String message);
    }
}
