/*
 * Animation listener that tears down the gift panel when its closing animation ends. It hides the
 * container and its outer layout, then clears the activity's paid-picture and intercept flags.
 */
package app.chat.listener;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GiftContainerAnimationListener implements Animation.AnimationListener {

    public final ChatActivity activity;

    public GiftContainerAnimationListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        LinearLayout linearLayout = (LinearLayout) activity._$_findCachedViewById(R.id.fl_gift_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "fl_gift_container");
        // INVISIBLE keeps the container's space in its parent, while the outer gift layout below
        // is set to GONE and takes no space.
        linearLayout.setVisibility(View.INVISIBLE);
        FrameLayout fl_gift_layout = (FrameLayout) activity._$_findCachedViewById(R.id.fl_gift_layout);
        Intrinsics.checkExpressionValueIsNotNull(fl_gift_layout, "fl_gift_layout");
        fl_gift_layout.setVisibility(View.GONE);
        // The flags are cleared only after both views are hidden, so the activity never reports
        // the panel closed while it is still on screen.
        activity.setPaidPicShown(false);
        activity.setInterceptEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }
}
