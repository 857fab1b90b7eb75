/*
 * Swaps the topic library panel for the voice panel around an animator. At start the voice layout
 * is made visible at zero alpha. At end the topic library is hidden and its alpha reset, the add
 * flag cleared, the voice flag set, the message list scrolled to the bottom and interception
 * turned off. A cancel only turns interception off.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

public final class TopicLibAnimListener2 implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public TopicLibAnimListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_voice_layout, "fl_voice_layout", 0);
        View findViewById = this.activity._$_findCachedViewById(com.tech.chat.R.id.fl_voice_layout);
        // Starting from alpha 0 lets the animator fade the voice panel in from fully transparent.
        findViewById.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 8);
        View findViewById = this.activity._$_findCachedViewById(com.tech.chat.R.id.fl_topic_lib_layout);
        // The alpha goes back to 1 while the panel is hidden, so it is opaque when next shown.
        findViewById.setAlpha(1.0f);
        this.activity.setAddLayoutVisible(false);
        this.activity.setVoiceLayoutVisible(true);
        ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(com.tech.chat.R.id.rv_content_list)).scrollToBottom();
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
