/*
 * A RecyclerView adapter behind a centred scroll picker. It holds optional items with null padding
 * rows at both ends, inflates each row from the itemBinder's layout and hands binding to it.
 * setItems rebuilds the list and its padding in one step. setSelected takes a row view and whether
 * it is selected, then styles the row through itemBinder, grows the row to the largest size seen
 * so far and reports the row's tag as a price to the select listener. It also makes only the
 * selected row clickable. itemBinder must be set before rows are created, bound or styled.
 */
package com.tech.chat.femaleSet.ui.pickerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.price.item.ItemDelegate
import app.price.item.PriceSelectItem

class ScrollPickerAdapter<T>(val context: Context) :
    RecyclerView.Adapter<ScrollPickerAdapter.ItemViewHolder>(), PriceSelectItem {

    /**
     * 数据
     */
    val items: MutableList<T?> = ArrayList()

    /**
     * 已选项索引
     */
    var selectedIndex = 0

    /**
     * 设置可在屏幕中看见item的总数量，如：3（上，中，下）
     */
    var visibleCount = 3

    /**
     * item中宽和高的最值
     */
    var maxItemHeight = 0
    var maxItemWidth = 0


    /**
     * 选中项高亮颜色
     */
    var highlightColor = 0

    /**
     * 点击监听
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * 选中监听
     */
    var itemSelectListener: OnItemSelectListener? = null

    var itemBinder: ItemDelegate<*>? = null

    /**
     * Previous contents, including old padding, are cleared first. With visibleCount 5, a list of
     * 4 prices becomes 8 rows.
     */
    fun setItems(items: List<T>) {

        this.items.clear()
        this.items.addAll(items)
        val step = visibleCount / 2
        for (i in 0 until step) {
            this.items.add(0, null)
        }
        for (i in 0 until step) {
            this.items.add(null)
        }
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        itemSelectListener = onItemSelectListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getLayoutId(): Int = selectedIndex

    override fun getSpanCount(): Int = highlightColor

    override fun getItemHeight(): Int = visibleCount

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Padding rows pass null to bindPrice.
        itemBinder!!.bindPrice(holder.rootView, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewHolder: ItemViewHolder = createItemViewHolder(parent)
        return viewHolder
    }

    fun createItemViewHolder(parent: ViewGroup): ItemViewHolder {
        val rootView =
            LayoutInflater.from(context).inflate(itemBinder!!.layoutId, parent, false)
        return ItemViewHolder(rootView)
    }

    class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    /**
     * 设置项属性
     *
     * @param itemView 项View
     * @param flag     flag
     */
    override fun setSelected(itemView: View, flag: Boolean) {
        itemBinder!!.setPriceSelected(itemView, flag)
        val itemH = itemView.height
        val itemW = itemView.width
        /**
         * These sizes only grow. Once a row 120 pixels tall is seen, each later row styled here
         * gets at least that minimum height, which keeps the rows uniform.
         */
        if (itemH > maxItemHeight) maxItemHeight = itemH
        if (itemW > maxItemWidth) maxItemWidth = itemW
        itemView.minimumHeight = maxItemHeight
        itemView.minimumWidth = maxItemWidth
        if (flag) {
            if (itemSelectListener != null) {
                // A row without a tag reports 20.
                itemSelectListener!!.onPriceSelect((itemView.tag ?: 20) as Int)
            }
        }
        /**
         * Unselected rows have their click listener cleared, so only the selected row forwards
         * taps to itemClickListener.
         */
        itemView.setOnClickListener(
            if (flag)
                View.OnClickListener { itemClickListener?.onItemClick(it) } else null
        )
    }

    interface OnItemSelectListener {

        /**
         * 选中监听回调
         * @param price 选中项价格
         */
        fun onPriceSelect(price: Int)
    }

    interface OnItemClickListener {

        /**
         * 点击监听
         * @param v v
         */
        fun onItemClick(v: View?)
    }
}
