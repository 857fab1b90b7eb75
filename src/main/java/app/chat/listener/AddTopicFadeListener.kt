/*
 * Each frame of a float animator, moves the input bar's bottom margin linearly from the keyboard
 * margin at 0 to the 315dp height at 1, while cross-fading the add panel out and the topic library
 * panel in.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.capture.DeviceInfo
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class AddTopicFadeListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val layoutParams = chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        // Example: if dpToPx returns 630 and keyboardMargin is 200, value 0.5 gives (430 *
        // 0.5).toInt() + 200 = 415.
        layoutParams.bottomMargin = ((DeviceInfo.utils.dpToPx(activity = chatActivity, 315f) - chatActivity.keyboardMargin) * value).toInt() + chatActivity.keyboardMargin
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams

        val addLayoutView = chatActivity.findViewById<View>(R.id.fl_add_layout)
        addLayoutView.alpha = 1f - value

        val topicLayoutView = chatActivity.findViewById<View>(R.id.fl_topic_lib_layout)
        topicLayoutView.alpha = value

    }
}
