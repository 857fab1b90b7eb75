/*
 * Lets the user drag the play view downward to close the hosting Activity. dispatchTouchEvent sees
 * every gesture before the children do, and it sets isDragging once the finger is more than 100 px
 * below the down point. onInterceptTouchEvent then takes over the stream, so onTouchEvent moves
 * and shrinks play. On release past 200 px the Activity's onBackPressed runs; otherwise a
 * ValueAnimator eases play back to rest, and touches are intercepted and ignored until it
 * finishes.
 */
package com.tech.chat.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class RootCloseFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * View that the drag moves down and scales.
     */
    var play: BasePlay? = null
    private var isDragging = false
    private var downX = -1f
    private var startY = -1f
    private var downY = 0f
    private var dragOffset = 0f
    private var scaleFactor = 0f
    private var animator: ValueAnimator? = null
    private var animating = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                downY = ev.y
                // Every gesture starts from rest, also one a child takes first and this view
                // intercepts later; a running snap-back keeps the values it eases from.
                if (!animating) {
                    dragOffset = 0f
                    scaleFactor = 1f
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Only downward movement counts, so an upward or sideways swipe stays with the
                // children.
                if (!isDragging && (ev.y - downY) > 100) {
                    isDragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the snap-back runs, the children receive no touches, and onTouchEvent drops them.
        return super.onInterceptTouchEvent(ev) || isDragging || animating
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (animating) return false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Interception usually starts mid-gesture, so this view misses ACTION_DOWN and its
                // origin is still -1 from the last release; the first intercepted move becomes the
                // origin instead.
                if (downX == -1f || startY == -1f) {
                    downX = event.x
                    startY = event.y
                    return true
                }
                dragOffset = event.y - startY
                if (dragOffset < 0) dragOffset = 0f
                play?.translationY = dragOffset
                // Shrinks in proportion to the drag, for example a 300 px drag on a 1000 px tall
                // play gives 0.7.
                scaleFactor = 1 - dragOffset / (play?.height?.toFloat() ?: 0f)
                play?.scaleX = scaleFactor
                play?.scaleY = scaleFactor
            }

            MotionEvent.ACTION_UP -> {
                // A short drag is animated back rather than closing the screen.
                if (dragOffset > 200) {
                    (context as Activity).onBackPressed()
                } else {
                    // The value runs from 1 to 0, so translation eases from dragOffset to 0 and
                    // scale from scaleFactor to 1; with scaleFactor 0.9 and value 0.5 the scale is
                    // 0.95.
                    animator = ValueAnimator.ofFloat(1f, 0f)
                    animator?.duration = 200
                    animator?.addUpdateListener {
                        var value = it.animatedValue as Float
                        play?.translationY = dragOffset * value
                        play?.scaleX = 1 - (1 - scaleFactor) * value
                        play?.scaleY = 1 - (1 - scaleFactor) * value
                    }
                    animator?.addListener(animatorListener)
                    animator?.start()
                }
                // Cleared so the next intercepted gesture takes its origin from its first move.
                downX = -1f
                startY = -1f
            }
        }
        return true
    }

    /**
     * Keeps animating true for the whole snap-back, and on end or cancel detaches the listeners
     * and drops the animator.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            animating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            animator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            animating = false
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            animator = null
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
}
