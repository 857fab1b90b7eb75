/*
 * Handles the outcome of sending a paid gift message. Result 1 calls sendBroadcastFlag, marks the
 * message paid, clears the gift-sent flag, adds the message to the list and runs
 * afterMessageSuccess with the message as both the local and the sent copy. Result 2 reopens the
 * gift dialog in mode 2 with the price from the callback. Loading is hidden afterwards for every
 * result.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.CustomMessage;

import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import chat.view.ChatListView;

public final class PaidGiftCallback implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;

    @Override
    public void onResult(int result, CustomMessage customMessage, float price) {
        if (result == 1) {
            this.presenter.sendBroadcastFlag();
            if (customMessage != null) {
                customMessage.setPaid(true);
            }
            // Cleared before the message is added, so the presenter no longer counts a gift as in
            // flight while the success handlers run.
            this.presenter.setGiftSent(false);
            ChatPresenter chatPresenter = this.presenter;
            if (customMessage != null) {
                ChatUtilsKt.addMessageFromSend(chatPresenter, customMessage);
                ChatUtilsKt.afterMessageSuccess(this.presenter, customMessage, customMessage);
            } else {
                // Thrown only after sendBroadcastFlag and setGiftSent(false) have already run.
                throw new NullPointerException();
            }
        } else if (result == 2) {
            ChatPresenter chatPresenter2 = this.presenter;
            // The price argument is forwarded to the dialog unchanged.
            chatPresenter2.showGiftDialog(chatPresenter2.getActivity(), 2, true, price);
        }
        ChatListView view = this.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    public PaidGiftCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
