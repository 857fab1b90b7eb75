/*
 * Drives an expand animation: on each frame it reads the animator's float fraction, moves and
 * resizes the target shape from its start params by scaled deltas, fades its paint in, and redraws
 * it.
 */
package app.imageviewer.draggable

import android.animation.ValueAnimator

/**
 * animator update listener used for expand animation
 */
internal class ExpandAnimatorListener(
    private val target: AnimatedShape,
    private val xDelta: Float,
    private val yDelta: Float,
    private val widthDelta: Float,
    private val heightDelta: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val perDelta = animation.animatedValue as Float
        target.apply {
            val params = this.params
            currentX = params!!.startX + xDelta * perDelta
            currentY = params.startY + yDelta * perDelta
            currentWidth = params.width + (widthDelta * perDelta).toInt()
            currentHeight = params.height + (heightDelta * perDelta).toInt()
            // Alpha follows the fraction, so 0.5 gives (255 * 0.5).toInt() = 127.
            paintAlpha = (255 * perDelta).toInt()
            refresh()
        }
    }

}
