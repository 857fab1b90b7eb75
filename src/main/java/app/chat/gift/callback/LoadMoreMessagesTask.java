/*
 * A Runnable for a page fetched when the list is pulled to its top. It filters the page through
 * ChatPresenter.filterHistory and scrolls the view by the filtered count. It calls loadNextPage
 * when the page is short or this is the first load. It then logs the fetch and adds the filtered
 * messages with the final flag false.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;

import app.capture.LogFile;
import app.chat.listener.ChatUtilsKt;
import chat.view.ChatListView;

import java.util.ArrayList;
import java.util.List;

public final class LoadMoreMessagesTask implements Runnable {

    public final ChatPresenter.HistoryHolder presenter;
    public final List messages;

    public LoadMoreMessagesTask(ChatPresenter.HistoryHolder holder, List messages) {
        this.presenter = holder;
        this.messages = messages;
    }

    @Override
    public void run() {
        ArrayList mine = ChatPresenter.filterHistory(presenter.chatPresenter, messages);
        ChatListView view = (ChatListView) presenter.chatPresenter.getView();
        if (view != null) {
            // The scroll amount is the number of filtered messages, not the raw page size.
            view.scrollContentToBottom(mine.size());
        }

        int size = messages.size();
        ChatPresenter chatPresenter = presenter.chatPresenter;
        // A page with fewer messages than the page size, or the first load, triggers loadNextPage.
        if (size < chatPresenter.getPageSize() || chatPresenter.isFirstLoad()) {
            ChatPresenter.loadNextPage(presenter.chatPresenter);
        }

        LogFile.Companion.logInfo("about_chat", new StringBuilder("拉取跟用户id").append(presenter.chatPresenter.getTargetId()).append("的历史信息成功（到顶拉取更多）").toString());
        ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, mine, false);
    }
}
