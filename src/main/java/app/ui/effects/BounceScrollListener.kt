/*
 * Passes each animator frame's value to applyBounce. The animator must produce Float values,
 * because any other type makes the cast throw.
 */
package app.ui.effects

import android.animation.ValueAnimator
import com.tech.chat.widget.BounceScrollView

internal class BounceScrollListener(private val bounceView: BounceScrollView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.getAnimatedValue() as Float
        bounceView.applyBounce(value)
    }
}
