/*
 * Draws a shimmer: a horizontal band that fades from transparent through white and back to
 * transparent, sweeping across the drawable's area again and again. setBounds records the drawing
 * extent and rebuilds both the animator and the gradient shader, then starts the animation. Each
 * animation frame stores a new offsetX through setAnimX and asks for a redraw. draw shifts the
 * shader's local matrix by offsetX and fills the whole rectangle, so only the band shows. start,
 * stop and isRunning hand off to the current animator, and calls to setAlpha and setColorFilter
 * have no effect.
 */
package com.tech.chat.widget.imageview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.core.common.util.Utils
import app.util.ext.logDebugWithTag
import com.tech.mvpframework.base.BaseApplication

class FlashingDrawable : Drawable(), Animatable {
    private var drawHeight = 0f
    private var drawWidth = 0f
    private var animator: ObjectAnimator? = null
    private var offsetX = 0f
    private val shaderMatrix = Matrix()
    private val paint = Paint()
    private val gradientWidth = Utils.dp2px(BaseApplication.getAppContext(), 80)
    private val gradientColors = intArrayOf(Color.TRANSPARENT, Color.WHITE.toInt(), Color.TRANSPARENT)
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)


    /**
     * 动画调用的属性
     *
     * @param animX
     */
    @Keep
    private fun setAnimX(animX: Float) { // 有用
        // The animator's update listener passes each animX value to this setter. @Keep stops it
        // from being stripped.
        this.offsetX = animX
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        // draw expects setBounds to have run first, because the cast below needs the paint to
        // already hold a LinearGradient.
        shaderMatrix.setTranslate(offsetX, 0f)
        val linearGradient = paint.shader as LinearGradient
        linearGradient.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, drawWidth, drawHeight, paint)
    }

    override fun isRunning(): Boolean {
        return if (animator != null) animator!!.isRunning else false
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The extent is taken from right and bottom because drawing always starts at 0,0, so this
        // matches the size only when the bounds begin at the origin.
        this.drawHeight = bottom.toFloat()
        this.drawWidth = right.toFloat()
        animator?.cancel()
        // The band starts one gradient width off the left edge and ends one off the right edge, so
        // it enters and leaves fully. For example, with gradientWidth 160 px and a width of 400,
        // the value runs from -160 to 560.
        animator = ObjectAnimator.ofFloat(this, "animX", -gradientWidth.toFloat(), drawWidth + gradientWidth)
        animator?.addUpdateListener { setAnimX(it.animatedValue as Float) }
        animator?.duration = 1250
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        // The gradient spans x 0 to gradientWidth at a fixed y, so it is horizontal. CLAMP repeats
        // the transparent end colours outside that span.
        val linearGradient = LinearGradient(0f, this.drawHeight, this.gradientWidth.toFloat(), this.drawHeight, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP)
        linearGradient.setLocalMatrix(shaderMatrix)
        paint.shader = linearGradient
        // The old animator was cancelled above, so start() now launches the new one rather than
        // returning early.
        this.start()
    }

    override fun start() {
        logDebugWithTag("FlashingDrawable", "开始")
        // Returns without effect when bounds were never set or the sweep is already running.
        if (animator == null || animator?.isRunning!!) return
        animator!!.start()
    }

    override fun stop() {
        logDebugWithTag("FlashingDrawable", "结束")
        if (animator != null) animator!!.cancel()
    }
}
