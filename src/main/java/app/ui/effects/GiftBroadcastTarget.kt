/*
 * Glide target that places a loaded gift image as a 30dp image span over one character of a
 * prepared message, then shows that message in the broadcast view's tv_des.
 */
package app.ui.effects

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.tech.chat.R
import com.tech.chat.widget.GiftBroadcastView
import app.capture.DeviceInfo as DisplayUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class GiftBroadcastTarget(private val giftView: GiftBroadcastView, builder: SpannableStringBuilder, position: Int) : SimpleTarget<Drawable>() {
    private val messageBuilder: SpannableStringBuilder
    private val position: Int

    init {
        messageBuilder = builder
        this.position = position
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only update while the hosting activity is still alive
        if (giftView.context is Activity) {
            if (!(giftView.context as Activity).isDestroyed) {
                // The span needs bounds to size the drawable, and both sides convert 30dp to
                // pixels for the view's screen density.
                resource.setBounds(0, 0, DisplayUtils.dipToPx(giftView.context, 30.0f),
                    DisplayUtils.dipToPx(giftView.context, 30.0f))
                val imageSpan = CenteredImageSpan(resource)
                // The span covers exactly one character; position 4 spans indices 4 up to 5. The
                // builder passed in is changed in place.
                messageBuilder.setSpan(imageSpan, position, position + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                val tv_des = giftView.findViewById<TextView>(R.id.tv_des)
                tv_des.setText(messageBuilder)
            }
        }
    }
}
