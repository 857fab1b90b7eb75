/*
 * Replays a vertical card swipe: on each animator frame the animated Float is sent to the
 * callback's onChildDraw as the y offset, with x held at 0, drawn as an active swipe on the given
 * canvas and view holder.
 */
package app.ui.widget.cardswipe

import android.animation.ValueAnimator
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tech.chat.widget.cardswipe.CardItemTouchCallback

class VerticalSwipeAnimListener(
        private val callback: CardItemTouchCallback<*>,
        private val canvas: Canvas,
        private val viewHolder: RecyclerView.ViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnim: ValueAnimator) {
        // Only Float animated values work here, so the animator must be built with ofFloat.
        val value = valueAnim.animatedValue as Float
        callback.onChildDraw(canvas, callback.recyclerView, viewHolder,
                0f, value, ItemTouchHelper.ACTION_STATE_SWIPE, true)
    }
}
