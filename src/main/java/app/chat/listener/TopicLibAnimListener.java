/*
 * Animator listener that hides the topic library layout as the animation starts, then clears the
 * loading flag and touch interception when it ends.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class TopicLibAnimListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public TopicLibAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel clears only interception, and setLoading(false) happens only in onAnimationEnd.
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.setLoading(false);
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // 8 is View.GONE.
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 8);
    }
}
