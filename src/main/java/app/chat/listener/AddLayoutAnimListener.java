/*
 * Animator listener that hands the bottom area from the add layout to the topic library layout on
 * the chat activity. At the start it makes the topic library layout visible at zero alpha. At the
 * end it hides the add layout, resets that layout's alpha, clears input focus, sets loading,
 * scrolls the content list to its end and stops touch interception.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AddLayoutAnimListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public AddLayoutAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_add_layout, "fl_add_layout", 8);
        View view = this.activity._$_findCachedViewById(R.id.fl_add_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "fl_add_layout");
        // 8 is View.GONE. Alpha goes back to 1 only after the layout is gone, so the layout is
        // fully opaque whenever it is made visible again.
        view.setAlpha(1.0f);
        this.activity.setInputFocused(false);
        this.activity.setLoading(true);
        ((SlipMoreRecyclerView) this.activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        this.activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", 0);
        View view = this.activity._$_findCachedViewById(R.id.fl_topic_lib_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "fl_topic_lib_layout");
        // 0 is View.VISIBLE, so the layout takes its place while alpha 0 keeps it unseen until
        // something raises its alpha.
        view.setAlpha(0.0f);
    }
}
