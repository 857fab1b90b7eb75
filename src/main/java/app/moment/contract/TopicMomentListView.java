/*
 * View for a topic's moment list: shows a refreshed or appended batch, the empty and end states,
 * the refresh spinner and the total count.
 */
package app.moment.contract;

import app.login.LoginView;

import com.tech.chat.bean.Moment;

import java.util.ArrayList;

public interface TopicMomentListView extends LoginView {

    void showMoments(boolean refresh, ArrayList<Moment> moments);

    void showEmpty();

    void showRefreshing();

    void hideRefreshing();

    void showEnd();

    void setTotalCount(int count);
}
