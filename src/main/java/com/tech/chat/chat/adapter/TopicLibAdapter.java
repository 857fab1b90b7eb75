/*
 * Lists topic strings for the chat screen's topic library, one swipeable row per string.
 * loadTopics fills the list and, for an unrestricted user on type 0, appends an "add" entry that
 * onBindViewHolder draws as an add button instead of a topic. Each bind also sets the delete swipe
 * width, the upload icon and the row tap, whose work runs through the listener cast to
 * TopicLibAdapterListener and its chat activity. Tapping upload copies the topic into the chat
 * input; delete closes open swipe rows and posts a refresh task for that position 300 ms later.
 */
package com.tech.chat.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.mvpframework.view.xrecyclerview.SwipeItem;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.wallet.UserInfo;
import app.chat.listener.AddTopicAnimListener2;
import app.chat.listener.ChatRefreshTask;
import app.chat.listener.TopicLibAdapterListener;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.chat.media.ChatEventTracker;
import app.chat.media.TopicLibUtil;
import app.capture.DeviceInfo;

import java.util.ArrayList;

public final class TopicLibAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setListener; every click handler below checks it and does nothing without it.
     */
    public TopicLibListener listener;
    /**
     * Type of the loaded list, set by loadTopics; only type 0 gets the add entry and swipe delete,
     * and only for an unrestricted user.
     */
    public int topicType;
    /**
     * Read once when the adapter is built: gender 0 makes the user restricted, which drops the add
     * entry and swipe delete and always shows the upload icon; a later gender change does not
     * update it.
     */
    public final boolean restricted = UserInfo.companion.getInstance().getGender() == 0;
    /**
     * Owned by the adapter; loadTopics clears and refills this same list rather than replacing it.
     */
    public ArrayList<String> topics = new ArrayList<>();

    public final void setListener(TopicLibListener topicLibListener) {
        this.listener = topicLibListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.topics.size();
    }

    public final TopicLibListener getListener() {
        return this.listener;
    }

    public final ArrayList<String> getTopics() {
        return this.topics;
    }

    public final int getTopicType() {
        return this.topicType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TopicLibViewHolder) {
            // A topic row unless this is the add entry (unrestricted, type 0, last position); e.g.
            // loadTopics([a, b], 0) for an unrestricted user makes [a, b, "add"], so position 2
            // takes the else branch.
            if (this.restricted || this.topicType != 0 || position != this.topics.size() - 1) {
                TopicLibViewHolder topicLibViewHolder = (TopicLibViewHolder) viewHolder;
                Object obj = this.topics.get(position);
                topicLibViewHolder.bindTopic((String) obj);
            } else {
                ((TopicLibViewHolder) viewHolder).bindAddButton(new ClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ChatUtilsKt.clickWithDebounce(this, view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void onClickEvent(View view) {
                        TopicLibListener listener = TopicLibAdapter.this.getListener();
                        if (listener != null) {
                            // The cast throws ClassCastException for any other TopicLibListener;
                            // the form being reset belongs to its activity.
                            TopicLibAdapterListener handler = (TopicLibAdapterListener) listener;
                            ChatEventTracker.INSTANCE.trackTopicGreetingEditClick();
                            // Reset the form and disable the grey add button before the form
                            // slides in. INVISIBLE keeps the layout's space during the
                            // animation.
                            ChatActivity activity = handler.activity;
                            ((EditText) activity._$_findCachedViewById(com.tech.chat.R.id.et_topic)).setText("");
                            TextView addButton = (TextView) activity._$_findCachedViewById(com.tech.chat.R.id.tv_add_topic_add);
                            addButton.setClickable(false);
                            ((TextView) activity._$_findCachedViewById(com.tech.chat.R.id.tv_add_topic_add))
                                    .setBackgroundResource(R.drawable.bg_chat_bn_gray_12);
                            View addTopicLayout = activity._$_findCachedViewById(com.tech.chat.R.id.fl_add_topic_layout);
                            addTopicLayout.setVisibility(View.INVISIBLE);
                            // slide the add-topic layout in from the right
                            TranslateAnimation animation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                            // The 1 arguments are relative-to-self, so the layout moves from one
                            // full width to the right to its place over 400 ms;
                            // AddTopicAnimListener2 gets the activity for the animation callbacks.
                            animation.setDuration(400L);
                            animation.setAnimationListener(new AddTopicAnimListener2(activity));
                            // The showing flag is set before the animation starts, not when it
                            // ends.
                            activity.setAddTopicShowing(true);
                            activity._$_findCachedViewById(com.tech.chat.R.id.fl_add_topic_layout).startAnimation(animation);
                        }
                    }
                });
            }
            ((TopicLibViewHolder) viewHolder).bindSwipe((this.restricted || this.topicType != 0 || position == this.topics.size() - 1) ? false : true, new ClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChatUtilsKt.clickWithDebounce(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View view) {
                    TopicLibListener listener = TopicLibAdapter.this.getListener();
                    if (listener != null) {
                        TopicLibAdapter.this.getTopics().get(position);
                        TopicLibAdapter.this.getTopicType();
                        TopicLibAdapterListener handler = (TopicLibAdapterListener) listener;
                        ChatEventTracker.INSTANCE.trackTopicGreetingDeleteClick();
                        ((XRecyclerView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.xrv_topic_lib)).closeSwipeItems();
                        ((XRecyclerView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.xrv_topic_lib))
                                .postDelayed(new ChatRefreshTask(handler, position), 300L);
                    }
                }
            });
            ((TopicLibViewHolder) viewHolder).bindUpload((!this.restricted && this.topicType != 0) ? false : true, new ClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChatUtilsKt.clickWithDebounce(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View view) {
                    // Any open swipe row closes first, even when no listener is set.
                    SwipeItem swipeItem = XRecyclerView.companion.getOpenedItem();
                    if (swipeItem != null) {
                        swipeItem.closeItem(true);
                    }
                    TopicLibListener listener = TopicLibAdapter.this.getListener();
                    if (listener != null) {
                        Object obj = TopicLibAdapter.this.getTopics().get(position);
                        String str = (String) obj;
                        int topicType = TopicLibAdapter.this.getTopicType();
                        TopicLibAdapterListener handler = (TopicLibAdapterListener) listener;
                        ((MeetChatEditView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.et_input)).getEditText().setText(str);
                        ((MeetChatEditView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.et_input)).requestFocus();
                        ((MeetChatEditView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.et_input)).getEditText()
                                .setSelection(((MeetChatEditView) handler.activity._$_findCachedViewById(com.tech.chat.R.id.et_input))
                                        .getEditText().getText().length());
                        // A male user's (gender 0) used topic goes to the front of his recents.
                        if (TopicLibUtil.INSTANCE.getGender() == 0) {
                            TopicLibUtil.INSTANCE.addMaleRecentTopic(str);
                        }
                        // The tracking code reads the user's gender again here rather than using
                        // restricted: gender 0 maps types 0, 1, 2, 3, 4 to codes 1, 2, 4, 3, 5,
                        // and other genders track code 6 only for type 0.
                        if (UserInfo.companion.getInstance().getGender() == 0) {
                            switch (topicType) {
                                case 0:
                                    ChatEventTracker.INSTANCE.trackTopicUpdateClick(1);
                                    break;
                                case 1:
                                    ChatEventTracker.INSTANCE.trackTopicUpdateClick(2);
                                    break;
                                case 2:
                                    ChatEventTracker.INSTANCE.trackTopicUpdateClick(4);
                                    break;
                                case 3:
                                    ChatEventTracker.INSTANCE.trackTopicUpdateClick(3);
                                    break;
                                case 4:
                                    ChatEventTracker.INSTANCE.trackTopicUpdateClick(5);
                                    break;
                                default:
                                    break;
                            }
                        } else if (topicType == 0) {
                            ChatEventTracker.INSTANCE.trackTopicUpdateClick(6);
                        }
                    }
                }
            });
            ((TopicLibViewHolder) viewHolder).bindMainClick(new SwipeCloseClickListener());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height,
        // with 15dp side and 5dp vertical margins set here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_topic_lib, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        layoutParams.setMarginStart(DeviceInfo.utils.dipToPx(viewGroup.getContext(), 15.0f));
        layoutParams.topMargin = DeviceInfo.utils.dipToPx(viewGroup.getContext(), 5.0f);
        layoutParams.setMarginEnd(DeviceInfo.utils.dipToPx(viewGroup.getContext(), 15.0f));
        layoutParams.bottomMargin = DeviceInfo.utils.dipToPx(viewGroup.getContext(), 5.0f);
        view.setLayoutParams(layoutParams);
        return new TopicLibViewHolder(view);
    }

    /**
     * Refills the list in place and does not notify the adapter; e.g. data [x] with type 0 for an
     * unrestricted user gives [x, "add"], while type 1 gives [x].
     */
    public final void loadTopics(ArrayList<String> data, int type) {
        this.topics.clear();
        this.topics.addAll(data);
        // the last item acts as the "add topic" button
        if (!this.restricted && type == 0) {
            this.topics.add("add");
        }
        // topicType is set after the list is rebuilt, so the two match only once this method
        // returns.
        this.topicType = type;
    }

    /**
     * Marker type; the click handlers cast it to TopicLibAdapterListener, so that is the only type
     * that works here.
     */
    public interface TopicLibListener {
    }

    /**
     * Each bind method looks views up by id and sets visibility both ways, since a holder can be
     * reused between topic rows and the add row.
     */
    public final class TopicLibViewHolder extends RecyclerView.ViewHolder {
        public TopicLibViewHolder(View view) {
            super(view);
        }

        /**
         * Shows the add layout and hides the topic layout; only the add image gets the listener.
         */
        public final void bindAddButton(View.OnClickListener onClickListener) {
            View view = this.itemView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_add_layout);
            linearLayout.setVisibility(View.VISIBLE);
            View rowView = this.itemView;
            LinearLayout topicLayout = (LinearLayout) rowView.findViewById(R.id.ll_topic_layout);
            topicLayout.setVisibility(View.GONE);
            ((ImageView) rowView.findViewById(R.id.iv_add)).setOnClickListener(onClickListener);
        }

        public final void bindMainClick(View.OnClickListener onClickListener) {
            LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_main);
            linearLayout.setOnClickListener(onClickListener);
        }

        /**
         * A width of 0 turns swiping off; the delete frame gets the listener either way.
         */
        public final void bindSwipe(boolean swipeEnabled, View.OnClickListener onClickListener) {
            SwipeItem swipeItem = (SwipeItem) this.itemView.findViewById(R.id.si_container);
            DeviceInfo.DeviceUtils deviceUtils = DeviceInfo.utils;
            View view = this.itemView;
            Context context = view.getContext();
            swipeItem.setSwipeWidth(swipeEnabled ? deviceUtils.dipToPx(context, 54.0f) : 0);
            FrameLayout frameLayout = (FrameLayout) this.itemView.findViewById(R.id.fl_delete);
            frameLayout.setOnClickListener(onClickListener);
        }

        /**
         * Reverse of bindAddButton, so a holder reused from the add row shows topic text again.
         */
        public final void bindTopic(String str) {
            View view = this.itemView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_add_layout);
            linearLayout.setVisibility(View.GONE);
            View rowView = this.itemView;
            LinearLayout topicLayout = (LinearLayout) rowView.findViewById(R.id.ll_topic_layout);
            topicLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rowView.findViewById(R.id.tv_topic);
            textView.setText(str);
        }

        /**
         * Visibility and listener are set on every bind, so a reused holder never keeps an earlier
         * row's state.
         */
        public final void bindUpload(boolean visible, View.OnClickListener onClickListener) {
            View view = this.itemView;
            ImageView imageView = (ImageView) view.findViewById(R.id.tv_upload);
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            ((ImageView) view.findViewById(R.id.tv_upload)).setOnClickListener(onClickListener);
        }
    }
}
