/*
 * Moves the input bar's bottom margin in step with a float animator, the margin being
 * keyboardMargin scaled by the fraction.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputBottomMarginPlainListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val layoutParams =
                chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = (chatActivity.keyboardMargin * value).toInt()
        // Assigning the params back triggers the relayout that shows the new margin each frame;
        // e.g. fraction 0.25 with keyboardMargin 400 gives 100.
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }

}
