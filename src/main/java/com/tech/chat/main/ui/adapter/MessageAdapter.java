/*
 * Binds a list of conversations to swipeable rows that show a name and an unread count, and sends
 * every row action to one ActionListener. setConversations copies the given list into the
 * adapter's own list and redraws all rows. Each bind captures that row's conversation and position
 * in its click handlers. The tap, pin toggle and clear actions reach the listener only while one
 * is set. A long press builds a ShowUserDialogTask with the listener cast to
 * MessageItemClickListener.
 */
package com.tech.chat.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.im.conversation.bean.Conversation;

import app.chat.ui.fragment.MessageItemClickListener;
import app.chat.ui.fragment.ShowUserDialogTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message tab: one conversation each. A tap opens the chat through the listener's
 * startCall; the swipe menu pins/unpins (onUserClick) or clears (onItemClick) the conversation.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ConversationHolder> {
    /**
     * Null until setListener is called. The tap, pin and clear handlers read it at click time, so
     * a listener set after binding still gets those clicks.
     */
    public ActionListener listener;
    /**
     * Held for callers only; binding never reads it.
     */
    public String listType = "list_type_all";
    /**
     * Owned by the adapter. getConversations hands out this same list, so rows changed through it
     * show only after a notify call.
     */
    public final ArrayList<Conversation> conversations = new ArrayList<>();

    public interface ActionListener {
        void onItemClick(Conversation conversation);

        void onUserClick(String userId, boolean top);

        void startCall(Conversation conversation, String faceUri, String name, int from);
    }

    public final ActionListener getListener() {
        return listener;
    }

    public final void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

    public final String getListType() {
        return listType;
    }

    public final void setListType(String type) {
        listType = type;
    }

    public final List<Conversation> getConversations() {
        return conversations;
    }

    public final void setConversations(List<Conversation> list) {
        // clear runs before addAll, so passing back the list from getConversations leaves the
        // adapter empty. An empty list clears every row.
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_conversation, parent, false);
        return new ConversationHolder(view);
    }

    @Override
    public void onBindViewHolder(ConversationHolder holder, int position) {
        final Conversation conversation = conversations.get(position);
        holder.nameView.setText(conversation.getShowName());
        // The count text is set even when it is zero, but the badge shows only above 0: a count of
        // 3 shows "3", and a count of 0 hides it.
        holder.unreadView.setText(String.valueOf(conversation.getUnreadCount()));
        holder.unreadView.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null face URL or name becomes an empty string before it reaches startCall.
                    // The last argument is the position at bind time, which goes stale if rows
                    // move without a rebind.
                    listener.startCall(conversation, conversation.getFaceUrl() == null ? "" : conversation.getFaceUrl(), conversation.getShowName() == null ? "" : conversation.getShowName(), position);
                }
            }
        });
        // A long press offers to block the row's user (ShowUserDialogTask)
        holder.mainView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener is cast with no null or type check, so it must be a
                // MessageItemClickListener when a long press happens.
                new ShowUserDialogTask((MessageItemClickListener) listener, conversation).run();
                return true;
            }
        });
        holder.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A conversation without a user id cannot be pinned. The listener gets the
                // opposite of the current pin state, so a pinned row asks to be unpinned.
                if (listener != null && conversation.getUserID() != null) {
                    listener.onUserClick(conversation.getUserID(), !conversation.getTop());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(conversation);
                }
            }
        });
    }

    /**
     * Finds the row's views once per holder, so each bind reuses them instead of searching the
     * layout again.
     */
    public static final class ConversationHolder extends RecyclerView.ViewHolder {
        public final View avatarView;
        public final TextView nameView;
        public final TextView unreadView;
        public final View mainView;
        public final View topView;
        public final View deleteView;

        public ConversationHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_message_avatar);
            nameView = itemView.findViewById(R.id.tv_message_name);
            unreadView = itemView.findViewById(R.id.tv_message_unread);
            mainView = itemView.findViewById(R.id.ll_main);
            topView = itemView.findViewById(R.id.fl_top);
            deleteView = itemView.findViewById(R.id.fl_delete);
        }
    }
}
