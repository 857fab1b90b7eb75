/*
 * Handles actions from the message list adapter on behalf of the message fragment. Item clicks and
 * user clicks first close any swipe item left open, then run their presenter call 500 ms later on
 * the list view. A call attempt is throttled to one per second, with the fragment's
 * recentVisitorId holding the last accepted time. An accepted attempt resets the search box and
 * keyboard, records the target user, and asks the primary presenter to start a video chat.
 * Required arguments that are null are rejected by Kotlin Intrinsics checks that throw.
 */
package app.chat.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import com.tech.chat.R;
import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.chat.main.ui.fragment.MessageFragment;
import com.tech.chat.main.ui.widget.TextEditTextView;
import com.tech.im.conversation.bean.Conversation;
import com.tech.mvpframework.view.xrecyclerview.SwipeItem;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.contract.ConversationPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class MessageItemClickListener implements MessageAdapter.ActionListener {
    public final MessageFragment fragment;

    public MessageItemClickListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    /**
     * The primary presenter is read only when the delayed runnable runs, so if no presenter exists
     * by then the conversation is not added.
     */
    public void onItemClick(final Conversation conversation) {
        if (conversation != null) {
            SwipeItem item = XRecyclerView.Companion.getOpenedItem();
            if (item != null) {
                item.closeItem(true);
            }
            ((XRecyclerView) this.fragment._$_findCachedViewById(R.id.rv_message_list)).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConversationPresenter primaryPresenter = MessageItemClickListener.this.fragment.getPrimaryPresenter();
                    if (primaryPresenter != null) {
                        primaryPresenter.addConversation(conversation);
                    }
                }
            }, 500);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "c");
        throw null;
    }

    /**
     * Passes the user id and the flag unchanged to the presenter's setMuted, after the same
     * close-and-delay sequence as onItemClick.
     */
    public void onUserClick(final String str, final boolean z) {
        if (str != null) {
            SwipeItem item = XRecyclerView.Companion.getOpenedItem();
            if (item != null) {
                item.closeItem(true);
            }
            ((XRecyclerView) this.fragment._$_findCachedViewById(R.id.rv_message_list)).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConversationPresenter primaryPresenter = MessageItemClickListener.this.fragment.getPrimaryPresenter();
                    if (primaryPresenter != null) {
                        primaryPresenter.setMuted(str, z);
                    }
                }
            }, 500);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "userId");
        throw null;
    }

    public void startCall(Conversation conversation, String faceUri, String name, int i) {
        if (conversation == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        } else if (faceUri == null) {
            Intrinsics.checkParameterIsNotNull(null, "faceUri");
            throw null;
        } else if (name == null) {
            Intrinsics.checkParameterIsNotNull(null, "name");
            throw null;
        } else if (Math.abs(System.currentTimeMillis() - this.fragment.getRecentVisitorId()) > 1000) {
            // The time is stored before any step that can throw, so even a failed attempt blocks
            // further taps for one second.
            this.fragment.setRecentVisitorId(System.currentTimeMillis());
            SwipeItem item = XRecyclerView.Companion.getOpenedItem();
            if (item != null) {
                item.closeItem(true);
            }
            this.fragment.hideKeyboard();
            ((TextEditTextView) this.fragment._$_findCachedViewById(R.id.et_search)).setText("");
            MessageFragment messageFragment = this.fragment;
            String userID = conversation.getUserID();
            // A conversation without a user ID throws here, after the swipe item, keyboard and
            // search box were already reset.
            if (userID != null) {
                messageFragment.setTargetUserId(userID);
                // With no presenter, no chat starts, but the target user id stays set.
                ConversationPresenter primaryPresenter = this.fragment.getPrimaryPresenter();
                if (primaryPresenter != null) {
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity!!");
                        String userID2 = conversation.getUserID();
                        if (userID2 != null) {
                            primaryPresenter.startVideoChat(activity, userID2, faceUri, name, i);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
