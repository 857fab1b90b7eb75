/*
 * Lays out a centred stack of up to four cards, with adapter position 0 on top, and turns touches
 * on the top card into either an ItemTouchHelper swipe or a tap action. onLayoutChildren scraps
 * every child and re-adds positions from the deepest one up to 0, so position 0 is added last and
 * drawn above the rest. Lower cards are scaled down, and only position 0 gets touchListener. The
 * listener keeps the down point in lastTouchX and lastTouchY for the later move and up events of
 * the same gesture.
 */
package com.tech.chat.widget.cardswipe

import android.animation.ValueAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.CardSwipeHolder
import app.ui.animation.ItemTranslationListener
import app.ui.animation.ItemTranslationUpdater
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.chat.match.ui.MatchAdapter
import com.tech.mvpframework.adapter.CommonViewHolder
import kotlin.math.abs

class CardLayoutManager(recyclerView: RecyclerView, itemTouchHelper: ItemTouchHelper): RecyclerView.LayoutManager() {
    /**
     * Down coordinates in the card's own coordinates, read back on ACTION_MOVE and ACTION_UP to
     * tell a drag from a tap.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f
    val touchListener = View.OnTouchListener { view, event ->
        val holder = recyclerView.getChildViewHolder(view) as CommonViewHolder
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, a down at (100, 200) and a move to (108, 211) give dy = 11, which
                // is over 10, so the swipe starts.
                if(abs(lastTouchX - event.x) >= 10 || abs(lastTouchY - event.y) > 10) {
                    itemTouchHelper.startSwipe(holder)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap: left half shows the previous photo, right half the next one, the lower area opens the detail page
                if (abs(lastTouchX - event.x) < 10 && abs(lastTouchY - event.y) < 10) {
                    if(view is CardTouchViewGroup) {
                        // Photo paging only reacts above the bottom 500 px. With a 1600 px card,
                        // taps with y < 1100 page the photos, and taps with 1100 < y < 1549 open
                        // the detail page. The lowest 51 px and the exact boundaries do nothing.
                        if (event.x < view.width/2 && event.y < view.height - 500) {
                            val listener = view.listener as CardSwipeHolder?
                            listener?.let {
                                // On the first photo there is nothing to go back to, so the card
                                // shakes along 0, 50, 0, 50, 0 over 300 ms instead.
                                if(it.banner.currentItem == 0) {
                                    val animatorX = ValueAnimator.ofInt(0, 50, 0, 50, 0)
                                    animatorX.duration = 300
                                    animatorX.addUpdateListener(ItemTranslationListener(it))
                                    animatorX.start()
                                } else {
                                    it.banner.setCurrentItem(it.banner.currentItem - 1)
                                }
                            }
                        } else if (event.x > view.width/2 && event.y < view.height - 500) {
                            val listener = view.listener as CardSwipeHolder?
                            listener?.let {
                                // On the last photo the card shakes the opposite way, through -50.
                                if(it.banner.currentItem == it.banner.itemCount - 1) {
                                    val animatorX = ValueAnimator.ofInt(0, -50, 0, -50, 0)
                                    animatorX.duration = 300
                                    animatorX.addUpdateListener(ItemTranslationUpdater(it))
                                    animatorX.start()
                                } else {
                                    it.banner.setCurrentItem(it.banner.currentItem + 1)
                                }
                            }
                        } else if (event.y > view.height - 500 && event.y < view.height - 51) {
                            val listener = view.listener as CardSwipeHolder?
                            listener?.let {
                                // Shares the banner under the name "banner" for the transition.
                                // The cast means the adapter's context must be an Activity.
                                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(it.adapter.context as Activity,
                                    Pair.create<View, String>(it.banner, "banner"))
                                UserDetailActivity.startDetailPage(it.adapter.context, 3, it.info, it.banner.currentItem, option.toBundle())
                            }
                        }
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        false
    }

    @Synchronized
    fun recycleScrapViews(recycler: RecyclerView.Recycler) {
        try {
            // The scrap list is copied first because recycling a scrapped view removes it from
            // that same list during the loop. Any failure is sent to Crashlytics instead of being
            // thrown.
            recycler.scrapList.toList().forEach {
                removeAndRecycleView(
                    it.itemView,
                    recycler
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("Card swipe recycle children error:${e.message}", e))
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every attached child becomes scrap here, so the getViewForPosition calls below can reuse
        // those views.
        detachAndScrapAttachedViews(recycler)

        // With more than three items, only positions 3 down to 0 are laid out.
        if(itemCount > 3) {
            (3 downTo 0).forEach {
                val view = recycler.getViewForPosition(it)
                addView(view)

                measureChildWithMargins(view, 0, 0)

                // Centres the card. For example, a 1080 px wide list and a 1000 px card give left
                // = 40.
                val widthSpace = width - getDecoratedMeasuredWidth(view)
                val heightSpace = height - getDecoratedMeasuredHeight(view)

                val left = widthSpace / 2
                val top = heightSpace / 2

                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))

                // The scale is reset first because a reused view may still carry the scale it had
                // at another position.
                view.scaleY = 1f
                view.scaleX = 1f
                // Position 3 gets 1 - 2 × 0.1 = 0.8, the same size as position 2, so it lies
                // exactly behind it. Position 1 gets 0.9.
                if(it == 3) {
                    view.scaleX = 1 - (3-1) * 0.1f
                    view.scaleY = 1 - (3-1) * 0.1f
                } else if(it > 0) {
                    view.scaleX = 1 - it * 0.1f
                    view.scaleY = 1 - it * 0.1f
                } else {
                    // Only the top card receives touchListener.
                    view.setOnTouchListener(touchListener)
                }
            }
        } else {
            // With three or fewer items, every position is laid out. When itemCount is 0 the range
            // -1 downTo 0 is empty.
            for(index in itemCount - 1 downTo 0) {
                val view = recycler.getViewForPosition(index)
                addView(view)

                measureChildWithMargins(view, 0, 0)

                val widthSpace = width - getDecoratedMeasuredWidth(view)
                val heightSpace = height - getDecoratedMeasuredHeight(view)

                val left = widthSpace / 2
                val top = heightSpace / 2

                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))

                view.scaleY = 1f
                view.scaleX = 1f
                if(index > 0) {
                    view.scaleX = 1 - index * 0.1f
                    view.scaleY = 1 - index * 0.1f
                } else {
                    view.setOnTouchListener(touchListener)
                }
            }
        }

        // Scrap not reused by this pass, such as a view whose position is no longer laid out, is
        // recycled here.
        recycleScrapViews(recycler)
    }
}
