package app.gift.send;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.chat.util.gift.GiftSendActivity;

public final class GiftContainerAnimationListener implements Animation.AnimationListener {
    public final GiftSendActivity activity;

    public GiftContainerAnimationListener(GiftSendActivity giftSendActivity) {
        this.activity = giftSendActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The container is made visible as the animation starts, so it is on screen while it animates
     * in. The end and repeat events change nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.fl_gift_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "fl_gift_container");
        linearLayout.setVisibility(View.VISIBLE);
    }
}
