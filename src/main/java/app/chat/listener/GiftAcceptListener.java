/*
 * Gift callback for the chat screen. On a result code of 1 it marks the activity's pending message
 * as having its gift accept handled, refreshes the message list, plays the gift display and logs a
 * request-gift send event. Any other code is ignored.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import app.gift.GiftUiHelper;
import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAcceptListener implements GiftManager.GiftCallback {
    public final ChatActivity activity;

    public GiftAcceptListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        if (i == 1) {
            CustomMessage pendingMessage = activity.getPendingMessage();
            // A null pending message throws here. The UI steps below run before customMessage and
            // its gift are checked, so a null in either throws only after the list was refreshed.
            if (pendingMessage != null) {
                pendingMessage.upDataGiftAcceptDealStatus(true);
                activity.getContentAdapter().notifyDataSetChanged();
                GiftUiHelper.showBySendDynamic(activity, customMessage);
                ChatEventTracker chatEventTracker = ChatEventTracker.INSTANCE;
                String relationship = activity.getRelationship().toString();
                Intrinsics.checkExpressionValueIsNotNull((Object) relationship, "relationship.toString()");
                GiftManager giftManager = GiftManager.INSTANCE;
                if (customMessage != null) {
                    GiftBean gift = customMessage.getGift();
                    if (gift != null) {
                        // The gift's id is mapped to a display name for the event; relationship
                        // and callDelegate come from the activity.
                        String giftName = giftManager.getGiftName(gift.getId());
                        String callDelegate = activity.callDelegate();
                        chatEventTracker.trackGetRequestGiftSendSuccess(relationship, giftName, callDelegate);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
