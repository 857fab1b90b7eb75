/*
 * Presenter contract that loads the blacklist and removes a user by id and list position.
 */
package app.blacklist;

import app.login.BasePresenter2;

public interface BlackUserPresenter extends BasePresenter2<BlackUserView> {
    void loadBlackUsers();

    void removeUser(int userId, int position);
}
