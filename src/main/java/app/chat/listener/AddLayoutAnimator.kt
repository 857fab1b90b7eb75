/*
 * Drives the switch from the input panel to the add panel from a float animation fraction: it
 * moves the input layout's bottom margin and cross-fades the topic library into the add layout.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.capture.DeviceInfo
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class AddLayoutAnimator(val activity: ChatActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator?) {
        val rate = animator?.animatedValue as Float
        val childView = activity.findViewById<FrameLayout>(R.id.ll_input_layout)
        val lp = childView.layoutParams as LinearLayout.LayoutParams
        // The margin goes from 315dp at rate 0 to keyboardMargin at rate 1; for example, 945px -
        // ((945 - 600) * 0.5) gives 773px.
        lp.bottomMargin = DeviceInfo.dp2px(activity,315F) - ((DeviceInfo.dp2px(activity, 315F) - activity.keyboardMargin) * rate).toInt()
        activity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = lp
        // The topic library fades out exactly as the add layout fades in, so the two alphas always
        // add up to 1.
        activity.findViewById<View>(R.id.fl_topic_lib_layout).alpha = 1 - rate
        activity.findViewById<View>(R.id.fl_add_layout).alpha = rate
    }
}
