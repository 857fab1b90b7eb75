/*
 * Binds a flat list of topics into rows that share one layout, where the ids -1 and -2 turn a row
 * into a section header that cannot be clicked. setData replaces the whole list and redraws. A tap
 * on a topic row goes to the listener set through setTopicClickListener, which is read at tap
 * time, so a listener set after binding still works.
 */
package com.tech.chat.moment.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list screen's rows: topic id -1 heads the hot topics, -2 the further topics; every
 * other row is a topic, and tapping it goes to the topic click listener.
 */
public final class MomentTopicListAdapter extends RecyclerView.Adapter<MomentTopicListAdapter.TopicHolder> {
    /**
     * setData copies the caller's items into this list, so later changes to the caller's list are
     * not seen.
     */
    public final ArrayList<Topic> topics = new ArrayList<>();
    public OnTopicClickListener topicClickListener;

    public interface OnTopicClickListener {
        void onTopicClick(Topic topic);
    }

    public final void setData(List<Topic> list) {
        topics.clear();
        topics.addAll(list);
        notifyDataSetChanged();
    }

    public final void setTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_topic_item, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        Topic topic = topics.get(position);
        TextView title = holder.itemView.findViewById(R.id.tv_topic);
        if (topic.getTopicId() == -1) {
            title.setText(R.string.moment_hot_topics);
            // Header rows clear the click listener, because a recycled holder may still carry one
            // from an earlier topic row.
            holder.itemView.setOnClickListener(null);
        } else if (topic.getTopicId() == -2) {
            title.setText(R.string.moment_more_topics);
            holder.itemView.setOnClickListener(null);
        } else {
            // '#' is added only when missing: 'travel' shows as '#travel', and '#travel' stays as
            // it is.
            title.setText(topic.getName().startsWith("#") ? topic.getName() : "#" + topic.getName());
            holder.itemView.setOnClickListener(v -> {
                // With no listener set, a tap does nothing.
                if (topicClickListener != null) {
                    topicClickListener.onTopicClick(topic);
                }
            });
        }
    }

    public static final class TopicHolder extends RecyclerView.ViewHolder {
        public TopicHolder(View itemView) {
            super(itemView);
        }
    }
}
