/*
 * Updates only the input bar's bottom margin per frame, blending it from keyboardMargin at
 * fraction 0 to the 315dp height at fraction 1, with no panel fades.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.capture.DeviceInfo
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputOffsetTopicFadeListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val layoutParams = chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // If keyboardMargin already exceeds the 315dp pixel value, the difference is negative and
        // the margin shrinks as value grows.
        layoutParams.bottomMargin = ((DeviceInfo.utils.dpToPx(activity = chatActivity, 315f) - chatActivity.keyboardMargin) * value).toInt() + chatActivity.keyboardMargin
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }
}
