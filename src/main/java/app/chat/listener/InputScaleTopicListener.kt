/*
 * Per frame, sets the input bar's bottom margin to the 315dp height times the float fraction, so
 * the bar rises from the bottom edge with no keyboard offset.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.capture.DeviceInfo
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputScaleTopicListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        // Requires the bar's params to be LinearLayout.LayoutParams, meaning its parent is a
        // LinearLayout.
        val layoutParams =
                chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = (DeviceInfo.utils.dpToPx(activity = chatActivity, 315f) * value).toInt()
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }

}
