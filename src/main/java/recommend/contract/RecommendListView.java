/*
 * View callbacks that show ads at a position, an empty state, one user, or a page of users with
 * refresh, more and empty flags.
 */
package recommend.contract;

import app.login.LoginView;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.UserShowInfo;

import java.util.List;

public interface RecommendListView extends LoginView {
    void showAds(int position, List<AdsResponse> list);

    void showEmpty();

    void showUserItem(UserShowInfo userShowInfo);

    void showUserPage(List<UserShowInfo> list, boolean refresh, boolean hasMore, boolean empty);
}
