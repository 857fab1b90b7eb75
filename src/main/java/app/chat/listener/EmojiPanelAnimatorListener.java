/*
 * Animator listener for the switch from the topic library panel to the emoji panel. At start the
 * emoji layout is made visible but fully transparent. At end the topic library layout is hidden,
 * the message list scrolls to the bottom, and interception is turned off.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiPanelAnimatorListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public EmojiPanelAnimatorListener(ChatActivity chatActivity) {
        this.activity=chatActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel only clears interception; the platform Animator calls onAnimationEnd after a
        // cancel, so the rest of the cleanup still runs.
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", View.GONE);
        View fl_topic_lib_layout = activity._$_findCachedViewById(R.id.fl_topic_lib_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) fl_topic_lib_layout, "fl_topic_lib_layout");
        // Restores full opacity after hiding, so the topic layout is not left transparent the next
        // time it is shown.
        fl_topic_lib_layout.setAlpha(1.0f);
        activity.setTopicLibShown(false);
        activity.setFirstLoad(true);
        ((SlipMoreRecyclerView) activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_emoji_layout, "fl_emoji_layout", View.VISIBLE);
        View fl_emoji_layout = activity._$_findCachedViewById(R.id.fl_emoji_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) fl_emoji_layout, "fl_emoji_layout");
        fl_emoji_layout.setAlpha(0.0f);
    }
}
