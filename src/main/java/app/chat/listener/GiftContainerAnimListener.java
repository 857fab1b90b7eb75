/*
 * Tracks the gift container's animation. fl_gift_container becomes visible when the animation
 * starts. When it ends, the activity stops intercepting and records that the paid picture has been
 * shown.
 */
package app.chat.listener;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GiftContainerAnimListener implements Animation.AnimationListener {
    public final ChatActivity activity;

    public GiftContainerAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The container is shown as the animation begins, so the slide-in is seen.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.fl_gift_container);
        // Throws with the view name if the cached lookup returns null.
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "fl_gift_container");
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // Both flags change only after the animation has ended, and a repeat leaves them
        // untouched.
        this.activity.setInterceptEnabled(false);
        this.activity.setPaidPicShown(true);
    }
}
