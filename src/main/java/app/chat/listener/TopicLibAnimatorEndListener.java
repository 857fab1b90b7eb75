/*
 * Animator listener for the topic library that acts when the animation ends. It scrolls the
 * message list to the bottom, passes fl_topic_lib_layout to ChatUtils with the value 0 and clears
 * interception. A cancel also clears interception.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;
import app.chat.helper.ChatUtils;

public final class TopicLibAnimatorEndListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public TopicLibAnimatorEndListener(ChatActivity chatActivity) {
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
        this.activity.setInterceptEnabled(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 0);
        this.activity.setInterceptEnabled(false);
    }
}
