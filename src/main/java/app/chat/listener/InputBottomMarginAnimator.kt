/*
 * Grows the input layout's bottom margin in step with a float animation fraction, up to the
 * activity's keyboardMargin.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputBottomMarginAnimator(val activity: ChatActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator?) {
        val rate = animator?.animatedValue as Float
        val childView = activity.findViewById<FrameLayout>(R.id.ll_input_layout)
        val lp = childView.layoutParams as LinearLayout.LayoutParams
        // Scales keyboardMargin linearly, so 600px at rate 0.25 gives 150px, and rate 0 puts the
        // input flush with the bottom.
        lp.bottomMargin = (activity.keyboardMargin * rate).toInt()
        // Setting the params again triggers a relayout so that each animation frame shows the new
        // margin.
        activity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = lp
    }
}
