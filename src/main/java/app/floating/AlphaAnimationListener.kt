/*
 * Applies each animator frame's float value as the alpha of the floating view's commonView, and
 * does nothing when commonView is null.
 */
package app.floating

import android.animation.ValueAnimator

/**
 * Alpha动画监听器
 * 
 * 用于处理浮窗淡入淡出动画的透明度更新。
 * 当动画更新时，将透明度值应用到浮窗视图上。
 * 
 * @param floatBaseView 浮窗基础视图
 */
class AlphaAnimationListener(
    private val floatBaseView: FloatBaseView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        floatBaseView.commonView?.setAnimAlpha(animation.animatedValue as Float)
    }
}
