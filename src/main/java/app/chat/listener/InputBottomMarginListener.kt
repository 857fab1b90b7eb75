/*
 * Maps each animated fraction to a bottom margin of keyboardMargin * fraction on the input bar,
 * moving it up by the keyboard margin as the animation runs.
 */
package app.chat.listener

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tech.chat.R
import com.tech.chat.chat.ChatActivity

class InputBottomMarginListener constructor(private val chatActivity: ChatActivity) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The animator must emit Float values; a null animation or another value type makes this
        // cast throw.
        val value = animation?.animatedValue as Float
        val layoutParams =
                chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = (chatActivity.keyboardMargin * value).toInt()
        chatActivity.findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = layoutParams
    }

}
