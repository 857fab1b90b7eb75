/*
 * Presenter contract bound to a RecommendListView. It sets the page and loading state, reads users
 * per page, removes a user and shows a page of users.
 */
package recommend.contract;

import app.login.BasePresenter2;

import com.tech.chat.bean.UserShowInfo;

import java.util.List;

public interface RecommendView extends BasePresenter2<RecommendListView> {
    List<UserShowInfo> getUsers(int page);

    void removeUser(UserShowInfo userShowInfo);

    void setLoadingState(boolean loading, int page, boolean hasMore, boolean refresh);

    void setPage(int page);

    void showUsers(List<UserShowInfo> list, int page);
}
