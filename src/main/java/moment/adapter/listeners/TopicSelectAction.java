/*
 * Passes a tapped topic to the adapter's topic click callback, then logs the same
 * "f000_topic_detail_show" event as TopicExposeAction. It differs in sending entrance "4" and in
 * running the callback before the tracking.
 */
package moment.adapter.listeners;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.bean.Topic;
import com.tech.chat.moment.ui.adapter.MomentAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopicSelectAction extends Lambda implements Function1 {
    public final MomentAdapter adapter;

    public TopicSelectAction(MomentAdapter momentAdapter) {
        super(1);
        this.adapter = momentAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        Topic topic = (Topic) obj;
        // A null topic throws before the callback runs or anything is logged.
        if (topic == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        // The tracking below runs whether or not a callback is set.
        Function1<Topic, kotlin.Unit> topicClickListener = this.adapter.getOnTopicClickListener();
        if (topicClickListener != null) {
            topicClickListener.invoke(topic);
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_topic_detail_show";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackData.entrance = String.valueOf(4);
        CommonExtensionsKt.trackInsert104(trackData);
        return kotlin.Unit.INSTANCE;
    }
}
