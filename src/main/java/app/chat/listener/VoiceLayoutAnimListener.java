/*
 * Hides the voice layout as soon as the animator starts (8 is View.GONE). When the animator ends
 * it clears the voice-visible flag and turns interception off. A cancel also turns interception
 * off but leaves the flag as it was, with the layout already gone.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class VoiceLayoutAnimListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public VoiceLayoutAnimListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_voice_layout, "fl_voice_layout", 8);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.setVoiceLayoutVisible(false);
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
