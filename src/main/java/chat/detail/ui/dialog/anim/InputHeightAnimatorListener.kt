/*
 * Ties et_input in the report dialog to an animated fraction from 0 to 1: the fraction sets its
 * alpha directly and scales the dp_70 dimension to get its height, so at 1 it is fully opaque and
 * dp_70 tall.
 */
package chat.detail.ui.dialog.anim

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.EditText
import com.nearby.chat.social.online.R
import com.tech.chat.detail.ui.dialog.ReportDialog

class InputHeightAnimatorListener(private val rootView: ReportDialog,
                                  private val params: ViewGroup.LayoutParams)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnim: ValueAnimator) {
        val value = valueAnim.animatedValue as Float
        // The fraction must be a Float, so the animator must come from ofFloat.
        rootView.findViewById<EditText>(com.tech.chat.R.id.et_input)!!.alpha = value

        params.height =
                (value * rootView.context.resources.getDimension(R.dimen.dp_70)).toInt()
        // Setting the params again asks for a new layout, so the new height is applied.
        rootView.findViewById<EditText>(com.tech.chat.R.id.et_input)!!.layoutParams = params
    }

}
