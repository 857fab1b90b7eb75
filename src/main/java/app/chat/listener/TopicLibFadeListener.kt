/*
 * Reverses the topic-opening fades: as the fraction goes from 0 to 1, the input bar's bottom
 * margin drops from the 315dp height to keyboardMargin and the topic library panel fades from
 * opaque to transparent.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.capture.DeviceInfo
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class TopicLibFadeListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val layoutParams = chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // If dpToPx returns 630 and keyboardMargin is 200, value 0.5 gives 630 - 215 = 415, and
        // value 1 lands exactly on 200.
        layoutParams.bottomMargin = DeviceInfo.utils.dpToPx(activity = chatActivity, 315f) - ((DeviceInfo.utils.dpToPx(activity = chatActivity, 315f) - chatActivity.keyboardMargin) * value).toInt()
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams

        val topicLayoutView = chatActivity.findViewById<View>(R.id.fl_topic_lib_layout)
        topicLayoutView.alpha = 1f - value

    }

}
