/*
 * Animator listener for the topic library's opening. When the animation ends, it passes
 * fl_topic_lib_layout to ChatUtils with the value 0, scrolls the message list to the bottom,
 * records the library as shown and clears interception.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;
import app.chat.helper.ChatUtils;

public final class TopicLibAnimatorListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public TopicLibAnimatorListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel, so a cancelled run still goes
        // through the end steps and is marked as shown.
        this.activity.setInterceptEnabled(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 0);
        ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        this.activity.setTopicLibShown(true);
        this.activity.setInterceptEnabled(false);
    }
}
