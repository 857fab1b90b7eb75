/*
 * Gift-send callback that, on a successful result (status 1), tracks a bar request success with
 * the gift's name. When the activity's gift source is FromRequestRelationship, it also tracks a
 * relation pop request success. Other statuses are ignored, and so is value.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

import kotlin.jvm.internal.Intrinsics;

public final class GiftMessageListener implements GiftManager.GiftCallback {
    public final ChatActivity activity;

    public GiftMessageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onResult(int status, CustomMessage customMessage, float value) {
        if (status == 1) {
            ChatEventTracker chatEventTracker = ChatEventTracker.INSTANCE;
            GiftManager giftManager = GiftManager.INSTANCE;
            // A null message with status 1 reaches Intrinsics.throwNpe, which throws
            // NullPointerException.
            if (customMessage != null) {
                chatEventTracker.trackBarRequestSuccess(giftManager.getGiftName(customMessage.getInst_gift_id()));
                if (this.activity.getGiftSource() == ChatActivity.GiftSourceType.FromRequestRelationship) {
                    ChatEventTracker.INSTANCE.trackRelationPopRequestSuccess();
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
