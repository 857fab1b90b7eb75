/*
 * View contract that receives a list of recommended users together with a loadMore flag.
 */
package app.contract;

import com.tech.chat.bean.UserShowInfo;

import java.util.List;

public interface RecommendListView extends app.login.LoginView {
    
    public void showRecommendUsers(List<UserShowInfo> body, boolean loadMore);
}
