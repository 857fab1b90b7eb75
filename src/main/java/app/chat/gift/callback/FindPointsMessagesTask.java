/*
 * A Runnable that handles a freshly fetched page of history messages for the presenter held in a
 * FindHolder. It merges the page into the history, rebuilds the history filter and replaces the
 * history list with the page. It then filters out invalid messages, records whether anything is
 * left and logs the counts. When points are active and the chat is not a live friend, it loads
 * saved ids into pointsFlagIds and scans for the first message carrying points. That outcome
 * decides whether the filtered messages are shown now or buffered in filteredMessages while
 * loadMoreWithPoints fetches more.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.chat.listener.ChatUtilsKt;
import chat.view.ChatBaseView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FindPointsMessagesTask implements Runnable {

    /**
     * A holder whose chatPresenter field is the presenter this task reads and updates.
     */
    public final ChatPresenter.FindHolder presenter;
    public final List messages;

    public FindPointsMessagesTask(ChatPresenter.FindHolder holder, List messages) {
        this.presenter = holder;
        this.messages = messages;
    }

    @Override
    public void run() {
        ChatPresenter.mergeHistoryList(presenter.chatPresenter, messages);
        ChatPresenter chatPresenter = presenter.chatPresenter;
        chatPresenter.historyFilterResult = chatPresenter.buildHistoryFilter(messages);
        // Clearing and then calling addAll leaves the history list holding exactly this page.
        presenter.chatPresenter.getHistoryMessagesList().clear();
        presenter.chatPresenter.getHistoryMessagesList().addAll(messages);
        ArrayList<IMMessage> filtered = presenter.chatPresenter.filterValidMessages(messages);
        // The empty flag follows the filtered list, not the raw page. A page of 20 that filters
        // down to 0 still marks the history as empty.
        presenter.chatPresenter.setHistoryEmpty(filtered.isEmpty());
        LogFile.Companion.logInfo("about_chat", new StringBuilder("拉取跟用户id").append(presenter.chatPresenter.getTargetId()).append("的历史信息成功 过滤前数量").append(messages.size()).append(" 过滤后数量为").append(filtered.size()).toString());
        // A live friend skips points handling even when points are active, and takes the plain
        // path at the end.
        if (presenter.chatPresenter.isPointsActive() && !presenter.chatPresenter.isLiveFriend()) {
            ChatPresenter pointsPresenter = presenter.chatPresenter;
            ChatBaseView model = pointsPresenter.getModel();
            ArrayList<String> savedIds;
            // Falls back to an empty list when there is no model or nothing saved.
            lookup:
            {
                if (model != null) {
                    String targetId = presenter.chatPresenter.getTargetId();
                    // A null target id throws NullPointerException here instead of being passed to
                    // the model.
                    if (targetId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    savedIds = model.getSavedIds(targetId);
                    if (savedIds != null) {
                        break lookup;
                    }
                }
                savedIds = new ArrayList<>();
            }
            // This is either the model's saved list for the target or a fresh empty list, so
            // pointsFlagIds is never left null.
            pointsPresenter.pointsFlagIds = savedIds;
            LogFile.Companion.logInfo("about_chat", new StringBuilder("*积分系统* 开始从消息记录中寻找含有未领取积分的消息 响应者自己上次退出时，发送中正loading的消息数量").append(presenter.chatPresenter.pointsFlagIds).toString());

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
                StringBuilder builder = new StringBuilder("*积分系统* 响应者找到自己最后一句话，结束寻找存在有积分的消息 此时找到有积分的消息");
                PointsTracker tracker = presenter.chatPresenter.getPointsSession();
                LogFile.Companion.logInfo("about_chat", builder.append(tracker != null ? (Object) Integer.valueOf(tracker.getPaidCount()) : "不使用积分系统").toString());
                found = true;
                break;
            }

            // The page is shown now when a points message was found or there was nothing to scan.
            // A full page with no points message is instead buffered and another page is
            // requested.
            if (filtered.isEmpty() || found) {
                // For example, with a page size of 20, a 12-message page calls loadNextPage. A
                // 20-message page does not, unless this is the first load.
                if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
                    ChatPresenter.loadNextPage(presenter.chatPresenter);
                }

                ChatPresenter.finishLoading(presenter.chatPresenter);
                ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, filtered, true);
            } else if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
                ChatPresenter.loadNextPage(presenter.chatPresenter);
                ChatPresenter.finishLoading(presenter.chatPresenter);
                ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, filtered, true);
            } else {
                // filteredMessages collects pages across fetches. SearchPointsMessagesTask adds to
                // this same list and later shows all of it.
                presenter.chatPresenter.filteredMessages.addAll(filtered);
                presenter.chatPresenter.loadMoreWithPoints();
            }
            return;
        }

        // The plain path, used when points are inactive or the chat is a live friend.
        if (messages.size() < presenter.chatPresenter.getPageSize() || presenter.chatPresenter.isFirstLoad()) {
            ChatPresenter.loadNextPage(presenter.chatPresenter);
        }

        // finishLoading runs before addMessagesFromHistory on every path that shows messages in
        // this task.
        ChatPresenter.finishLoading(presenter.chatPresenter);
        ChatUtilsKt.addMessagesFromHistory(presenter.chatPresenter, filtered, true);
    }
}
