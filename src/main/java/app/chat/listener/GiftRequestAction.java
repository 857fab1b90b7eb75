/*
 * Branches on the outer activity's chat type. The initiator gets the input layout toggled with
 * 200L, the send-gift panel and a male-side lock event with value 1. Any other type gets either a
 * toast or the request-gift panel, and a female-side event with value 1 in both cases.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

import app.chat.media.ChatEventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionHolder holder;

    @Override
    public Unit invoke() {
        ChatActivity activity = this.holder.outer;
        // The initiator sends a gift; the other side may only request one while live status is on
        if (Intrinsics.areEqual(activity.getChatType(), "TYPE_INITIATOR")) {
            activity.toggleInputLayout(200L);
            activity.showGiftPanel(ChatActivity.GiftSourceType.FromSendGift);
            ChatEventTracker.trackLiveChatLockMale(1);
        } else {
            // With live status off only a toast shows and no panel opens, yet the female-side
            // event below is still recorded.
            if (!activity.isLiveStatusOn()) {
                activity.showToast(com.nearby.chat.social.online.R.string.chat_request_gift_unable_tip, 1);
            } else {
                activity.toggleInputLayout(200L);
                activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGift);
            }
            ChatEventTracker.trackLiveChatLockFemale(1);
        }
        return Unit.INSTANCE;
    }

    public GiftRequestAction(ActionHolder actionHolder) {
        super(0);
        this.holder = actionHolder;
    }
}
