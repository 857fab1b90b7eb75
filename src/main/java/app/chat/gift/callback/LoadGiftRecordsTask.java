/*
 * A Runnable that replaces the presenter's gift-giving records with the given messages, creating
 * the list first if it is absent. It then runs the ChatUtilsKt gift status and verification
 * helpers in a fixed order. Finally it appends the presenter's getMessages2 list to the view
 * without scrolling.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;

import app.chat.listener.ChatUtilsKt;
import chat.view.ChatListView;

import java.util.ArrayList;
import java.util.List;

public final class LoadGiftRecordsTask implements Runnable {

    public final ChatPresenter presenter;
    public final List messages;

    public LoadGiftRecordsTask(ChatPresenter presenter, List messages) {
        this.presenter = presenter;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Creating the list first means the clear and addAll below act on it instead of being
        // skipped on null.
        if (presenter.getGiftGivingRecords() == null) {
            presenter.setGiftGivingRecords(new ArrayList());
        }

        ArrayList records = presenter.getGiftGivingRecords();
        if (records != null) {
            records.clear();
        }

        records = presenter.getGiftGivingRecords();
        if (records != null) {
            records.addAll(messages);
        }

        // These helpers run after the records are replaced, so they see the new records.
        ChatUtilsKt.updateGiftStatus(presenter);
        ChatUtilsKt.verifyBeforeGift(presenter);
        ChatUtilsKt.verifyFemaleGuideGift(presenter);
        ChatUtilsKt.filterNoAcceptFirstGift(presenter);
        ChatListView view = (ChatListView) presenter.getView();
        if (view != null) {
            view.appendMessages2(presenter.getMessages2(), false);
        }
    }
}
