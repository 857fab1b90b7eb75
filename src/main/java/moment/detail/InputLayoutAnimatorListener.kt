/*
 * Slides the input bar with the emoji panel: on each frame it sets the bottom margin to the
 * animated fraction times emojiPanelHeight.
 */
package moment.detail

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.tech.chat.R
import com.tech.chat.moment.ui.activity.MomentDetailActivity

// 动画监听器类：随动画值调整输入框底部边距
class InputLayoutAnimatorListener(
    private val activity: MomentDetailActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        activity.findViewById<RelativeLayout>(R.id.rl_input_layout).let { view ->
            val params = view.layoutParams as RelativeLayout.LayoutParams
            // A value of 0.5 with emojiPanelHeight 600 gives a margin of 300.
            params.bottomMargin = (value * activity.emojiPanelHeight).toInt()
            view.layoutParams = params
        }
    }
}
