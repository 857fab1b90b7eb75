/*
 * Shows one row per TopicMoment, resolving each stored id through MomentTopicUtil's shared
 * instance to a Topic and showing its name with a leading '#'. Tapping a row whose topic resolved
 * calls topicClickListener and records a topic-detail tracking event. The hot icon can appear only
 * on the first row, and only while hotVisible is true. setData replaces the list contents but
 * calls no notify method, so data should be set before the adapter is attached, or the caller
 * notifies the adapter afterwards.
 */
package com.tech.chat.moment.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Topic;
import com.tech.chat.bean.TopicMoment;

import app.wallet.UserInfo;
import app.moment.send.MomentTopicUtil;
import app.track.BaseTrackData;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MomentContextTopicAapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * Called with the resolved Topic on a row tap; while it is null a tap on a resolved row still
     * sends the tracking event.
     */
    public Function1<? super Topic, Unit> topicClickListener;
    /**
     * Read during binding, so a change shows only on rows bound afterwards.
     */
    public boolean hotVisible;
    public ArrayList<TopicMoment> topics = new ArrayList();

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        }

        if (viewHolder instanceof MomentContextTopicViewHolder) {
            // The lookup can return null for an unknown id: the row then shows a bare "#" and its
            // tap does nothing.
            final Topic topic = MomentTopicUtil.Companion.getInstance().findTopic(this.topics.get(position).getId());
            String topicName = topic != null ? topic.getName() : null;
            if (topicName == null) {
                topicName = "";
            }

            // The match is case-sensitive. A name such as "music" becomes "#music", and a name
            // already written "#music" is shown unchanged rather than as "##music".
            if (StringsKt.startsWith(topicName, "#", false)) {
                TextView topicTv = ((MomentContextTopicViewHolder) viewHolder).getTopicTv();
                Intrinsics.checkExpressionValueIsNotNull(topicTv, "holder.topicTv");
                topicTv.setText(topicName);
            } else {
                TextView topicTv = ((MomentContextTopicViewHolder) viewHolder).getTopicTv();
                Intrinsics.checkExpressionValueIsNotNull(topicTv, "holder.topicTv");
                topicTv.setText("#" + topicName);
            }

            // A new listener is set on every bind, so a recycled row view always refers to the
            // topic of its current position. onClick passes the view to ChatUtilsKt.dispatchClick
            // and then records the auto-track click. The topic handling sits in onClickEvent.
            viewHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChatUtilsKt.dispatchClick(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View v) {
                    if (topic != null) {
                        Function1<Topic, Unit> listener = MomentContextTopicAapter.this.getTopicClickListener();
                        if (listener != null) {
                            listener.invoke(topic);
                        }
                        // The tracking record is sent only when the topic resolved, after the
                        // listener has run.
                        BaseTrackData baseTrackData = new BaseTrackData();
                        baseTrackData.operateCode = "f000_topic_detail_show";
                        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                        baseTrackData.entrance = String.valueOf(3);
                        CommonExtensionsKt.trackInsert104(baseTrackData);
                    }
                }
            });
            // Every branch sets the visibility explicitly, because a recycled holder may still
            // show the icon from an earlier position.
            if (position == 0) {
                if (this.hotVisible) {
                    ImageView hotIv = ((MomentContextTopicViewHolder) viewHolder).getHotIv();
                    Intrinsics.checkExpressionValueIsNotNull(hotIv, "holder.hotIv");
                    hotIv.setVisibility(View.VISIBLE);
                } else {
                    ImageView hotIv2 = ((MomentContextTopicViewHolder) viewHolder).getHotIv();
                    Intrinsics.checkExpressionValueIsNotNull(hotIv2, "holder.hotIv");
                    hotIv2.setVisibility(View.GONE);
                }
            } else {
                ImageView hotIv3 = ((MomentContextTopicViewHolder) viewHolder).getHotIv();
                Intrinsics.checkExpressionValueIsNotNull(hotIv3, "holder.hotIv");
                hotIv3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "parent");
            throw null;
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_moment_context_topic, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new MomentContextTopicViewHolder(view);
    }

    /**
     * The adapter keeps its own list and copies the given elements into it. Passing the list
     * returned by getTopics would clear that list before the copy and leave it empty.
     */
    public final void setData(ArrayList<TopicMoment> topics) {
        if (topics == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "t");
            throw null;
        }

        this.topics.clear();
        this.topics.addAll(topics);
    }

    public final void setHotVisible(boolean z) {
        this.hotVisible = z;
    }

    public final void setTopicClickListener(Function1<? super Topic, Unit> listener) {
        this.topicClickListener = listener;
    }

    /**
     * Narrows the stored wildcard function type so callers can invoke it with a Topic.
     */
    public final Function1<Topic, Unit> getTopicClickListener() {
        return (Function1<Topic, Unit>) this.topicClickListener;
    }

    /**
     * Returns the adapter's live list, not a copy, so changes made to it change what the adapter
     * shows.
     */
    public final ArrayList<TopicMoment> getTopics() {
        return this.topics;
    }

    /**
     * Each view is looked up with findViewById on first access through its getter, and the result
     * is cached for the life of the holder.
     */
    public final class MomentContextTopicViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final Lazy topicTv;
        public final Lazy hotIv;

        public MomentContextTopicViewHolder(View v) {
            super(v);

            if (v == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "v");
                throw null;
            }

            this.topicTv = kotlin.LazyKt.lazy(new Function0() {
                @Override
                public Object invoke() {
                    return (TextView) itemView.findViewById(R.id.tv_topic);
                }
            });
            this.hotIv = kotlin.LazyKt.lazy(new Function0() {
                @Override
                public Object invoke() {
                    return (ImageView) itemView.findViewById(R.id.iv_hot);
                }
            });
        }

        public final ImageView getHotIv() {
            return (ImageView) this.hotIv.getValue();
        }

        public final TextView getTopicTv() {
            return (TextView) this.topicTv.getValue();
        }
    }
}
