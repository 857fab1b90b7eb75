/*
 * A Runnable that handles a further page fetched while searching history for a message carrying
 * points. It merges the page, filters out invalid messages and logs the counts. Unlike
 * FindPointsMessagesTask, it does not rebuild the history filter or replace the history list. It
 * scans the filtered messages for the first one with points, recording earlier card messages in
 * the points session. When it shows results, it passes the whole accumulated filteredMessages
 * list. Otherwise it buffers this page and calls loadMoreWithPoints.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPointsMessagesTask implements Runnable {

    public final ChatPresenter.SearchHolder presenter;
    public final List messages;

    public SearchPointsMessagesTask(ChatPresenter.SearchHolder holder, List messages) {
        this.presenter = holder;
        this.messages = messages;
    }

    @Override
    public void run() {
        ChatPresenter.mergeHistoryList(presenter.chatPresenter, messages);
        ArrayList<IMMessage> filtered = presenter.chatPresenter.filterValidMessages(messages);
        LogFile.Companion logFileCompanion = LogFile.Companion;
        logFileCompanion.logInfo("about_chat", new StringBuilder("*积分系统* 响应者进入第二次寻找话成功 过滤前数量为").append(messages.size()).append(" 过滤后数量为").append(filtered.size()).toString());
        // This text is logged in place of the paid count when there is no points session.
        Object noPointsText = "不使用积分系统";
        // An empty filtered page ends the search. Whatever was buffered from earlier pages is
        // shown, and this page adds nothing.
        if (filtered.isEmpty()) {
            StringBuilder builder = new StringBuilder("*积分系统* 响应者的第二次寻找话，没有新的聊天消息 结束寻找 此时找到含有积分的消息");
            PointsTracker tracker = presenter.chatPresenter.getPointsSession();
            logFileCompanion.logInfo("about_chat", builder.append(tracker != null ? Integer.valueOf(tracker.getPaidCount()) : noPointsText).toString());
            if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
                ChatPresenter.loadNextPage(presenter.chatPresenter);
            }

            ChatPresenter.finishLoading(presenter.chatPresenter);
            ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, presenter.chatPresenter.filteredMessages, true);
            return;
        }

        // Stops at the first message that carries points.
        boolean found = false;
        for (IMMessage message : filtered) {
            ChatPresenter current = presenter.chatPresenter;
            Intrinsics.checkExpressionValueIsNotNull(message, "m");
            // A message without points does not stop the scan. Among such messages, only card
            // messages are recorded, and only when a points session exists.
            if (!current.containsPoints(message)) {
                if (presenter.chatPresenter.isCardMessage(message)) {
                    PointsTracker tracker = presenter.chatPresenter.getPointsSession();
                    if (tracker != null) {
                        tracker.recordMessage(message);
                    }
                }
                continue;
            }

            StringBuilder builder = new StringBuilder("*积分系统* 响应者找到自己最后的一句话，结束寻找 此时找到含有积分的消息");
            PointsTracker tracker = presenter.chatPresenter.getPointsSession();
            logFileCompanion.logInfo("about_chat", builder.append(tracker != null ? Integer.valueOf(tracker.getPaidCount()) : noPointsText).toString());
            found = true;
            break;
        }

        // When a points message was found, the page is appended and everything is shown.
        // loadNextPage runs first, and only for a page shorter than the page size or on the first
        // load.
        if (found) {
            if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
                ChatPresenter.loadNextPage(presenter.chatPresenter);
            }
            // This page is appended after the earlier buffered pages, so addMessagesFromHistory
            // receives all of them in fetch order.
            presenter.chatPresenter.filteredMessages.addAll(filtered);
            ChatPresenter.finishLoading(presenter.chatPresenter);
            ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, presenter.chatPresenter.filteredMessages, true);
        } else if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
            // A short page or the first load also ends the search, with this page included in what
            // is shown.
            ChatPresenter.loadNextPage(presenter.chatPresenter);
            presenter.chatPresenter.filteredMessages.addAll(filtered);
            ChatPresenter.finishLoading(presenter.chatPresenter);
            ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, presenter.chatPresenter.filteredMessages, true);
        } else {
            // A full page with no points message is buffered, and the search continues with
            // another fetch.
            presenter.chatPresenter.filteredMessages.addAll(filtered);
            presenter.chatPresenter.loadMoreWithPoints();
        }
    }
}
