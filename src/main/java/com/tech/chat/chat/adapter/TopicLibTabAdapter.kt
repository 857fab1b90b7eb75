/*
 * Shows topic library tab titles, drawing the selected tab larger and darker. A click stores the
 * tab's position as selectedPosition and rebinds all tabs. If a listener is set, the click also
 * scrolls the tab strip so the tapped tab sits near its middle, then calls
 * ChatViewUtils.selectTopicLib with that position. The listener must be a TopicLibTabListener,
 * because its activity is used to find both lists.
 */
package com.tech.chat.chat.adapter

import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capture.DeviceInfo
import app.chat.listener.ChatViewUtils
import app.chat.listener.TopicLibTabListener
import com.nearby.chat.social.online.R
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView

/**
 * 话题库tab Adapter
 */
class TopicLibTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mTabs = ArrayList<String>()

    private var mListener: TabSelectListener? = null

    /**
     * Index of the highlighted tab; the click handler updates it, and it is not checked against
     * the tab count.
     */
    var selectedPosition: Int = 0

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    fun setTabs(tabs: ArrayList<String>) {
        this.mTabs = tabs
    }

    fun setListener(listener: TabSelectListener?) {
        this.mListener = listener
    }

    fun getListener(): TabSelectListener? {
        return this.mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so its layout params are set here: wrap-content
        // width and a 30dp height.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_topic_lib_tab, null)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            DeviceInfo.utils.dp2px(parent.context, 30F)
        )
        return TopicLibTabViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mTabs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        if (holder is TopicLibTabViewHolder) {
            val position = index
            val tab = mTabs[index]
            holder.apply {
                setTitle(tab)
                setSelected(selectedPosition == position)
                setClickListener(View.OnClickListener { v: View ->
                    selectedPosition = position
                    notifyDataSetChanged()
                    mListener?.let {
                        // Throws ClassCastException if the listener is some other
                        // TabSelectListener implementation.
                        val activity = (it as TopicLibTabListener).activity
                        // 将点击的tab滚动到tab栏中间
                        val width = v.width
                        val rect = Rect()
                        val tabList = activity.findViewById<RecyclerView>(com.tech.chat.R.id.rv_topic_lib_tab)
                        tabList.getGlobalVisibleRect(rect)
                        // Scrolling by child.left - space / 2 places the tab's left edge at space
                        // / 2, which centres it. Example: a 400 px strip and a 100 px tab give
                        // space 300, so a tab at left 250 scrolls by 100 and ends up spanning 150
                        // to 250.
                        val space = rect.right - rect.left - width
                        val topicList = activity.findViewById<XRecyclerView>(com.tech.chat.R.id.xrv_topic_lib)
                        val firstVisible = (tabList.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition()
                        // getChildAt takes an index among attached children, so the adapter
                        // position is offset by the first visible one; a null result skips the
                        // scroll.
                        val child = tabList.getChildAt(position - firstVisible)
                        if (child != null) {
                            tabList.smoothScrollBy(child.left - space / 2, 0)
                        }
                        // Without a listener, a click only moves the highlight and never selects a
                        // topic library.
                        ChatViewUtils.selectTopicLib(activity, position)
                    }
                })
            }
        }
    }

    interface TabSelectListener

    inner class TopicLibTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setTitle(tabTitle: String) {
            itemView.findViewById<TextView>(R.id.tv_tab_title).text = tabTitle

        }

        fun setSelected(selected: Boolean) {
            // Sizes use dip, so the selected 17 and unselected 14 do not follow the user's font
            // scale.
            if (selected) {
                itemView.findViewById<TextView>(R.id.tv_tab_title).setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17F
                )
                itemView.findViewById<TextView>(R.id.tv_tab_title)
                    .setTextColor(Color.parseColor("#404040"))
            } else {
                itemView.findViewById<TextView>(R.id.tv_tab_title).setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14F
                )
                itemView.findViewById<TextView>(R.id.tv_tab_title)
                    .setTextColor(Color.parseColor("#909090"))
            }

        }

        fun setClickListener(listener: View.OnClickListener) {
            itemView.setOnClickListener(listener)
        }
    }
}
