/*
 * Applies each animation frame's Int value as the horizontal pixel translation of the swipe card's
 * item view.
 */
package app.ui.animation

import android.animation.ValueAnimator

class ItemTranslationUpdater(private val holder: CardSwipeHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.holder.itemView.apply {
            translationX = (animation.animatedValue as Int).toFloat()
        }
    }
}
