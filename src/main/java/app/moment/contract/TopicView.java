/*
 * Presenter contract for a topic screen, bound to TopicMomentListView. It updates like states,
 * navigates, shows the topic and whether it is followed, reports load results and delivers pages
 * of the topic's moments.
 */
package app.moment.contract;

import android.content.Context;
import android.os.Bundle;

import app.login.BasePresenter2;

import com.tech.chat.bean.Moment;
import com.tech.chat.bean.Topic;

import java.util.ArrayList;

public interface TopicView extends BasePresenter2<TopicMomentListView> {

    void updateLikeState(long momentId, int likeState);

    void navigate(Context content, int type, int action, Bundle extras);

    void showTopic(Topic topic);

    void setTopicFollowed(Topic topic, boolean followed);

    void showLoadResult(
        int count,
        int reqId,
        String msg,
        int refresh,
        int type
    );

    /**
     * Delivers a whole page in one call: the moments, a state code, hasNext and the next cursor,
     * the topic, and separate success and failure markers for loading more.
     */
    void showTopicPage(
        boolean refresh,
        ArrayList<Moment> moments,
        int state,
        boolean hasNext,
        int cursor,
        Topic topic,
        int loadMoreSuccess,
        boolean loadMoreFailed
    );
}
