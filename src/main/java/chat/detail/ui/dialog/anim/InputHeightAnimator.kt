/*
 * Fades and grows the report dialog's et_input together: on each frame alpha equals the animated
 * fraction and height is that fraction times dp_70. If dp_70 resolves to 210 px, a value of 0.5
 * gives height 105 and alpha 0.5.
 */
package chat.detail.ui.dialog.anim

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.EditText
import com.nearby.chat.social.online.R
import com.tech.chat.detail.ui.dialog.ReportDialog

class InputHeightAnimator(private val rootView: ReportDialog,
                          private val params: ViewGroup.LayoutParams)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnim: ValueAnimator) {
        val value = valueAnim.animatedValue as Float
        rootView.findViewById<EditText>(com.tech.chat.R.id.et_input)!!.alpha = value

        params.height =
                (value * rootView.context.resources.getDimension(R.dimen.dp_70)).toInt()
        // Assigning layoutParams again makes the view lay itself out anew, so the changed height
        // takes effect on this frame.
        rootView.findViewById<EditText>(com.tech.chat.R.id.et_input)!!.layoutParams = params
    }

}
