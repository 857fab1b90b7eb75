package app.gift.send;

import com.tech.chat.chat.util.gift.GiftSendActivity;
import com.tech.im.message.bean.CustomMessage;

import app.chat.db.UserConversationExt;

/**
 * Hides loading, then hands every result to finishWithResult. selectedGift and ordinaryGiftSum are
 * read when the callback fires, not when sending started.
 */
public final class GiftSendForwarder implements GiftManager.GiftCallback {
    public final GiftSendActivity activity;
    public final UserConversationExt conversation;

    public GiftSendForwarder(GiftSendActivity giftSendActivity, UserConversationExt userConversationExt) {
        activity = giftSendActivity;
        conversation = userConversationExt;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        this.activity.hideLoading();
        GiftSendActivity activity = this.activity;
        activity.finishWithResult(result, customMessage, conversation, activity.selectedGift, activity.ordinaryGiftSum);
    }
}
