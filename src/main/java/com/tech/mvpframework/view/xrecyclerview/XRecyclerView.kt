/*
 * Wraps the caller's adapter in WrapAdapter, which puts an optional refresh header at position 0
 * and an optional load-more footer at the end. emptyObserver passes on each change the inner
 * adapter reports, shifted past the header. While the header view is attached, drags resize it. An
 * idle scroll that reaches the footer calls startLoadMore. isLoadingData and isNoMore gate both
 * paths, and the load-more and refresh methods set them together with the footer state (2 loading,
 * 3 complete, -2 failed, -1 no more, 0 idle). The companion's swipeState is shared by every
 * instance.
 */
package com.tech.mvpframework.view.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import framework.core.view.recycler.refresh.IRefreshHeader

/**
 * RecyclerView with a pull-to-refresh header above the items, a load-more footer below them, an
 * empty view, and the shared state of the swipe items (SwipeItem) it holds.
 */
class XRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * onLoadMore comes only from startLoadMore, which sets isLoadingData first. The caller must
     * end it with loadMoreComplete, loadMoreFailed or setNoMore, or no further page loads.
     * onRefresh comes from a released pull or from refresh().
     */
    interface LoadingListener {
        fun onRefresh()

        fun onLoadMore()
    }

    /** The one swipe item that is open, across every list. */
    class SwipeState {
        /**
         * Lives in the companion, so every XRecyclerView sees the same open item, and
         * closeSwipeItems on any list closes it.
         */
        var openItem: SwipeItem? = null
    }

    companion object {
        /**
         * Negative view types keep the header and footer apart from the inner adapter's types, as
         * long as the inner adapter doesn't use these two values.
         */
        private const val TYPE_HEADER = -10001
        private const val TYPE_FOOTER = -10002

        // A finger drag of 3 px pulls the header 1 px
        private const val DRAG_RATE = 3f

        val swipeState = SwipeState()

        /**
         * Exposes the companion object as a static field named companion for Java callers.
         */
        @JvmField
        val `companion`: Companion = this

        fun getOpenedItem(): SwipeItem? = swipeState.openItem
    }

    private var loadingListener: LoadingListener? = null
    private var refreshHeader: IRefreshHeader? = null
    private var footView: BaseLoadingMoreFooter? = null
    private var emptyView: View? = null
    private var wrapAdapter: WrapAdapter? = null
    private var pullRefreshEnabled = false
    private var loadingMoreEnabled = false
    private var isNoMore = false
    /**
     * -1 means no gesture in progress. onTouchEvent then takes the first rawY it sees as the
     * start.
     */
    private var lastY = -1f

    var isLoadingData = false
        private set

    /**
     * Registered on the caller's adapter, so the positions it reports count from the first item
     * and are shifted by headerCount before reaching the wrapper. Example: with a header, an
     * insert at 0 becomes an insert at 1.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            wrapAdapter?.notifyDataSetChanged()
            checkEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            wrapAdapter?.notifyItemRangeInserted(positionStart + headerCount(), itemCount)
            checkEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            wrapAdapter?.notifyItemRangeRemoved(positionStart + headerCount(), itemCount)
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            wrapAdapter?.notifyItemRangeChanged(positionStart + headerCount(), itemCount)
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            wrapAdapter?.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload)
            checkEmpty()
        }

        // A move doesn't change the item count, so the empty check is not run.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            wrapAdapter?.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount())
        }
    }

    fun setLoadingListener(listener: LoadingListener?) {
        this.loadingListener = listener
    }

    fun setRefreshHeader(header: IRefreshHeader, enabled: Boolean) {
        this.refreshHeader = header
        this.pullRefreshEnabled = enabled
        // Adding a header changes headerCount and so every position, which is why the whole
        // wrapper is rebound.
        wrapAdapter?.notifyDataSetChanged()
    }

    fun setFootView(footer: BaseLoadingMoreFooter, enabled: Boolean) {
        this.footView = footer
        this.loadingMoreEnabled = enabled
        wrapAdapter?.notifyDataSetChanged()
    }

    fun addFooterView(footer: BaseLoadingMoreFooter, enabled: Boolean) = setFootView(footer, enabled)

    fun addFootView(footer: BaseLoadingMoreFooter, enabled: Boolean) = setFootView(footer, enabled)

    /** A header view goes above the items, a footer view below them. */
    fun attachLoadingView(view: View, enabled: Boolean) {
        if (view is IRefreshHeader) {
            setRefreshHeader(view, enabled)
        } else if (view is BaseLoadingMoreFooter) {
            setFootView(view, enabled)
        }
    }

    fun addStateView(view: View, enabled: Boolean) = attachLoadingView(view, enabled)

    fun setLoadingMoreEnabled(enabled: Boolean) {
        this.loadingMoreEnabled = enabled
        if (!enabled) {
            // Puts the footer back to idle. State 0 doesn't call show, so a hidden footer stays
            // hidden.
            footView?.setState(0)
        }
    }

    fun setEmpty(view: View?) {
        this.emptyView = view
        checkEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // getAdapter returns the inner adapter, so the observer is removed from the adapter it was
        // registered on before the wrapper is replaced.
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        if (adapter == null) {
            wrapAdapter = null
            super.setAdapter(null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val wrap = WrapAdapter(adapter as Adapter<ViewHolder>)
        wrapAdapter = wrap
        super.setAdapter(wrap)
        adapter.registerAdapterDataObserver(emptyObserver)
        checkEmpty()
    }

    /** The adapter the caller set, not the wrapper around it. */
    override fun getAdapter(): Adapter<*>? = wrapAdapter?.inner

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Header and footer span the whole row of a grid
        if (layout is GridLayoutManager) {
            // Header and footer take the whole row, and every inner item takes 1 span. This
            // replaces any lookup the caller set on the manager before.
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (wrapAdapter?.isHeaderOrFooter(position) == true) layout.spanCount else 1
            }
        }
    }

    // load more
    // ===========================================================================

    fun loadMoreComplete() {
        isLoadingData = false
        // Any non-idle state shows the footer again, so a hidden footer reappears with the
        // complete state.
        footView?.setState(3)
    }

    fun finishLoadMore() = loadMoreComplete()

    fun stopLoadMore() = loadMoreComplete()

    fun loadMoreFailed() {
        isLoadingData = false
        footView?.setState(-2)
    }

    @JvmOverloads
    fun setNoMore(noMore: Boolean = true) {
        isLoadingData = false
        isNoMore = noMore
        // With false the footer goes to idle and scrolling to the end can load again; with true it
        // stays on the no-more state until reset or refresh.
        footView?.setState(if (noMore) -1 else 0)
    }

    fun setNoMoreData(noMore: Boolean) = setNoMore(noMore)

    fun showNoMore() = setNoMore(true)

    fun noMoreLoading() = setNoMore(true)

    fun hideNoMore() = setNoMore(false)

    /** Loads the next page now, as a scroll to the end would. */
    fun startLoadMore() {
        // Needs a listener, load-more enabled, no load in flight and more pages left.
        // isLoadingData is set before onLoadMore runs, so a second trigger during the load is
        // ignored.
        if (loadingListener != null && loadingMoreEnabled && !isLoadingData && !isNoMore) {
            isLoadingData = true
            footView?.setState(2)
            loadingListener?.onLoadMore()
        }
    }

    fun startLoading() {
        // Unlike startLoadMore, sets the loading state with no checks and does not call the
        // listener.
        isLoadingData = true
        footView?.setState(2)
    }

    fun stopLoading() = loadMoreComplete()

    /** Back to the first page: loading and no-more are cleared. */
    fun reset() {
        isLoadingData = false
        isNoMore = false
        footView?.setState(0)
    }

    fun resetLoadMore() = reset()

    fun resetLoadState() = reset()

    // refresh
    // ===========================================================================

    fun refreshComplete() {
        refreshHeader?.onRefreshComplete()
        // Also clears isNoMore and isLoadingData and puts the footer to idle, so paging starts
        // over from the refreshed first page.
        setNoMore(false)
    }

    fun finishRefresh() = refreshComplete()

    /** Scrolls to the top and refreshes, as a pull past the header's height would. */
    fun refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            scrollToPosition(0)
            // Clearing isNoMore lets load-more work again once the new first page arrives.
            isNoMore = false
            loadingListener?.onRefresh()
        }
    }

    fun closeSwipeItems() {
        swipeState.openItem?.closeItem(true)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Loading is considered only when scrolling settles, and under the same gates as
        // startLoadMore.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore) {
            return
        }
        val layoutManager = layoutManager ?: return
        // A staggered grid reports one last position per span, and the largest is used. Other
        // managers give -1, which never passes the footer check.
        val lastVisible = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        val total = layoutManager.itemCount
        // The last item (the footer) is on screen and the list is longer than the screen
        if (total > 0 && lastVisible >= total - 1 && total > layoutManager.childCount) {
            startLoadMore()
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val header = refreshHeader
        if (!pullRefreshEnabled || header == null) {
            return super.onTouchEvent(e)
        }
        // A gesture whose down event didn't reach here starts from this event's rawY, so its first
        // delta is 0.
        if (lastY == -1f) {
            lastY = e.rawY
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> lastY = e.rawY
            MotionEvent.ACTION_MOVE -> {
                val deltaY = e.rawY - lastY
                lastY = e.rawY
                if (isOnTop()) {
                    // Example: a 30 px drag moves the header 10 px. While any of the header is
                    // visible, returning false skips RecyclerView's own move handling, so the list
                    // doesn't scroll under the pull.
                    header.onPull(deltaY / DRAG_RATE)
                    if (header.visibleHeight > 0) {
                        return false
                    }
                }
            }
            else -> {
                // Up, cancel and every other action end the gesture. A refresh starts only if the
                // header is still attached and onRelease says so.
                lastY = -1f
                if (isOnTop() && header.onRelease()) {
                    isNoMore = false
                    loadingListener?.onRefresh()
                }
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * The header sits at position 0, so it has a parent only while the list has it attached; that
     * is taken as the list being at its top.
     */
    private fun isOnTop(): Boolean = refreshHeader?.view?.parent != null

    private fun headerCount(): Int = if (refreshHeader != null) 1 else 0

    private fun checkEmpty() {
        val empty = emptyView ?: return
        // Counts only the inner adapter, so the header and footer never make an empty list look
        // full. The list hides itself while the empty view shows.
        val isEmpty = (getAdapter()?.itemCount ?: 0) == 0
        empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Marks holders of the header and footer views, so the recycle and attach callbacks skip the
     * inner adapter.
     */
    private class PlainHolder(view: View) : ViewHolder(view)

    /** Puts the header before and the footer after the caller's items. */
    private inner class WrapAdapter(val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

        /**
         * The footer position is worked out from the current itemCount, so it is always the last
         * position.
         */
        fun isHeaderOrFooter(position: Int): Boolean =
            (refreshHeader != null && position == 0) || (footView != null && position == itemCount - 1)

        /**
         * Example: 5 inner items with a header and a footer give 7 positions, and the inner items
         * sit at 1 to 5.
         */
        override fun getItemCount(): Int = inner.itemCount + headerCount() + (if (footView != null) 1 else 0)

        override fun getItemViewType(position: Int): Int {
            if (refreshHeader != null && position == 0) return TYPE_HEADER
            if (footView != null && position == itemCount - 1) return TYPE_FOOTER
            // Example: with a header, position 3 asks the inner adapter about its item 2.
            return inner.getItemViewType(position - headerCount())
        }

        override fun getItemId(position: Int): Long =
            if (isHeaderOrFooter(position)) NO_ID else inner.getItemId(position - headerCount())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Header and footer each reuse the single view that was set; other types go to the
            // inner adapter. A reused view is first removed from its old parent, since a view can
            // have only one parent.
            val view = when (viewType) {
                TYPE_HEADER -> refreshHeader?.view
                TYPE_FOOTER -> footView
                else -> null
            } ?: return inner.onCreateViewHolder(parent, viewType)
            (view.parent as? ViewGroup)?.removeView(view)
            val params = view.layoutParams
            // In a staggered grid the view gets full-span params. Its width and height are kept,
            // or default to match width and wrap height.
            if (layoutManager is StaggeredGridLayoutManager) {
                view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                    params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                    params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { isFullSpan = true }
            }
            return PlainHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Header and footer are never bound. Inner positions are shifted back by the header
            // count.
            if (!isHeaderOrFooter(position)) {
                inner.onBindViewHolder(holder, position - headerCount())
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (!isHeaderOrFooter(position)) {
                inner.onBindViewHolder(holder, position - headerCount(), payloads)
            }
        }

        override fun onViewRecycled(holder: ViewHolder) {
            if (holder !is PlainHolder) {
                inner.onViewRecycled(holder)
            }
        }

        override fun onViewAttachedToWindow(holder: ViewHolder) {
            if (holder !is PlainHolder) {
                inner.onViewAttachedToWindow(holder)
            }
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            if (holder !is PlainHolder) {
                inner.onViewDetachedFromWindow(holder)
            }
        }
    }
}
