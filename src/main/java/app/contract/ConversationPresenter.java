/*
 * Presenter contract bound to UserListView through BasePresenter2. It covers the conversation list
 * (set, add, remove by user id, refresh, load more, clear), entry points into chat and video
 * calls, payment, and UI helpers such as toasts, dialogs, titles and loading. Methods that open
 * screens or start payment take a Context or Activity from the caller.
 */
package app.contract;

import android.app.Activity;

import com.tech.chat.bean.UserShowInfo;
import com.tech.im.conversation.bean.Conversation;

import java.util.ArrayList;

/**
 * 会话 Presenter 接口。
 */
public interface ConversationPresenter extends app.login.BasePresenter2<UserListView> {
    public void setConversations(ArrayList<Conversation> conversations);
    public void addConversation(Conversation conversation);
    public void removeConversation(String userId);
    public void refreshList();
    public void loadMore();
    public void clearAll();
    public void showEmpty();
    public void showUserInfo(UserShowInfo user);
    public void openChat(android.content.Context context);
    public void setMuted(String userId, boolean muted);
    public void markRead();
    public void startVideoChat(Activity activity, String userId, String nickname, String headUrl, int age);
    /**
     * amount is passed as a BigDecimal and currency as an int, next to string order, product and
     * subject values.
     */
    public void payOrder(android.content.Context context, String orderId, java.math.BigDecimal amount, int currency, String productId, String subject);
    public void showToast(String msg);
    public void showDialog(String title, String message);
    public void dismissDialog();
    public void showAlert(String message);
    public void setTitle(String title);
    public void setSubtitle(String subtitle);
    public void showLoading();
    public void hideLoading();
    public void onCallback(int type, int id, String data);
    public void copyText(String text);
    public void clearCache();
}
