/*
 * Drives a three-dot loading sequence on a RacingView from an animator value that runs from 0 to
 * 1200. Each 300-unit slot grows one dot while shrinking the previous one, scaling size and alpha
 * together, and the last slot fades the third dot out alone.
 */
package app.call.racing

import android.animation.ValueAnimator
import com.tech.chat.agore.telrinex.view.SpeedLoadingView

/**
 * 速度动画监听器
 * 
 * 用于处理加载动画中赛车视图的动画效果，三个点依次渐显渐隐。
 * 
 * @param racingView 赛车视图
 */
class SpeedAnimationListener(
    private val racingView: SpeedLoadingView.RacingView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Example: a value of 150 gives progress 0.5, so point1 is drawn at half of pointSize with
        // alpha 0.5, and the other two dots are hidden.
        if (value <= 300) {
            val progress = value / 300f
            racingView.point1Size = progress * racingView.pointSize
            racingView.point1Alpha = progress
            racingView.point2Size = 0f
            racingView.point2Alpha = 0f
            racingView.point3Size = 0f
            racingView.point3Alpha = 0f
        } else if (value <= 600) {
            // At 450, progress is 0.5: point1 has shrunk to half size while point2 has grown to
            // half, so the two cross-fade.
            val progress = (value - 300f) / 300f
            racingView.point1Size = (1 - progress) * racingView.pointSize
            racingView.point1Alpha = 1 - progress
            racingView.point2Size = progress * racingView.pointSize
            racingView.point2Alpha = progress
            racingView.point3Size = 0f
            racingView.point3Alpha = 0f
        } else if (value <= 900) {
            val progress = (value - 600f) / 300f
            racingView.point1Size = 0f
            racingView.point1Alpha = 0f
            racingView.point2Size = (1 - progress) * racingView.pointSize
            racingView.point2Alpha = 1 - progress
            racingView.point3Size = progress * racingView.pointSize
            racingView.point3Alpha = progress
        } else {
            racingView.point1Size = 0f
            racingView.point1Alpha = 0f
            racingView.point2Size = 0f
            racingView.point2Alpha = 0f
            // Past 900 only point3 is visible, fading from full size at 900 to zero at 1200.
            val progress = (value - 900f) / 300f
            racingView.point3Size = (1 - progress) * racingView.pointSize
            racingView.point3Alpha = 1 - progress
        }
        // invalidate asks the view to redraw using the six values just set.
        racingView.invalidate()
    }
}
