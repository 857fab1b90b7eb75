package com.tech.chat.widget.cardswipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.cardswipe.CardSwipeEndWithPositionListener
import app.ui.widget.cardswipe.CardSwipeCallback
import app.ui.widget.cardswipe.HorizontalSwipeAnimListener
import com.tech.mvpframework.adapter.BaseAdapter

/**
 * Swipe handling for the card stack: only the top card (position 0) moves, left or right.
 * Directions handed to the CardSwipeCallback: 4 = left, 5 = right, 6 = not moved sideways.
 */
class CardItemTouchCallback<T>(
    @JvmField val adapter: BaseAdapter<T>,
    @JvmField val recyclerView: RecyclerView
) : ItemTouchHelper.Callback() {

    var cardSwipeCallback: CardSwipeCallback<T>? = null

    /** The flag given to the swipe() call that moved the last card out; 0 for a drag. */
    var swipeFlag = 0

    /** The item of the card that left last, taken out of the adapter. */
    var swipedItem: T? = null

    fun setSwipeCallback(callback: CardSwipeCallback<T>) {
        cardSwipeCallback = callback
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.adapterPosition != 0) return 0
        return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position != RecyclerView.NO_POSITION) swipedItem = adapter.removeAt(position, true)
        swipeFlag = 0
        cardSwipeCallback?.onSwiped(viewHolder, if (direction == ItemTouchHelper.LEFT) 4 else 5)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && recyclerView.width > 0) {
            val direction = if (dX < 0) 4 else if (dX > 0) 5 else 6
            cardSwipeCallback?.onSwiping(viewHolder, dX / recyclerView.width, direction)
        }
    }

    /** Ends a drag or an animation: the host hears direction 6, the card is no longer moving sideways. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        cardSwipeCallback?.onSwiping(viewHolder, 0f, 6)
    }

    /** Swipes the top card out: 4 to the left, 5 to the right, over duration ms. */
    fun swipe(direction: Int, duration: Long, flag: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(0) ?: return
        val width = recyclerView.width.toFloat()
        val animator = ValueAnimator.ofFloat(0f, if (direction == 4) -width else width)
        animator.duration = duration
        animator.addUpdateListener(HorizontalSwipeAnimListener(this, Canvas(), holder))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) swipedItem = adapter.data.removeAt(position)
                swipeFlag = flag
            }
        })
        animator.addListener(CardSwipeEndWithPositionListener(this, holder, direction))
        animator.start()
    }

    /** Shakes the top card once to each side and back, then calls onEnd. */
    fun startGuideAnimation(onEnd: Function0<*>) {
        val holder = recyclerView.findViewHolderForAdapterPosition(0) ?: return
        val shift = recyclerView.width / 5f
        val animator = ValueAnimator.ofFloat(0f, shift, 0f, -shift, 0f)
        animator.duration = 1200L
        animator.addUpdateListener(HorizontalSwipeAnimListener(this, Canvas(), holder))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                clearView(recyclerView, holder)
                onEnd.invoke()
            }
        })
        animator.start()
    }
}
