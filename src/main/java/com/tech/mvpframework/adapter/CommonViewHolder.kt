/*
 * Wraps one inflated row view and caches its child views by id in a SparseArray, so each
 * findViewById runs once per holder. Its setters return the holder so binding calls can be
 * chained. The private constructor leaves create as the only way to build one.
 */
package com.tech.mvpframework.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder private constructor(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views: SparseArray<View>
    /**
     * A holder-level tag, separate from the item view's own View tag.
     */
    private var tag: Any? = null
    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResource: Int): CommonViewHolder {
        getView<ImageView>(viewId).setImageResource(imageResource)
        return this
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?): CommonViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }

    fun setText(@IdRes viewId: Int, text: String?): CommonViewHolder {
        getView<TextView>(viewId).setText(text)
        return this
    }

    fun setVisibility(@IdRes viewId: Int, visibility: Int): CommonViewHolder {
        getView<View>(viewId).visibility = visibility
        return this
    }

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    fun getTag(): Any? {
        return tag
    }

    // The item an adapter bound to this holder (setItem in convert); the video managers read it back.
    private var data: Any? = null

    fun setItem(item: Any?) {
        data = item
    }

    fun getData(): Any? = data

    fun <T : View> getView(@IdRes viewId: Int): T {
        // Lookups are cached; an id that is not found stores null, so the next call searches
        // again. The cast to T is unchecked, so asking for the wrong view type fails where the
        // result is used.
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun getContext(): Context {
        return context
    }

    fun getItemView(): View {
        return itemView
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
            @LayoutRes layoutId: Int
        ): CommonViewHolder {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params and leaves the attaching to RecyclerView.
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return CommonViewHolder(context, itemView)
        }
    }

    init {
        views = SparseArray()
    }

    fun setTextRes(@IdRes viewId: Int, @StringRes text: Int): CommonViewHolder {
        getView<TextView>(viewId).setText(text)
        return this
    }
}
