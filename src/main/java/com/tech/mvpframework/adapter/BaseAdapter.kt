/*
 * Shows a mutable list of items in a RecyclerView through one inflated layout, leaving each
 * subclass to fill a row in convert. Every bound row view gets the adapter itself as click and
 * long-click listener. The handlers turn the clicked view back into a position through the
 * RecyclerView saved in onAttachedToRecyclerView, then call the optional item listeners. The
 * editing methods change dataList and then send a change notice: isWithNotify true picks
 * fine-grained notices, while false still sends notifyDataSetChanged in every method that takes it
 * except setData.
 */
package com.tech.mvpframework.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(
    val context: Context,
    private val layoutId: Int = -1,
    private var dataList: MutableList<T> = ArrayList(),
    private var onItemClickListener: OnItemClickListener<T>? = null,
    private var onItemLongClickListener: OnItemLongClickListener<T>? = null
) : RecyclerView.Adapter<CommonViewHolder>(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Set while attached and null after detach; clicks that arrive with no RecyclerView are
     * ignored.
     */
    private var recyclerView: RecyclerView? = null

    /** The form the Java subclasses call: a null list starts empty; mask names the defaulted arguments. */
    constructor(context: Context, layoutId: Int, dataList: MutableList<T>?, onItemClickListener: OnItemClickListener<T>?,
                onItemLongClickListener: OnItemLongClickListener<T>?, mask: Int) :
            this(context, layoutId, dataList ?: ArrayList(), onItemClickListener, onItemLongClickListener)

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        this.onItemClickListener = listener
    }

    fun removeItem(item: T, isWithNotify: Boolean = true) {
        // The index is taken before removal so the notice names the old slot; with 5 items and the
        // item at 2, notifyItemRemoved(2) plus notifyItemRangeChanged(2, 2) rebinds the rows now
        // at 2 and 3 so convert sees their new positions.
        val index = dataList.indexOf(item)
        dataList.remove(item)
        if (isWithNotify) {
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, dataList.size - index)
        } else {
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): T? {
        // Positions at or past the end give null; a negative position still throws from the list.
        if (dataList.size <= position) {
            return null
        }
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface OnItemClickListener<T> {
        fun onItemClick(adapter: BaseAdapter<T>, viewHolder: CommonViewHolder, item: T, position: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(adapter: BaseAdapter<T>, viewHolder: CommonViewHolder, item: T, position: Int)
    }

    fun getOnItemClickListener(): OnItemClickListener<T>? {
        return onItemClickListener
    }

    fun clearData() {
        dataList.clear()
    }

    /** Replaces the items; with isWithNotify the list is redrawn. */
    fun setData(list: List<T>, isWithNotify: Boolean) {
        dataList.clear()
        dataList.addAll(list)
        if (isWithNotify) {
            notifyDataSetChanged()
        }
    }

    companion object {
        /** Bit 2 of mask gives isWithNotify its default, true. */
        @JvmStatic
        @JvmName("setData\$default")
        fun <T> setDataMasked(adapter: BaseAdapter<T>, list: List<T>, isWithNotify: Boolean, mask: Int, marker: Any?) =
            adapter.setData(list, if (mask and 2 != 0) true else isWithNotify)
    }

    /**
     * This is the live backing list. The caller must notify after changing it, as with clearData().
     */
    val data: MutableList<T>
        get() = dataList

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @CallSuper
    override fun onClick(view: View?) {
        val recyclerView = this.recyclerView
        // The parent check limits the handler to item root views, the ones onBindViewHolder
        // registers, since getChildAdapterPosition and getChildViewHolder need a direct child.
        if (recyclerView != null && view!!.parent is RecyclerView) {
            val position = recyclerView.getChildAdapterPosition(view)
            // NO_POSITION appears while a layout update is pending or the row is being removed,
            // and the click is then dropped.
            if (position != RecyclerView.NO_POSITION) {
                val holder = recyclerView.getChildViewHolder(view) as CommonViewHolder
                onItemClickListener?.let {
                    it.onItemClick(this, holder, dataList[position], position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @CallSuper
    override fun onLongClick(view: View?): Boolean {
        val recyclerView = this.recyclerView
        if (recyclerView != null && view!!.parent is RecyclerView) {
            val position = recyclerView.getChildAdapterPosition(view)
            val holder = recyclerView.getChildViewHolder(view) as CommonViewHolder
            // Unlike onClick, the listener receives holder.adapterPosition as its position
            // argument, while the item comes from the looked-up position.
            if (position != RecyclerView.NO_POSITION) onItemLongClickListener?.let {
                it.onItemLongClick(this, holder, dataList[position], holder.adapterPosition)
            }
        }
        // Returning true consumes the long press even when no listener handled it.
        return true
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val item = dataList[position]
        // Registering on every bind needs no per-position state, because onClick and onLongClick
        // look the position up when the event arrives.
        holder.getItemView().setOnClickListener(this)
        holder.getItemView().setOnLongClickListener(this)
        convert(holder, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // A subclass built without a layout id must override this method.
        if (layoutId == -1) throw RuntimeException("layoutId should not be -1")
        return CommonViewHolder.create(context, parent, layoutId)
    }

    abstract fun convert(holder: CommonViewHolder, item: T, position: Int)

    fun addItem(item: T, isWithNotify: Boolean) {
        val lastIndex = dataList.size
        dataList.add(item)
        if (isWithNotify) {
            notifyItemInserted(lastIndex)
        } else {
            notifyDataSetChanged()
        }
    }

    fun insertItem(position: Int, item: T, isWithNotify: Boolean = true) {
        dataList.add(position, item)
        if (isWithNotify) {
            notifyItemInserted(position)
        } else {
            notifyDataSetChanged()
        }
    }

    fun addData(subList: List<T>, isWithNotify: Boolean = true) {
        val lastIndex = dataList.size
        dataList.addAll(subList)
        if (isWithNotify) {
            notifyItemRangeInserted(lastIndex, subList.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun setItem(index: Int, item: T) {
        dataList.removeAt(index)
        dataList.add(index, item)
        notifyDataSetChanged()
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // toPosition indexes the list after removal: [A,B,C,D] moved from 0 to 2 becomes
        // [B,C,A,D], matching notifyItemMoved(0, 2).
        dataList.add(toPosition, dataList.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    fun removeAt(index: Int, isWithNotify: Boolean): T {
        val item = dataList.removeAt(index)
        if (isWithNotify) {
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, dataList.size - index)
        } else {
            notifyDataSetChanged()
        }
        return item
    }
}
