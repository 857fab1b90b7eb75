/*
 * Click handler that sends or requests the gift selected in the chat activity. A backpack gift is
 * sent through the presenter only when the backpack holds enough of it; otherwise a toast reports
 * the shortage. A normal gift is routed by its source type: request sources call requestGift, send
 * sources check the balance and then call sendGift, the tip sources send with their own listeners,
 * and the paid-picture source stores the gift on the activity instead of sending it. Most
 * successful paths end with resetGiftState.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.backpack.BackpackManager;
import app.gift.popup.ClickListener;
import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.gift.GiftUiHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;

public final class SendGiftClickListener implements ClickListener {
    public final ChatActivity activity;

    public SendGiftClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChatUtilsKt.handleClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickEvent(View view) {
        // Backpack gifts skip the money check; the limit is whatever hasEnoughGift reports for the
        // selected count.
        if (this.activity.getGiftKind() == ChatActivity.GiftKind.backpack) {
            ChatActivity chatActivity = this.activity;
            // A null activity throws here, before any gift work.
            if (chatActivity == null) {
                Intrinsics.checkParameterIsNotNull(null, "activity");
                throw null;
            }
            // With no backpack gift selected, the click returns without a toast or a reset.
            if (chatActivity.getBackpackGift() != null) {
                BackpackManager backpackManager = BackpackManager.INSTANCE;
                GiftVo giftVo = chatActivity.getBackpackGift();
                if (giftVo != null) {
                    // A false result skips the send and shows the shortage toast, leaving the gift
                    // state as it is.
                    if (backpackManager.hasEnoughGift(giftVo.getId(), chatActivity.getBackpackGiftCount())) {
                        ChatPresenter chatView = chatActivity.getPresenter();
                        // A null presenter skips the send, but the gift state is still reset
                        // below.
                        if (chatView != null) {
                            GiftVo giftVo2 = chatActivity.getBackpackGift();
                            if (giftVo2 != null) {
                                chatView.sendBackpackGift(giftVo2, chatActivity.getBackpackGiftCount(), new NoOpMessageListener());
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        chatActivity.resetGiftState();
                        return;
                    }
                    ChatUtilsKt.showToast$default(chatActivity, "The number of gifts is not enough", 0, 2, (Object) null);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            return;
        }
        ChatActivity chatActivity2 = this.activity;
        if (chatActivity2 == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        // Without a normal gift selected the click does nothing.
        if (chatActivity2.getNormalGift() != null) {
            GiftVo giftVo3 = chatActivity2.getNormalGift();
            // The VIP send click is tracked only for pay type 3 when the source is FromSendGift.
            if (!(giftVo3 == null || giftVo3.getPayType() != 3 || chatActivity2.getGiftSourceType() != ChatActivity.GiftSourceType.FromSendGift)) {
                ChatEventTracker.INSTANCE.trackVipGiftSendClick();
            }
            switch (chatActivity2.getGiftSourceType()) {
                // Both request sources call requestGift with a GiftMessageListener, with no
                // balance check.
                case FromRequestRelationship:
                case FromRequestGift:
                    ChatPresenter chatView2 = chatActivity2.getPresenter();
                    if (chatView2 != null) {
                        GiftVo giftVo4 = chatActivity2.getNormalGift();
                        if (giftVo4 != null) {
                            chatView2.requestGift(giftVo4.getId(), chatActivity2.getGiftCountValue(), new GiftMessageListener(chatActivity2));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    chatActivity2.resetGiftState();
                    return;
                // The same request, but with a RelationshipSendListener.
                case FromRequestGiftTip:
                    ChatPresenter chatView3 = chatActivity2.getPresenter();
                    if (chatView3 != null) {
                        GiftVo giftVo5 = chatActivity2.getNormalGift();
                        if (giftVo5 != null) {
                            chatView3.requestGift(giftVo5.getId(), chatActivity2.getGiftCountValue(), new RelationshipSendListener(chatActivity2));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    chatActivity2.resetGiftState();
                    return;
                case FromSendRelationship:
                case FromSendGift:
                    // Balance check for the two send sources; when it fails, nothing is sent and
                    // the gift state is kept.
                    if (GiftUiHelper.isEnoughMoney(chatActivity2, chatActivity2, chatActivity2.getNormalGift(), chatActivity2.getGiftCountValue())) {
                        ChatPresenter chatView4 = chatActivity2.getPresenter();
                        if (chatView4 != null) {
                            GiftVo giftVo6 = chatActivity2.getNormalGift();
                            if (giftVo6 != null) {
                                chatView4.sendGift(giftVo6, chatActivity2.getGiftCountValue(), new MessageSendListener(chatActivity2));
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        // During an active call the sending flag is cleared and, when the source
                        // id maps to a nonzero gift code, a direct-chat send event is recorded.
                        if (chatActivity2.isCallActive()) {
                            chatActivity2.setGiftSending(false);
                            int giftCode = ChatActivity.Companion.getGiftCode(chatActivity2.getGiftSourceId());
                            if (giftCode != 0) {
                                ChatEventTracker.INSTANCE.trackProfileDirectChatSend(giftCode);
                            }
                        }
                        // The gift click is tracked with the gift id as a string, before the
                        // reset.
                        ChatEventTracker chatEventTracker = ChatEventTracker.INSTANCE;
                        GiftVo giftVo7 = chatActivity2.getNormalGift();
                        if (giftVo7 != null) {
                            chatEventTracker.trackGiftClick(String.valueOf(giftVo7.getId()));
                            chatActivity2.resetGiftState();
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Not enough money: a nonzero gift code records a top-up event, and either way
                    // the method returns without resetting.
                    int giftCode2 = ChatActivity.Companion.getGiftCode(chatActivity2.getGiftSourceId());
                    if (giftCode2 != 0) {
                        ChatEventTracker.INSTANCE.trackProfileDirectChatTopUp(giftCode2);
                        return;
                    }
                    return;
                // Unlike the other sending cases, this one does not reset the gift state.
                case FromSendGiftTips:
                    ChatPresenter chatView5 = chatActivity2.getPresenter();
                    if (chatView5 != null) {
                        GiftVo giftVo8 = chatActivity2.getNormalGift();
                        if (giftVo8 != null) {
                            chatView5.sendGift(giftVo8, chatActivity2.getGiftCountValue(), new RelationshipTipsListener(chatActivity2));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    return;
                // Sends with a RelationshipMessageListener and then resets.
                case FromSendKissTips:
                    ChatPresenter chatView6 = chatActivity2.getPresenter();
                    if (chatView6 != null) {
                        GiftVo giftVo9 = chatActivity2.getNormalGift();
                        if (giftVo9 != null) {
                            chatView6.sendGift(giftVo9, chatActivity2.getGiftCountValue(), new RelationshipMessageListener());
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    chatActivity2.resetGiftState();
                    return;
                // Nothing is sent here: the gift id goes to setCallDurationSec and the count to
                // setVideoSeconds before the private photo gift view is updated.
                case FromPaidPic:
                    GiftVo giftVo10 = chatActivity2.getNormalGift();
                    if (giftVo10 != null) {
                        chatActivity2.setCallDurationSec(giftVo10.getId());
                        chatActivity2.setVideoSeconds(chatActivity2.getGiftCountValue());
                        ChatPicPreviewHelper.updatePrivatePhotoGift(chatActivity2);
                        chatActivity2.resetGiftState();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                // Any other source type does nothing.
                default:
                    return;
            }
        }
    }
}
