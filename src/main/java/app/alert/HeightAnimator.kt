/*
 * Sets each animated Int value as the params' height and reassigns the params to the owner's view,
 * so it lays out again every frame.
 */
package app.alert

import android.animation.ValueAnimator
import android.view.ViewGroup

class HeightAnimator(private val owner: AlertHolder, private val params: ViewGroup.LayoutParams) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        params.height = valueAnimator.animatedValue as Int
        owner.view.layoutParams = params
    }
}
