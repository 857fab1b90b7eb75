/*
 * Drives a panel swap around an animator. At start it makes the add layout visible but fully
 * transparent. At end it hides the topic library layout and restores its alpha, clears the
 * add-layout flag, marks input as focused, scrolls the message list to the bottom and turns
 * interception off. A cancel only turns interception off, so the views keep whatever state they
 * had reached.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

public final class AddLayoutAnimListener2 implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public AddLayoutAnimListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // 0 is View.VISIBLE; the alpha of 0 set just after makes the panel appear from fully
        // transparent.
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_add_layout, "fl_add_layout", 0);
        View findViewById = this.activity._$_findCachedViewById(com.tech.chat.R.id.fl_add_layout);
        findViewById.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // 8 is View.GONE, so the topic library layout takes no space once the animation ends.
        ChatUtils.setActivityViewVisibility(this.activity, com.tech.chat.R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 8);
        View findViewById = this.activity._$_findCachedViewById(com.tech.chat.R.id.fl_topic_lib_layout);
        findViewById.setAlpha(1.0f);
        this.activity.setAddLayoutVisible(false);
        this.activity.setInputFocused(true);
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
