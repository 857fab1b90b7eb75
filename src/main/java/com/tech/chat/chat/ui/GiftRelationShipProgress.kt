/*
 * Draws a rounded horizontal bar in three stacked layers and animates the middle one.
 * animateProgress stores the current progress at once and starts a 300 ms animator that moves
 * animatedValue from where it last stopped toward value + addValue, redrawing on every frame.
 * onDraw paints a full-width track, then a bar sized by animatedValue/maxValue, then a bar sized
 * by progressValue/maxValue on top, so the middle colour shows only the added part. Each bar is a
 * left cap circle, a rectangle and a right cap circle.
 */
package com.tech.chat.chat.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.capture.DeviceInfo

class GiftRelationShipProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Progress already reached; it is drawn at once, without animation, as the top layer.
     */
    private var progressValue:Float = 0F
    private var maxValue:Float = 0F
    /**
     * Last value reported by the animator; it is also where the next animation starts.
     */
    private var animatedValue:Float = 0F

    private var animator: ValueAnimator? = null
    var curProgressColor = Color.parseColor("#FF916B")

    var afterAddProgressColor = Color.parseColor("#FFC2AD")

    var fullProgressColor = Color.parseColor("#E0E0E0")

    private var paint = Paint()

    /**
     * Bar thickness in pixels, 5 dp converted in init; the cap circles use it, while the
     * rectangles span the view's full height.
     */
    private var barHeight = 0
    init {
        barHeight = DeviceInfo.utils.dipToPx(context, 5F)
    }

    fun animateProgress(value: Float, addValue: Float, max:Float) {
        progressValue = value

        // Stop and detach any running animation before replacing it, so two animators never write
        // animatedValue at the same time.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = ObjectAnimator.ofFloat(animatedValue, value + addValue)
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                animatedValue = animation.animatedValue as Float
                invalidate()
            }
        })
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Detach the listeners once the animation finishes or is cancelled, so the spent
            // animator holds no reference to this view.
            override fun onAnimationEnd(animation: Animator) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator?.duration = 300
        animator?.start()

        maxValue = max

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // bottom full progress
        paint.color = fullProgressColor
        val width = this.width.toFloat()

        canvas?.drawCircle(barHeight/2F , barHeight/2F , barHeight/2F  , paint)

        if(width>barHeight)
        {
            canvas?.drawRect(barHeight/2F , 0F , width-barHeight/2F  , this.height.toFloat() , paint)
            canvas?.drawCircle(width-barHeight/2F , barHeight/2F , barHeight/2F  , paint)
        }



        // animation added progress
        paint.color = afterAddProgressColor
        // Full width once animatedValue reaches or passes maxValue, otherwise proportional: a
        // width of 200 px with max 100 and animated 40 gives 80 px.
        var afterGiftBarWidth = if (maxValue > 0F) this.width.toFloat() else 0F
        if(animatedValue <maxValue)
        {
            afterGiftBarWidth = this.width.toFloat()*(animatedValue/maxValue)
        }

        canvas?.drawCircle(barHeight/2F , barHeight/2F , barHeight/2F  , paint)

        // When the bar is narrower than one bar height, only the left cap is drawn.
        if(afterGiftBarWidth>barHeight)
        {
            canvas?.drawRect(barHeight/2F , 0F , afterGiftBarWidth-barHeight/2F  , this.height.toFloat() , paint)
            canvas?.drawCircle(afterGiftBarWidth-barHeight/2F , barHeight/2F , barHeight/2F  , paint)
        }

        // top current progress
        paint.color = curProgressColor
        // Unlike the middle bar, this ratio is not clamped to the view width.
        val currentProgressBarWidth = progressValue/maxValue * this.width.toFloat()

        canvas?.drawCircle(barHeight/2F , barHeight/2F , barHeight/2F  , paint)

        if(currentProgressBarWidth>barHeight)
        {
            canvas?.drawRect(barHeight/2F , 0F , currentProgressBarWidth-barHeight/2F  , this.height.toFloat() , paint)
            canvas?.drawCircle(currentProgressBarWidth-barHeight/2F , barHeight/2F , barHeight/2F  , paint)
        }
    }
}
