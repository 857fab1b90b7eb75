package com.tech.chat.momentsend.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Topic;

import java.util.ArrayList;

import y0.e;
import y0.f;
import y0.o;
import y0.u.b.a;
import y0.u.b.l;
import y0.u.c.h;
import y0.u.c.i;

public final class MoreTopicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Topic> topics = new ArrayList<>();

    public l<? super Topic, o> onItemClick;
    public ArrayList<Integer> selectedIds = new ArrayList<>();


    public final void setSelectedIds(ArrayList<Integer> selectedIds) {
        if (selectedIds == null) {
            h.a("<set-?>");
            throw null;
        }
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    public final l<Topic, o> getOnItemClick() {
        return (l<Topic, o>) this.onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            h.a("holder");
            throw null;
        }
        if (holder instanceof MoreTopicItemAdapter.MyViewHolder) {
            Object item = this.topics.get(position);
            h.a(item, "topic[position]");
            final Topic topic = (Topic) item;
            MoreTopicItemAdapter.MyViewHolder holder1 = (MoreTopicItemAdapter.MyViewHolder) holder;
            holder1.bindTopic(topic.getName());
            holder1.setSelectedState(this.selectedIds.contains(topic.getTopicId()));
            holder1.setItemClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    l<Topic, o> click = MoreTopicItemAdapter.this.getOnItemClick();
                    if (click != null) {
                        click.invoke(topic);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            h.a("parent");
            throw null;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.nearby.chat.social.online.R.layout.item_more_topic_item, parent, false);
        h.a(view, "view");
        return new MoreTopicItemAdapter.MyViewHolder(view);
    }

    public final void setData(ArrayList<Topic> topic) {
        if (topic == null) {
            h.a("");
            throw null;
        }
        this.topics.addAll(topic);
        this.notifyDataSetChanged();
    }

    public final void setOnItemClick(l<? super Topic, o> onItemClick) {
        this.onItemClick = onItemClick;
    }


    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        public final e topicView$delegate;


        public final TextView getTopicView() {
            return (TextView) this.topicView$delegate.getValue();
        }

        public final void bindTopic(String topic) {
            if (topic == null) {
                h.a("topic");
                throw null;
            }

            if (y0.a0.f.c(topic, "#", false, 2)) {
                TextView topicTv = this.getTopicView();
                h.a(topicTv, "topicTv");
                topicTv.setText(topic);
            } else {
                TextView topicTv = this.getTopicView();
                h.a(topicTv, "topicTv");
                topicTv.setText("#" + topic);
            }
        }

        public final void setSelectedState(boolean selected) {
            if (selected) {
                this.getTopicView().setTextColor(Color.parseColor(""));
                this.getTopicView().setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_moment_topic_item_select);
            } else {
                this.getTopicView().setTextColor(Color.parseColor(""));
                this.getTopicView().setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_moment_topic_item);
            }
        }

        public final void setItemClickListener(View.OnClickListener listen) {
            if (listen == null) {
                h.a("listen");
                throw null;
            }

            this.itemView.setOnClickListener(listen);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                h.a("");
                throw null;
            }
            // The topic view is looked up lazily on first access.
            final class TopicViewFinder extends i implements a {
                TopicViewFinder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return (TextView) MyViewHolder.this.itemView.findViewById(com.nearby.chat.social.online.R.id.tv_topic);
                }
            }
            this.topicView$delegate = f.a(new TopicViewFinder());
        }
    }
}
