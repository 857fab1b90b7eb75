/*
 * Links an Animator's lifecycle to ChatActivity state for the add layout. When the animation
 * starts, it passes fl_add_layout to ChatUtils with the value 8. Both end and cancel clear the
 * activity's intercept flag, and end also clears input focus.
 */
package app.chat.listener;

import android.animation.Animator;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import app.chat.helper.ChatUtils;

public final class AddLayoutAnimatorListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public AddLayoutAnimatorListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_add_layout, "fl_add_layout", 8);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        this.activity.setInterceptEnabled(false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so input focus is cleared
        // even when the animation is cancelled.
        this.activity.setInputFocused(false);
        this.activity.setInterceptEnabled(false);
    }
}
