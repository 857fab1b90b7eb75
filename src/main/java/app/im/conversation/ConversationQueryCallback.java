/*
 * Adapts the Tencent SDK's paged conversation query result into the app's ConversationResult and
 * forwards it, or the error, to an optional app callback.
 */
package app.im.conversation;

import com.tech.im.conversation.bean.Conversation;
import com.tech.im.conversation.bean.ConversationResult;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.im.callback.MessageCallbacks;
import im.conversation.convert.ConversationConverter;

import java.util.ArrayList;

public final class ConversationQueryCallback implements V2TIMValueCallback {

    // 成员变量
    public final MessageCallbacks.ValueCallback2<ConversationResult> callback;
    /**
     * seq is the sequence the page was requested from; it is reused as nextSeq when the SDK
     * reports success without data.
     */
    public final long seq;

    // 构造方法：参数初始化
    public ConversationQueryCallback(long seq, MessageCallbacks.ValueCallback2<ConversationResult> callback) {
        this.seq = seq;
        this.callback = callback;
    }

    @Override
    public void onError(int failCode, String fileDesc) {
        // 回调失败方法
        MessageCallbacks.ValueCallback2<ConversationResult> cb = this.callback;
        if (cb != null) {
            // A null error description becomes an empty string.
            cb.onError(failCode, fileDesc != null ? fileDesc : "");
        }
    }

    @Override
    public void onSuccess(Object value) {
        // 强制类型转换
        V2TIMConversationResult data = (V2TIMConversationResult) value;

        // 构造结果对象
        ConversationResult conversationResult = new ConversationResult();
        ArrayList<Conversation> conversations = new ArrayList<>();
        // The list is attached before it is filled, so the result holds the same list object that
        // the loop below appends to.
        conversationResult.setCounversationList(conversations);

        // 判断是否完成
        boolean finished = (data == null || data.isFinished());
        // A null result counts as finished, e.g. seq 50 with null data yields finished true and
        // nextSeq 50, so a caller that checks finished stops there.
        conversationResult.setFinshed(finished);

        // 设置 nextSeq
        long nextSeq = (data != null) ? data.getNextSeq() : this.seq;
        conversationResult.setNextSeq(nextSeq);

        // 处理会话列表
        if (data != null && data.getConversationList() != null) {
            for (V2TIMConversation v2TIMConversation : data.getConversationList()) {
                // 使用 ConversationConverter 进行转换
                conversations.add(ConversationConverter.Companion.convert(v2TIMConversation));
            }
        }

        // 回调成功方法
        MessageCallbacks.ValueCallback2<ConversationResult> cb = this.callback;
        // With a null callback the converted result is built and then dropped.
        if (cb != null) {
            cb.onSuccess(conversationResult);
        }
    }
}
