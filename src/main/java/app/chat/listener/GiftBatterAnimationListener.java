/*
 * Animation listener that, when the gift combo animation ends, hides its frame and then runs a
 * caller-supplied Kotlin callback.
 */
package app.chat.listener;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GiftBatterAnimationListener implements Animation.AnimationListener {

    public final ChatActivity activity;
    /**
     * Zero-argument callback, run once each time the animation ends.
     */
    public final Function0 onFinish;

    public GiftBatterAnimationListener(ChatActivity activity, Function0 onFinish) {
        this.activity = activity;
        this.onFinish = onFinish;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        FrameLayout fL_gift_batter = (FrameLayout) activity._$_findCachedViewById(R.id.fL_gift_batter);
        Intrinsics.checkExpressionValueIsNotNull(fL_gift_batter, "fL_gift_batter");
        // The frame is hidden before the callback runs, so the callback already sees it gone.
        fL_gift_batter.setVisibility(View.GONE);
        onFinish.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }
}
