/*
 * Shows a vertical list of topic groups, each row pairing a title and icon with its own nested
 * RecyclerView of topic chips. The outer adapter owns the groups, a selected-id list and a
 * topic-click callback. Every bind of a row builds a new MoreTopicItemAdapter and hands it that
 * same list object and callback, so a click on a chip in any group reaches the one outer callback.
 * Callers should set selectedIds and onTopicClick before rows bind, because each nested adapter
 * keeps the values present at its bind. setData only appends groups and does not notify the
 * RecyclerView itself.
 */
package com.tech.chat.momentsend.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tech.chat.bean.Topic;

import app.moment.send.MomentTopicUtil;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Topic groups in display order, one row per entry; getItemCount is its size and setData only
     * ever adds to it.
     */
    public ArrayList<MomentTopicUtil.TopicSort> sorts = new ArrayList<>();

    public Function1<? super Topic, Unit> onTopicClick;
    /**
     * Ids of topics drawn as selected. The reference itself is passed to each nested adapter at
     * bind. An in-place change shows once nested rows rebind, while a list swapped in through
     * setSelectedIds reaches only rows bound afterward.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();


    public final ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Rejects null with an exception before the field changes, so selectedIds is never null.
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
        return this.sorts.size();
    }

    public final Function1<Topic, Unit> getOnTopicClick() {
        // Unchecked cast from the wildcard type stored by the setter; returns null if no callback
        // was set.
        return (Function1<Topic, Unit>) this.onTopicClick;
    }

    public final void setOnTopicClick(Function1<? super Topic, Unit> onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "holder");
            throw null;
        }
        if (holder instanceof MoreTopicViewHolder) {
            Object item = this.sorts.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "sort[position]");
            MomentTopicUtil.TopicSort sort = (MomentTopicUtil.TopicSort) item;
            MoreTopicAdapter.MoreTopicViewHolder holder1 = (MoreTopicAdapter.MoreTopicViewHolder) holder;
            holder1.bindTitle(sort.getTitle(), sort.getIcon());
            holder1.bindTopics(sort.getTopic());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "parent");
            throw null;
        }
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.nearby.chat.social.online.R.layout.item_more_topic, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new MoreTopicAdapter.MoreTopicViewHolder(view);
    }

    /**
     * Appends instead of replacing, so calling it twice with the same list shows each group twice.
     * No notify call is made here, so rows appear on the caller's next refresh or first layout.
     */
    public final void setData(ArrayList<MomentTopicUtil.TopicSort> sort) {
        if (sort == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "");
            throw null;
        }
        this.sorts.addAll(sort);
    }


    /**
     * Inner rather than static so bindTopics can read the outer adapter's selectedIds and
     * onTopicClick.
     */
    public final class MoreTopicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each delegate runs its findViewById once, on the first getter call, and returns the
         * cached view after that.
         */
        public final kotlin.Lazy topicRvDelegate;
        public final kotlin.Lazy iconViewDelegate;
        public final kotlin.Lazy nameViewDelegate;


        public final RecyclerView getTopicRv() {
            return (RecyclerView) this.topicRvDelegate.getValue();
        }

        public final ImageView getIconView() {
            return (ImageView) this.iconViewDelegate.getValue();
        }

        public final TextView getNameView() {
            return (TextView) this.nameViewDelegate.getValue();
        }

        /**
         * icon is a drawable resource id passed straight to setImageResource.
         */
        public final void bindTitle(String title, int icon) {
            if (title == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "title");
                throw null;
            }
            TextView nameTv = this.getNameView();
            Intrinsics.checkExpressionValueIsNotNull(nameTv, "nameTv");
            nameTv.setText(title);
            this.getIconView().setImageResource(icon);
        }

        /**
         * Every bind, including a rebind of a recycled row, creates a new layout manager and
         * nested adapter, so nothing from the previous group carries over.
         */
        public final void bindTopics(ArrayList<Topic> topics) {
            if (topics == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "topic");
                throw null;
            }
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            FlexboxLayoutManager flex = new FlexboxLayoutManager(context);
            // 0 is FlexboxLayoutManager's row direction, so chips run side by side across the
            // line.
            flex.setFlexDirection(0);
            RecyclerView topicRv = this.getTopicRv();
            Intrinsics.checkExpressionValueIsNotNull(topicRv, "topicRv");
            topicRv.setLayoutManager(flex);
            MoreTopicItemAdapter topicAdapter = new MoreTopicItemAdapter();
            // Selection and callback are set before setData because setData calls
            // notifyDataSetChanged, and the chips drawn then must already see both.
            topicAdapter.setSelectedIds(getSelectedIds());
            topicAdapter.setOnItemClick(getOnTopicClick());
            RecyclerView topicRecycler = this.getTopicRv();
            Intrinsics.checkExpressionValueIsNotNull(topicRecycler, "topicRv");
            topicRecycler.setAdapter(topicAdapter);
            topicAdapter.setData(topics);
        }

        /**
         * Only registers the three lazy lookups; no view is searched for until a getter first
         * runs.
         */
        public MoreTopicViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "");
                throw null;
            }
            // Views are looked up lazily on first access.
            final class IconViewFinder extends Lambda implements Function0 {
                IconViewFinder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return (ImageView) MoreTopicViewHolder.this.itemView.findViewById(com.nearby.chat.social.online.R.id.iv_icon);
                }
            }
            this.iconViewDelegate = LazyKt.lazy(new IconViewFinder());
            final class NameViewFinder extends Lambda implements Function0 {
                NameViewFinder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return (TextView) MoreTopicViewHolder.this.itemView.findViewById(com.nearby.chat.social.online.R.id.tv_name);
                }
            }
            this.nameViewDelegate = LazyKt.lazy(new NameViewFinder());
            final class TopicRvFinder extends Lambda implements Function0 {
                TopicRvFinder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return (RecyclerView) MoreTopicViewHolder.this.itemView.findViewById(com.nearby.chat.social.online.R.id.rv_topic);
                }
            }
            this.topicRvDelegate = LazyKt.lazy(new TopicRvFinder());
        }
    }
}
