/*
 * Splits a gift list into pages of at most eight and shows each page in a ViewPager as a vertical
 * 4-column RecyclerView grid backed by a GiftAdapter. setGifts rebuilds the page slices.
 * instantiateItem reuses a cached RecyclerView for each position and pushes the current source,
 * mode, price flag and page slice into its GiftAdapter every time. The setters and setGifts only
 * store values, so they reach visible pages after the caller calls notifyDataSetChanged.
 */
package com.tech.chat.chat.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.tech.chat.bean.GiftVo
import com.tech.chat.chat.ChatActivity

class GiftViewPaperAdapter : PagerAdapter() {

    /**
     * Page RecyclerViews keyed by page position; entries are never removed, so a page's view is
     * reused across destroyItem and setGifts.
     */
    private var pageViews = HashMap<Int, View>() // 存放giftList分页的覆盖view

    private val gifts = ArrayList<GiftVo>() // giftList

    private var pageGifts = ArrayList<ArrayList<GiftVo>>() // 按每页最多显示gift数据设置的分页giftList

    private var listener: GiftActionListener? = null // 礼物列表item点击回调

    private var source: ChatActivity.GiftSourceType = ChatActivity.GiftSourceType.FromSendGift // 礼物来源类型

    private var mode: Int = 0

    private var showPrice: Boolean = false

    fun getGifts(): ArrayList<GiftVo> {
        return gifts
    }

    fun getListener(): GiftActionListener? {
        return listener
    }

    /**
     * Detaches the page view but keeps it in pageViews, so instantiateItem later re-adds the same
     * RecyclerView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(pageViews[position])
    }

    override fun getCount(): Int {
        return pageGifts.size
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page,
     * which is how new gifts and settings reach pages already shown.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //通过键来获取对应的View(也就是对应的Item布局)
        var view: View? = pageViews[position]
        if (view == null) {
            // A new page gets a GiftAdapter whose listener wraps this pager, so item events can
            // reach the pager's GiftActionListener.
            view = RecyclerView(container.context)
            view.adapter = GiftAdapter().apply{
                setListener(GiftPagerItemListener(this@GiftViewPaperAdapter))
            }
            GridLayoutManager(container.context, 4)
                .apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                .also {
                    view.layoutManager = it
                }

            pageViews[position] = view
        }

        (view as RecyclerView).adapter.let {
            (it as GiftAdapter).setSource(source)
            // These values are applied on every instantiation, not only on creation, so a cached
            // page always shows the current settings; mode is passed as the selected gift id.
            it.setSelectedGiftId(mode)
            it.setHidePriceInfo(showPrice)
            it.replaceGifts(pageGifts[position])
        }

        container.addView(view) // 要展示的子view

        return view //将当前页绑定到容器
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setListener(listener: GiftActionListener?) {
        this.listener = listener
    }

    /**
     * Copies the list and rebuilds pageGifts but does not notify the pager; the caller must call
     * notifyDataSetChanged to show the new pages.
     */
    fun setGifts(gifts: ArrayList<GiftVo>) {

        // 重置gifts
        this.gifts.clear()
        this.gifts.addAll(gifts)
        val total = gifts.size
        val pageSize = 8 // 一页最多显示多少个
        // Example: 17 gifts give 17 / 8 = 2 plus 1 for the remainder, so 3 pages of 8, 8 and 1; an
        // empty list gives 0 pages.
        val pageCount = total / pageSize + (if (total % pageSize != 0) 1 else 0) // 总页数
        val gifts2 = ArrayList<ArrayList<GiftVo>>()
        for (i in 0 until pageCount) {
            val subList = ArrayList<GiftVo>()
            // The bound 0..7 repeats pageSize, so both must change together; the break ends the
            // last, partial page.
            for (j in 0..7) {
                val dstIndex = i * pageSize + j
                val isInvalid = dstIndex >= total
                if (isInvalid) {
                    break
                }
                subList.add(gifts[dstIndex])
            }

            gifts2.add(subList)
        }
        // 重置pageGifts
        this.pageGifts = gifts2
    }

    /**
     * Only the three listed source types are accepted; any other value throws RuntimeException and
     * leaves the current source unchanged.
     */
    fun setSource(source: ChatActivity.GiftSourceType) {
        if (source == ChatActivity.GiftSourceType.FromSendGift
            || source == ChatActivity.GiftSourceType.FromRequestGift
            || source == ChatActivity.GiftSourceType.FromPaidPic
        ) {
            this.source = source
        } else {
            throw RuntimeException("parameter error!!!")
        }
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setShowPrice(showPrice: Boolean) {
        this.showPrice = showPrice
    }

    // =========================================================
    /** Lets a page's gift items (EventFrameLayout) reach this pager and its GiftActionListener. */
    class GiftPagerItemListener(@JvmField val adapter: GiftViewPaperAdapter) : GiftAdapter.GiftListener

    interface GiftActionListener { // 礼物列表item点击事件回调

        fun onGiftClick(v: View, gift: GiftVo)

        fun onGiftLongClick(v: View, gift: GiftVo)

        fun onGiftSelected(gift: GiftVo)
    }
}
