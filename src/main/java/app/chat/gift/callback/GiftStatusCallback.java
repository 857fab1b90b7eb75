/*
 * On result 1 marks the presenter's last custom message with gift status 1 and pushes the
 * presenter's message list to the view. It then triggers the female guide's accepted-gift step and
 * shows the gift for that message's gift id and count. Loading is hidden for every result.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.chat.media.FemaleGuideManager;
import chat.view.ChatListView;

public final class GiftStatusCallback implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;

    @Override
    public void onResult(int result, CustomMessage msg, float price) {
        if (result == 1) {
            // The last custom message may be null; the status update and the gift display are each
            // skipped in that case.
            CustomMessage customMessage = presenter.getLastCustomMessage();
            if (customMessage != null) {
                customMessage.upDataGiftStatus(1);
            }
            ChatListView view = this.presenter.getView();
            if (view != null) {
                view.setMessages(this.presenter.getMessages(), false);
            }
            // Sent even when no last custom message exists.
            FemaleGuideManager.Companion.getInstance().sendGiftAcceptedGuide();
            ChatListView chatListView = this.presenter.getView();
            if (chatListView != null && customMessage != null) {
                // Shows the catalogue gift looked up by the message's gift id, together with the
                // message's gift count.
                chatListView.showGift(GiftManager.INSTANCE.getGiftById(customMessage.getGift().getId()), customMessage.getGift().getSum(), true);
            }
        }
        ChatListView chatListView = this.presenter.getView();
        if (chatListView != null) {
            chatListView.hideLoading();
        }
    }

    public GiftStatusCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
