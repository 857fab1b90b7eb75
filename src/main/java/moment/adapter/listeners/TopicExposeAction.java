/*
 * Handles a topic tap from a moment list item. It first logs "f000_topic_detail_show" with
 * entrance "1", then passes the topic to the adapter's topic click callback when one is set, and
 * returns Unit as a one-argument Kotlin function.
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

public final class TopicExposeAction extends Lambda implements Function1 {
    public final MomentAdapter adapter;

    public TopicExposeAction(MomentAdapter momentAdapter) {
        super(1);
        this.adapter = momentAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        // A null topic throws before anything is logged.
        Topic topic = (Topic) obj;
        if (topic == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_topic_detail_show";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        // Entrance "1" sets this path apart from TopicSelectAction, which sends "4".
        trackData.entrance = String.valueOf(1);
        CommonExtensionsKt.trackInsert104(trackData);
        Function1<Topic, kotlin.Unit> topicClickListener = this.adapter.getOnTopicClickListener();
        if (topicClickListener != null) {
            topicClickListener.invoke(topic);
        }
        return kotlin.Unit.INSTANCE;
    }
}
