/*
 * Animator listener for the switch from the voice panel to the topic library panel. At the start
 * the topic panel is made visible but fully transparent. At the end the voice panel is hidden and
 * reset to full opacity, the voice flag is cleared, and the list scrolls to its last item. A
 * cancel clears only the intercept flag.
 */
package app.chat.listener;

import android.animation.Animator;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceLayoutShowListener implements Animator.AnimatorListener {

    public final ChatActivity activity;

    public VoiceLayoutShowListener(ChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animator a) {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_topic_lib_layout, "fl_topic_lib_layout", View.VISIBLE);

        View fl_topic_lib_layout = activity._$_findCachedViewById(R.id.fl_topic_lib_layout);
        Intrinsics.checkExpressionValueIsNotNull(fl_topic_lib_layout, "fl_topic_lib_layout");
        // Visible with alpha 0 lets the panel be laid out while it draws nothing until its alpha
        // is raised.
        fl_topic_lib_layout.setAlpha(0f);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_voice_layout, "fl_voice_layout", View.GONE);
        {
            View fl_voice_layout = activity._$_findCachedViewById(R.id.fl_voice_layout);
            Intrinsics.checkExpressionValueIsNotNull(fl_voice_layout, "fl_voice_layout");
            // The hidden voice panel is reset to alpha 1, so it is opaque when next made visible.
            fl_voice_layout.setAlpha(1f);
        }
        // The voice-shown flag is cleared before content loading is re-enabled and the list
        // scrolls.
        activity.setVoiceShown(false);
        activity.setContentLoadable(true);
        ((SlipMoreRecyclerView) activity._$_findCachedViewById(R.id.rv_content_list)).scrollToBottom();
        // Intercept is cleared last, after the scroll has been requested.
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationCancel(Animator a) {
        // A cancel leaves the voice-shown and content-loadable flags as they were.
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator a) {

    }
}
