/*
 * Animator listener that finishes revealing the add panel: at the end it makes fl_add_layout
 * visible, scrolls the message list to the bottom, marks input as focused and turns the activity's
 * interception off, while a cancel only turns interception off.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import app.chat.helper.ChatUtils;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

public final class AddLayoutAnimListener3 implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public AddLayoutAnimListener3(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_add_layout, "fl_add_layout", View.VISIBLE);
        SlipMoreRecyclerView rv_content_list = (SlipMoreRecyclerView) activity._$_findCachedViewById(R.id.rv_content_list);
        rv_content_list.scrollToBottom();
        activity.setInputFocused(true);
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Interception is cleared on cancel too, so a reveal that never reaches its end does not
        // leave interception enabled.
        activity.setInterceptEnabled(false);
    }
}
