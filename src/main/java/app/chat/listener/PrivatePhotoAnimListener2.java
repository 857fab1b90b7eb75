/*
 * View-animation listener that, when the animation ends, hides the private photo layout, clears
 * the media tip shown flag and ends touch interception. The start and repeat callbacks do nothing.
 */
package app.chat.listener;

import android.view.animation.Animation;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import app.chat.helper.ChatUtils;

public final class PrivatePhotoAnimListener2 implements Animation.AnimationListener {
    public final ChatActivity activity;

    public PrivatePhotoAnimListener2(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the layout takes no space once hidden.
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_private_photo, "fl_private_photo", 8);
        this.activity.setMediaTipShown(false);
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
