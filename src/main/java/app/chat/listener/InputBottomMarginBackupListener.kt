/*
 * Sets the input bar's bottom margin to keyboardMargin times the current float fraction on each
 * animator frame, reading keyboardMargin anew each time so a changed value is picked up
 * mid-animation.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputBottomMarginBackupListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        // The cast needs the input bar to sit inside a LinearLayout, since other parents give
        // other params types.
        val layoutParams =
                chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = (chatActivity.keyboardMargin * value).toInt()
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }

}
