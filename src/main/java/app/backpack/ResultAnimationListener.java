/*
 * Drives the purchase result view of GiftPackActivity during its reveal animation: the view is
 * made visible when the animation starts, and at the end the result is marked visible and the
 * animating flag is cleared.
 */
package app.backpack;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.backpack.GiftPackActivity;

public final class ResultAnimationListener implements Animation.AnimationListener {

    public final GiftPackActivity activity;

    public ResultAnimationListener(GiftPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LinearLayout resultView = (LinearLayout) this.activity._$_findCachedViewById(R.id.ll_result_view2);
        resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.isResultVisible = true;
        this.activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
