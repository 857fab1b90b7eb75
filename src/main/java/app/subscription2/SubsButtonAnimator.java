/*
 * Runnable that plays the anim_subscribe_btn animation on a button shown in a SubsStayDialog. It
 * loads the animation from the dialog's context and replaces its interpolator with
 * SubsButtonInterpolator. Each run loads a fresh Animation, so running it again restarts the
 * effect on the same view.
 */
package app.subscription2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nearby.chat.social.online.R;
import com.tech.chat.subscription.SubsStayDialog;

import app.analytics.attribution.SubsButtonInterpolator;

public final class SubsButtonAnimator implements Runnable {

    public final SubsStayDialog dialog;
    public final View button;

    public SubsButtonAnimator(SubsStayDialog dialog, View button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void run() {
        Animation animation = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.anim_subscribe_btn);
        animation.setInterpolator(new SubsButtonInterpolator());
        button.startAnimation(animation);
    }
}
