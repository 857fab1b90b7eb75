/*
 * Animator listener that hides the emoji panel as soon as its animation starts. When the animation
 * ends it clears the activity's first-load and intercept flags; a cancel clears only the intercept
 * flag.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class EmojiLayoutHideListener implements Animator.AnimatorListener {

    public final ChatActivity activity;

    public EmojiLayoutHideListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        // A cancel does not reset first-load, so that flag stays as it was unless onAnimationEnd
        // also runs.
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        activity.setFirstLoad(false);
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator a) {
    }

    @Override
    public void onAnimationStart(Animator a) {
        // The panel goes GONE at the start, so it vanishes before the animation plays rather than
        // after.
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_emoji_layout, "fl_emoji_layout", View.GONE);
    }
}
