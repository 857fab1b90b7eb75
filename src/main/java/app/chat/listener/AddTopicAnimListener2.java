/*
 * View-animation listener for the topic panel: fl_add_topic_layout becomes visible when the
 * animation starts, and when it ends loading is set, interception is cleared, et_topic takes focus
 * and the soft keyboard is shown for it.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import app.chat.helper.ChatUtils;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

public final class AddTopicAnimListener2 implements Animation.AnimationListener {
    public final ChatActivity activity;

    public AddTopicAnimListener2(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The panel is made visible at the start rather than the end, so it can be seen while it
        // animates.
        ChatUtils.setActivityViewVisibility(activity, R.id.fl_add_topic_layout, "fl_add_topic_layout", View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setLoading( true);
        activity.setInterceptEnabled(false);
        EditText et_topic = (EditText) activity._$_findCachedViewById(R.id.et_topic);
        et_topic.requestFocus();
        ChatActivity chatActivity = activity;
        EditText et_topic2 = (EditText) chatActivity._$_findCachedViewById(R.id.et_topic);
        // Throws if the cached lookup for et_topic returns null, before showKeyboard receives the
        // view.
        Intrinsics.checkExpressionValueIsNotNull(et_topic2, "et_topic");
        chatActivity.showKeyboard(et_topic2);
    }
}
