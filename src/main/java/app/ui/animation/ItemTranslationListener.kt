/*
 * Shifts a swipe card's item view horizontally on each animation frame, using the animator's Int
 * value as pixels.
 */
package app.ui.animation

import android.animation.ValueAnimator

class ItemTranslationListener(private val holder: CardSwipeHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        holder.holder.itemView.apply {
            translationX = (valueAnimator.animatedValue as Int).toFloat()
        }
    }
}
