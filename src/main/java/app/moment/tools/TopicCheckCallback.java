/*
 * Completes the send flow started by SensitiveWordCallback once topic details come back. It hides
 * the loading indicator and reports a network error on failure. On success it either sends the
 * moment through the activity's presenter or, if some selected topics are no longer available,
 * trims the selection and stops. All activity state is reached through parent, whose content
 * supplies the post text.
 */
package app.moment.tools;

import com.tech.chat.bean.Topic;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.chat.momentsend.bean.SendMomentData;

import g.a.a.momentsend.presenter.SendMomentPresenter;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 话题校验回调
 */
public final class TopicCheckCallback extends Lambda<Unit> implements Function2<Boolean, ArrayList<Topic>, Unit> {
    public  final SensitiveWordCallback parent;

    public TopicCheckCallback(SensitiveWordCallback parent) {
        super(2);
        this.parent = parent;
    }


    @Override
    public Unit invoke(Boolean success, ArrayList<Topic> ableTopics) {
        if (ableTopics == null) {
            Intrinsics.checkParameterIsNotNull(null, "ableTopics");
            throw null;
        } else {
            parent.activity.hideLoading();
            if (success.booleanValue()) {
                // Only the counts are compared: if the sizes match, every selected topic is
                // treated as available without checking ids.
                if (ableTopics.size() != parent.activity.selectedTopicIds.size()) {
                    // 只保留仍然可用的话题
                    Iterable selectedIds = (Iterable) parent.activity.selectedTopicIds;
                    Collection availableIds = (Collection) (new ArrayList());
                    Iterator idIterator = selectedIds.iterator();

                    // For each selected id, a linear search of ableTopics keeps the id only if a
                    // topic with that id exists, and selection order is preserved. For example,
                    // selected [3, 7, 9] with available topics 3 and 9 leaves [3, 9].
                    while (idIterator.hasNext()) {
                        Object element = idIterator.next();
                        int topicId = ((Number) element).intValue();
                        Topic matched = null;
                        Iterator topicIterator = ableTopics.iterator();
                        while (topicIterator.hasNext()) {
                            Topic topic = (Topic) topicIterator.next();
                            if (topic.getTopicId() == topicId) {
                                matched = topic;
                                break;
                            }
                        }
                        if (matched != null) {
                            availableIds.add(element);
                        }
                    }
                    // The list is rebuilt in place, so other holders of selectedTopicIds see the
                    // trimmed result. Nothing is sent in this branch, so the user has to send
                    // again after the toast.
                    parent.activity.selectedTopicIds.clear();
                    parent.activity.selectedTopicIds.addAll(availableIds);
                    parent.activity.refreshSelectedTopics();
                    MomentSendActivity.updateTopicTagStates(parent.activity);
                    ChatUtilsKt.showToast$default(parent.activity, "Topic is unavailable", 0, 2, null);
                } else {
                    SendMomentPresenter presenter = parent.activity.getPresenter();
                    // With no presenter, nothing is sent and no message is shown.
                    if (presenter != null) {
                        SensitiveWordCallback callback = parent;
                       MomentSendActivity activity=callback.activity;
                        presenter.sendMoment(activity, new SendMomentData(callback.content, activity.selectedImages,
                                activity.getSelectedVideos(), parent.activity.selectedTopicIds));
                    }
                }
            } else {
                parent.activity.showNetworkError();
            }

            return Unit.INSTANCE;
        }
    }
}
