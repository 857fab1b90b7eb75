/*
 * Shows the voice layout only when the animator ends. It sets the layout visible, scrolls the
 * message list to the bottom, sets the voice-visible flag and turns interception off. Start and
 * repeat do nothing, and a cancel only turns interception off, so a cancelled animation never
 * makes the layout visible.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

public final class VoiceShowAnimListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public VoiceShowAnimListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_voice_layout, "fl_voice_layout", 0);
        ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(com.tech.chat.R.id.rv_content_list)).scrollToBottom();
        this.activity.setVoiceLayoutVisible(true);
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
