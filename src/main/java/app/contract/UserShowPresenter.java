/*
 * Presenter contract bound to UserListView for showing or updating one user and signalling the end
 * of the user list.
 */
package app.contract;

import com.tech.chat.bean.UserShowInfo;

/**
 * 用户展示 Presenter 接口。
 */
public interface UserShowPresenter extends app.login.BasePresenter2<UserListView> {
    public void showUser(UserShowInfo user);
    public void updateUser(UserShowInfo user);
    public void onUserListEnd();
}
