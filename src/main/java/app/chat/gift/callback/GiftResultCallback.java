/*
 * Completes acceptance of the gift on one specific chat message. Result 1 reports success with
 * that message and its gift id, or 0 when it carries no gift. Result 4 sets the message's gift
 * status to 1 and refreshes the list. Every result then hides the loading indicator if a view is
 * attached.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import chat.view.ChatListView;

public final class GiftResultCallback implements GiftManager.GiftCallback {
    public final CustomMessage customMessage;
    public final ChatPresenter presenter;

    public GiftResultCallback(ChatPresenter chatPresenter, CustomMessage customMessage) {
        this.presenter = chatPresenter;
        this.customMessage = customMessage;
    }

    @Override
    public void onResult(int result, CustomMessage resultMessage, float price) {
        if (result == 1) {
            ChatPresenter chatPresenter = this.presenter;
            CustomMessage message = this.customMessage;
            GiftBean gift = message.getGift();
            // Unlike AutoGiftCallback, this uses the message given at construction rather than the
            // presenter's pending gift message.
            ChatUtilsKt.onAcceptGiftSuccess(chatPresenter, message, gift != null ? gift.getId() : 0);
        } else if (result == 4) {
            // Status 1 is the same value GiftStatusCallback writes after a successful accept.
            this.customMessage.upDataGiftStatus(1);
            ChatListView view = this.presenter.getView();
            if (view != null) {
                view.refreshList();
            }
        }
        ChatListView view2 = this.presenter.getView();
        if (view2 != null) {
            view2.hideLoading();
        }
    }
}
