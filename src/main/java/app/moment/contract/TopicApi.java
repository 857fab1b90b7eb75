/*
 * Declares the data side of a topic screen. It loads a topic's moments by cursor, passes the topic
 * and its moments on for display, and declares RxJava calls for profile previews and moment
 * deletion. These calls have the same signatures as the matching calls in MomentApi and
 * MomentFeedView.
 */
package app.moment.contract;

import app.login.Presenter;

import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.Topic;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.ArrayList;

import io.reactivex.Observable;

public interface TopicApi extends Presenter {

    /**
     * Takes refresh both as an int and as the boolean isRefresh, and takes the cursor as an int,
     * where the MomentListPageView callbacks use a Long.
     */
    void loadTopicMoments(
        Topic topic,
        int refresh,
        boolean isRefresh,
        int cursor,
        int babyId
    );

    void showTopic(Topic topic);

    void showTopicMoments(Topic topic, ArrayList<Moment> chatMessages);

    Observable<BaseResponse<UserPreviewInfo>> loadProfile(ProfileRequest request, int babyId);

    Observable<BaseResponse<Object>> deleteMoment(DeleteMomentRequest request, int babyId);
}
