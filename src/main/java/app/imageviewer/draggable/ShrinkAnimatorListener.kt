/*
 * Drives a shrink animation: on each frame it takes the animator's float fraction, moves the
 * target shape back from its start params, offsets its size by scaled deltas, sets alpha from the
 * fraction, and redraws it.
 */
package app.imageviewer.draggable

import android.animation.ValueAnimator

/**
 * animator update listener used for shrink animation
 */
internal class ShrinkAnimatorListener(
    private val target: AnimatedShape,
    private val xDelta: Float,
    private val yDelta: Float,
    private val widthDelta: Int,
    private val heightDelta: Float,
    shapeListener: AnimatedShape.ShapeListener?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val perDelta = animation.animatedValue as Float
        target.apply {
            val params = this.params
            // The offsets are subtracted here, so with xDelta 100 and fraction 0.25, currentX
            // becomes startX - 25.
            currentX = params!!.startX - xDelta * perDelta
            currentY = params.startY - yDelta * perDelta
            currentWidth = params.width + (widthDelta * perDelta).toInt()
            currentHeight = params.height + (heightDelta * perDelta).toInt()

            paintAlpha = (255 * perDelta).toInt()

            refresh()
        }
    }
}
