/*
 * Listens to a view Animation on the add-topic layout. When the animation starts it passes
 * fl_add_topic_layout to ChatUtils with the value 8, and when it ends it clears the activity's
 * loading state and its intercept flag.
 */
package app.chat.listener;

import android.view.animation.Animation;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import app.chat.helper.ChatUtils;

public final class AddTopicAnimListener implements Animation.AnimationListener {
    public final ChatActivity activity;

    public AddTopicAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_add_topic_layout, "fl_add_topic_layout", 8);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Both flags are reset only here, because Animation.AnimationListener has no cancel
        // callback.
        this.activity.setLoading(false);
        this.activity.setInterceptEnabled(false);
    }
}
