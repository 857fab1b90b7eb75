/*
 * Listens to the gift batter layer's animation. Only the start callback acts, making
 * fL_gift_batter visible. Repeat and end leave the view unchanged, so this listener never hides it
 * again.
 */
package app.chat.listener;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GiftBatterAnimListener implements Animation.AnimationListener {
    public final ChatActivity activity;

    public GiftBatterAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        FrameLayout frameLayout = (FrameLayout) this.activity._$_findCachedViewById(R.id.fL_gift_batter);
        // The Intrinsics check throws, naming fL_gift_batter in its message, if the cached view
        // lookup returns null. This stops the failure before setVisibility is called.
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "fL_gift_batter");
        // The layer appears from the first animation frame.
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }
}
