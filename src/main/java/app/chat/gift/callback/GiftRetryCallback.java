/*
 * Gift callback that ReceiveGiftLambda creates when it asks GiftManager.addGiftAssets to credit a
 * pending gift. On result 1 it reports success with the presenter's pending gift message and
 * pending gift id. For any result it hides loading. It reaches the presenter through the lambda's
 * presenter field.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.CustomMessage;

import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import chat.view.ChatListView;

public final class GiftRetryCallback implements GiftManager.GiftCallback {
    public final ReceiveGiftLambda receiveGiftLambda;

    public GiftRetryCallback(ReceiveGiftLambda receiveGiftLambda) {
        this.receiveGiftLambda = receiveGiftLambda;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float price) {
        if (result == 1) {
            ChatPresenter chatPresenter = this.receiveGiftLambda.presenter;
            ChatUtilsKt.onAcceptGiftSuccess(chatPresenter, chatPresenter.getPendingGiftMessage(), this.receiveGiftLambda.presenter.getPendingGiftId());
        }
        ChatListView view = this.receiveGiftLambda.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }
}
