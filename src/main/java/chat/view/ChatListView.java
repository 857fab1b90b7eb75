/*
 * The view contract for the chat screen, extending LoginView. It covers message list updates,
 * scrolling, refresh and load-more controls, and display of gifts, moments, balance and user
 * previews. It also covers chat state indicators such as waiting for a reply, tips and guides.
 * Presenter-side tasks drive it, and AfterGiftCallback calls its inherited hideLoading.
 */
package chat.view;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.IMMessage;

import app.login.LoginView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface ChatListView extends LoginView {
    String getChatUserId();

    void hideRefreshing();

    void hideUnreadNotification();

    void loadContent();

    boolean isAtBottom();

    void setupView();

    void updateItems(int start, int count, boolean animate, boolean scroll);

    void showGift(GiftVo giftVo, int count, boolean success);

    void showMoment(MomentResponse moment);

    void showUserInfo(UserPreviewInfo info);

    void showPanel(ChatActivity.PanelType type, int first, int second);

    void showNotice(String text, int first, int second);

    void showBalance(BigDecimal balance);

    /**
     * Inserts messages at the given position, unlike setMessages and appendMessages2, which take a
     * scroll flag instead.
     */
    void insertMessages(ArrayList<IMMessage> messages, int position);

    void setMessages(ArrayList<IMMessage> messages, boolean scroll);

    /**
     * LoadGiftRecordsTask passes the presenter's getMessages2 list here with the scroll flag
     * false.
     */
    void appendMessages2(ArrayList<IMMessage> messages, boolean scroll);

    void showAds(List<AdsResponse> ads);

    /**
     * LoadMoreMessagesTask passes the number of filtered history messages just fetched, not a list
     * position.
     */
    void scrollContentToBottom(int count);

    void setUnreadCount(int count);

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    void scrollToPosition(int position);

    void setGiftPanelVisible(boolean visible);

    void showEmptyView();

    void showGuide();

    void scrollToBottom();

    boolean isInCall();

    void onCallSettingsChanged();

    void onFriendStatusChanged(boolean friend);

    /**
     * Receives an int code when loading more fails, separate from onNoMoreHistory, which takes
     * none.
     */
    void onLoadMoreFailed(int code);

    void onNoMoreHistory();

    void refreshList();

    void refreshMessages(ArrayList<IMMessage> messages, boolean scroll);

    void setChatStarted(boolean started);

    void setWaitingReply(boolean waiting);

    void showChatTip(int type);

    void showNotificationGuide(int type);

    void showPrivateMediaDialog(String path, int source, int type);

    void updateChatState();

    void updateHeat(BigDecimal heat);
}
