/*
 * A Kotlin Boolean callback that runs with the user's answer to a gift prompt. When confirmed it
 * clears the guide-gift-pending flag, sets gift loading, posts a GiftEvent on the default EventBus
 * and sends the stored object through doSendMessage with the stored type. If the presenter holds a
 * pending gift message newer than its delete time, and the pending gift id is non-zero, it tracks
 * the hello gift and asks GiftManager.addGiftAssets to credit it; GiftRetryCallback then finishes
 * the flow. Otherwise, or when the answer is no, it hides loading itself.
 */
package app.chat.gift.callback;

import app.base.main.chat.ChatPresenterExtKt;
import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.gift.send.GiftManager;
import chat.view.ChatListView;
import app.event.bean.GiftEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReceiveGiftLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * Payload handed to doSendMessage together with type.
     */
    public final Object originalObject;
    public final int type;
    public final ChatPresenter presenter;

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing means a null argument throws NullPointerException.
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public ReceiveGiftLambda(ChatPresenter chatPresenter, int i, Object obj) {
        super(1);
        this.presenter = chatPresenter;
        this.type = i;
        this.originalObject = obj;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            this.presenter.setGuideGiftPending(false);
            this.presenter.setGiftLoading(true);
            EventBus.getDefault().post(new GiftEvent());
            // The user's message is sent before any gift crediting is attempted.
            ChatPresenterExtKt.doSendMessage(this.presenter, this.type, this.originalObject);
            if (this.presenter.getPendingGiftMessage() != null && this.presenter.getPendingGiftId() != 0) {
                IMMessage customMessage = this.presenter.getPendingGiftMessage();
                // Messages at or before the delete time are skipped, e.g. a timestamp of 100 with
                // a delete time of 100 falls through to hiding loading.
                if (customMessage.getTimestamp() > this.presenter.getDeleteTime()) {
                    CustomMessage customMessage2 = this.presenter.getPendingGiftMessage();
                    GiftBean gift = customMessage2.getGift();
                    ChatEventTracker.INSTANCE.trackHelloGiftReceived(String.valueOf(gift != null ? gift.getId() : 0));
                    GiftManager giftManager = GiftManager.INSTANCE;
                    int userId = this.presenter.getUserId();
                    // Despite its name, this holds the presenter's pending gift id, which is
                    // passed as the second argument to addGiftAssets.
                    int giftCount = this.presenter.getPendingGiftId();
                    CustomMessage customMessage3 = this.presenter.getPendingGiftMessage();
                    GiftBean gift2;
                    int giftId;
                    // Read again with null checks, falling back to 0 when the message or its gift
                    // is absent.
                    if (customMessage3 != null && (gift2 = customMessage3.getGift()) != null) {
                        giftId = gift2.getId();
                    } else {
                        giftId = 0;
                    }
                    giftManager.addGiftAssets(userId, giftCount, giftId, this.presenter.getFriendType(), new GiftRetryCallback(this));
                    // The early return leaves loading visible until GiftRetryCallback hides it.
                    return;
                }
            }
            ChatListView view = this.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        } else {
            // When declined, nothing is sent and the flags are left unchanged.
            ChatListView view2 = this.presenter.getView();
            if (view2 != null) {
                view2.hideLoading();
            }
        }
    }
}
