/*
 * A Kotlin one-argument function that runs after a gift send and takes a Boolean success flag. On
 * success it unlocks gifting on the shared ChatPresenter. It then checks for a pending gift
 * message newer than the presenter's delete time together with a nonzero pending gift id. If both
 * are present, it passes the user id, pending id, gift id and friend type to
 * GiftManager.addGiftAssets with an AutoGiftCallback, and returns without touching the view. In
 * every other case, whether the send succeeded or not, it hides the view's loading state.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.login.LoginView;
import app.gift.send.GiftManager;
import chat.view.ChatListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AfterGiftCallback extends Lambda implements Function1 {

    public final ChatPresenter presenter;

    @Override
    public Object invoke(Object success) {
        // The cast throws ClassCastException for an argument that is not a Boolean, and unboxing
        // throws NullPointerException for a null argument.
        if ((Boolean) success) {
            // Gifting is unlocked before the pending check, so it reopens even when the asset step
            // below does not run.
            presenter.setGiftLocked(false);
            if (presenter.getPendingGiftMessage() != null && presenter.getPendingGiftId() != 0) {
                IMMessage message = presenter.getPendingGiftMessage();
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // A message at or before the delete time skips the asset step and falls through to
                // hiding the loading state. For example, a timestamp of 100 with a delete time of
                // 100 is not greater, so loading is hidden.
                if (message.getTimestamp() > presenter.getDeleteTime()) {
                    ChatPresenter receiver = presenter;
                    if (receiver == null) {
                        Intrinsics.checkParameterIsNotNull(null, "$this$afterSendGiftToLike");
                        throw null;
                    }

                    GiftManager giftsManager = GiftManager.INSTANCE;
                    int userId = receiver.getUserId();
                    int giftCount = receiver.getPendingGiftId();
                    CustomMessage customMsg = receiver.getPendingGiftMessage();
                    // The gift id stays 0 when the pending message or its gift bean is null.
                    int giftId = 0;
                    if (customMsg != null) {
                        GiftBean giftBean = customMsg.getGift();
                        if (giftBean != null) {
                            giftId = giftBean.getId();
                        }
                    }

                    giftsManager.addGiftAssets(userId, giftCount, giftId, receiver.getFriendType(), new AutoGiftCallback(receiver));
                    // Returns before the hideLoading call below, so the loading state is left as
                    // it is on this path.
                    return Unit.INSTANCE;
                }
            }

            // The view is cast to ChatListView but only the inherited LoginView method is used. A
            // null view is skipped.
            LoginView view = (ChatListView) this.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        } else {
            LoginView view = (ChatListView) this.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }

        return Unit.INSTANCE;
    }

    public AfterGiftCallback(ChatPresenter presenter) {
        // The arity of 1 given to Lambda matches the single argument of Function1.
        super(1);
        this.presenter = presenter;
    }
}
