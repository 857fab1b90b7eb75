package app.analytics.attribution;

import android.view.animation.Interpolator;

/**
 * Eases the subscribe button's pulse: slow at both ends of each swing.
 */
public final class SubsButtonInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) ((1.0 - Math.cos(input * Math.PI)) / 2.0);
    }
}
