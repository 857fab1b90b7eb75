/*
 * View contract for lists of users, conversations and ads. It receives whole lists, single user
 * additions and removals, a count, a selected index, an empty-load signal and text messages.
 */
package app.contract;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.im.conversation.bean.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表/会话/广告相关视图接口。
 */
public interface UserListView extends app.login.LoginView {
    
    public void showAds(List<AdsResponse> body);
    public void onLoadEmpty();
    /**
     * A refresh flag comes with the conversation list, and showUsers likewise takes an int type
     * beside its list.
     */
    public void showConversations(ArrayList<Conversation> conversations,
                                  boolean refresh);
    public void setCount(int size);
    public void showUsers(List<UserShowInfo> users,
                          int type);
    public void addUser(UserShowInfo user);
    public void removeUser(UserShowInfo user);
    public void setSelectedIndex(int index);
    public void showMessage(String message);
}
