/*
 * Callbacks the blacklist presenter drives: show users, drop one row, signal no more data or a
 * failed load.
 */
package app.blacklist;

import com.tech.chat.bean.UserShowInfo;

import java.util.List;

import app.login.LoginView;

public interface BlackUserView extends LoginView {
    void showBlackUsers(List<UserShowInfo> users);

    void removeUserItem(int position);

    void showNoMoreData();

    void showLoadFailed();
}
