/*
 * Scales the input bar's bottom margin by the animated fraction, so a 0→1 animator raises it from
 * 0 to the activity's keyboardMargin and a 1→0 animator lowers it back.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputBottomMarginAltListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val layoutParams =
                chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // E.g. keyboardMargin 300 at value 0.5 gives 150; toInt truncates toward zero.
        layoutParams.bottomMargin = (chatActivity.keyboardMargin * value).toInt()
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }

}
