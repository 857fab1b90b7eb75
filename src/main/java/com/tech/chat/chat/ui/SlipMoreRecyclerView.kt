/*
 * Extends RecyclerView so that when scrolling settles near the top of the list, the chat screen's
 * presenter is asked for older history, and so that a single tap on the list reaches an ordinary
 * click listener. Two flags gate loading. inLoading is set here when a load starts and must be
 * cleared by the caller through finishLoading. noMore stops further requests once it is set. The
 * position checks and the load trigger all cast layoutManager to LinearLayoutManager, so the list
 * must use one.
 */
package com.tech.chat.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.chat.chat.ChatActivity

class SlipMoreRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    interface LoadListener

    var noMore = false
    /**
     * Starts true, so no load is requested until finishLoading has been called once.
     */
    var inLoading = true
    var loadListen: LoadListener? = null
    /**
     * A load fires only when the first visible position is below this value; with 3, position 2
     * triggers a load and position 3 does not.
     */
    var limitNumberToCallLoadMore = 3
    private var clickListener: OnClickListener? = null
    /**
     * Forwards a single tap to the stored click listener but returns false, so the tap is not
     * reported as consumed.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (clickListener != null) {
                clickListener!!.onClick(this@SlipMoreRecyclerView)
            }
            return false
        }
    })

    /**
     * Checks whether the last visible item is the second to last one.
     *
     * @return True if the second to last item is the last visible one.
     */
    val isSecondLastItemVisible: Boolean
        get() {
            //最后一个可见
            val lastVisibleItemPosition = (layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            //所有列表个数
            return lastVisibleItemPosition == adapter!!.itemCount - 2
        }
    /**
     * Needs an adapter to be set; with 20 items this is true once the last visible position is 15
     * or more.
     */
    val isNearBottom: Boolean
        get() {
            //最后一个可见
            val lastVisibleItemPosition = (layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            //所有列表个数
            return lastVisibleItemPosition >= adapter!!.itemCount - 5
        }

    /**
     * Sets the state to not loading
     */
    fun finishLoading() {
        inLoading = false
    }

    /**
     * Scrolls to the bottom of the [RecyclerView].
     */
    fun scrollToBottom() {
        if (adapter != null) {
            scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        //if idle, not loading, and there may be more to load
        if (state == SCROLL_STATE_IDLE && !inLoading && !noMore) {
            val manger = layoutManager as LinearLayoutManager
            // Only the top of the list is checked here, so this loads earlier entries when the
            // user scrolls upward and lets go.
            val firstVisibleItem = manger.findFirstVisibleItemPosition()
            // 可见的第一个Item是否小于滚动加载的item个数
            if (firstVisibleItem < limitNumberToCallLoadMore) {
                //滑动达到下面所需的条目时开始加载
                inLoading = true
                // The listener is used only by casting it to ChatActivity.LoadMoreListener and
                // calling its activity's presenter; if that presenter is null, nothing loads, yet
                // inLoading stays true until finishLoading runs.
                if (null != loadListen) {
                    (loadListen as ChatActivity.LoadMoreListener).chatActivity.getPresenter()?.loadMoreHistory()
                }
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Each event goes to the detector first and then to normal handling, so taps are seen and
        // scrolling still works.
        return super.onTouchEvent(e)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // This stored copy is the one the tap detector calls.
        clickListener = l
    }
}
