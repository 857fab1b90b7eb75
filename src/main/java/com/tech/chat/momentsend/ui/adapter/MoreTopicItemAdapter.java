/*
 * Shows one group's topics as "#name" chips and reports a tapped chip as the Topic behind it. Each
 * bind styles a chip as selected when its topic id is in selectedIds. The click listener reads
 * onItemClick at click time and invokes it only when set. MoreTopicAdapter supplies the selected
 * list and callback, then calls setData, which appends topics and refreshes the whole list. A
 * click neither edits selectedIds nor restyles the chip here; a new look appears only after the
 * chip is bound again.
 */
package com.tech.chat.momentsend.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Topic;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreTopicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Topics in display order; setData only appends to it.
     */
    public ArrayList<Topic> topics = new ArrayList<>();

    public Function1<? super Topic, Unit> onItemClick;
    /**
     * Shared with the parent by reference through setSelectedIds; it is read on each bind and
     * never changed here.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();


    /**
     * Stores the given list itself and does not notify, so chips already drawn keep their old
     * styling until rebound.
     */
    public final void setSelectedIds(ArrayList<Integer> selectedIds) {
        if (selectedIds == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "<set-?>");
            throw null;
        }
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    public final Function1<Topic, Unit> getOnItemClick() {
        return (Function1<Topic, Unit>) this.onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        }
        if (holder instanceof MoreTopicItemAdapter.MyViewHolder) {
            Object item = this.topics.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "topic[position]");
            // The final local is captured by the click listener below, so each listener reports
            // the topic from the bind that created it.
            final Topic topic = (Topic) item;
            MoreTopicItemAdapter.MyViewHolder holder1 = (MoreTopicItemAdapter.MyViewHolder) holder;
            holder1.bindTopic(topic.getName());
            // Both styles are written on every bind, so a recycled chip never keeps the look of
            // the topic it showed before.
            holder1.setSelectedState(this.selectedIds.contains(topic.getTopicId()));
            holder1.setItemClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Looked up when tapped, not when bound, so a callback set after binding is
                    // still used; with a null callback the tap is only tracked.
                    Function1<Topic, Unit> click = MoreTopicItemAdapter.this.getOnItemClick();
                    if (click != null) {
                        click.invoke(topic);
                    }
                    // Reports the click to Sensors Analytics auto-tracking after the callback has
                    // run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "parent");
            throw null;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.nearby.chat.social.online.R.layout.item_more_topic_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new MoreTopicItemAdapter.MyViewHolder(view);
    }

    /**
     * Appends, so repeated calls with the same list duplicate chips; notifyDataSetChanged then
     * rebinds every chip.
     */
    public final void setData(ArrayList<Topic> topic) {
        if (topic == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "");
            throw null;
        }
        this.topics.addAll(topic);
        this.notifyDataSetChanged();
    }

    public final void setOnItemClick(Function1<? super Topic, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * Static, so it reaches no adapter state; everything it shows is passed in by
     * onBindViewHolder.
     */
    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        public final kotlin.Lazy topicViewDelegate;


        public final TextView getTopicView() {
            return (TextView) this.topicViewDelegate.getValue();
        }

        /**
         * Adds a leading '#' only when absent, case-sensitively: "music" shows as "#music" and
         * "#music" stays "#music".
         */
        public final void bindTopic(String topic) {
            if (topic == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "topic");
                throw null;
            }

            if (kotlin.text.StringsKt.startsWith(topic, "#", false)) {
                TextView topicTv = this.getTopicView();
                Intrinsics.checkExpressionValueIsNotNull(topicTv, "topicTv");
                topicTv.setText(topic);
            } else {
                TextView topicTv = this.getTopicView();
                Intrinsics.checkExpressionValueIsNotNull(topicTv, "topicTv");
                topicTv.setText("#" + topic);
            }
        }

        public final void setSelectedState(boolean selected) {
            if (selected) {
                this.getTopicView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.nearby.chat.social.online.R.color.moment_topic_text_selected));
                this.getTopicView().setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_moment_topic_item_select);
            } else {
                this.getTopicView().setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.nearby.chat.social.online.R.color.moment_topic_text));
                this.getTopicView().setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_moment_topic_item);
            }
        }

        /**
         * The listener goes on the whole item view, so a tap anywhere on the chip counts.
         */
        public final void setItemClickListener(View.OnClickListener listen) {
            if (listen == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "listen");
                throw null;
            }

            this.itemView.setOnClickListener(listen);
        }

        /**
         * Only registers the lazy lookup of tv_topic; the search runs on the first getTopicView
         * call.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "");
                throw null;
            }
            // The topic view is looked up lazily on first access.
            final class TopicViewFinder extends Lambda implements Function0 {
                TopicViewFinder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return (TextView) MyViewHolder.this.itemView.findViewById(com.nearby.chat.social.online.R.id.tv_topic);
                }
            }
            this.topicViewDelegate = LazyKt.lazy(new TopicViewFinder());
        }
    }
}
