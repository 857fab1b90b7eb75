/*
 * Finishes an automatic gift acceptance for the presenter. On result 1 it passes the presenter's
 * pending gift message and pending gift id to onAcceptGiftSuccess; for any result it then hides
 * the loading indicator if a view is attached.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.CustomMessage;

import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import chat.view.ChatListView;

public final class AutoGiftCallback implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;

    @Override
    public void onResult(int result, CustomMessage customMessage, float price) {
        if (result == 1) {
            ChatPresenter chatPresenter = this.presenter;
            ChatUtilsKt.onAcceptGiftSuccess(chatPresenter, chatPresenter.getPendingGiftMessage(), this.presenter.getPendingGiftId());
        }
        // Runs for every result code, so loading is cleared after a failure as well as after a
        // success.
        ChatListView view = this.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    public AutoGiftCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
