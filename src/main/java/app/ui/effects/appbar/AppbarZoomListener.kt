/*
 * On each animation frame, scales the behavior's banner on both axes by the animated value and
 * moves the app bar's bottom linearly from targetBottom toward appBarHeight. With targetBottom
 * 900, appBarHeight 600 and fraction 0.5, the bottom becomes 750.
 */
package app.ui.effects.appbar

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.tech.chat.widget.behavior.AppbarZoomBehavior

class AppbarZoomListener(private val zoomBehavior: AppbarZoomBehavior, private val layout: AppBarLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        ViewCompat.setScaleX(zoomBehavior.banner, scale)
        ViewCompat.setScaleY(zoomBehavior.banner, scale)
        val height = zoomBehavior.targetBottom - zoomBehavior.appBarHeight
        layout.bottom = (zoomBehavior.targetBottom - animation.animatedFraction * height).toInt()
    }
}
