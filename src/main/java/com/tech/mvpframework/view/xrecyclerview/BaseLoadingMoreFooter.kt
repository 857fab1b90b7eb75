package com.tech.mvpframework.view.xrecyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 描述　: 为增加 XRecyclerView 扩展性提供的一个模板 Footer
 * States: -2 failed, -1 no more, 0 idle, 2 loading, 3 complete.
 */
abstract class BaseLoadingMoreFooter(context: Context) : FrameLayout(context) {

    /** 加载状态*/
    var mState = 0
        private set

    private val contentView: FrameLayout

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = FrameLayout(context)
        addView(contentView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Runs from the superclass init, before a subclass's own property initializers.
        onContentAttached(contentView)
    }

    /**
     * 控件准备结束后就会走这里
     */
    abstract fun onContentAttached(content: FrameLayout)

    /**
     * 状态改变后做某些事
     */
    abstract fun onStateChanged(oldState: Int, newState: Int)

    /**
     * onStateChanged sees the previous value, since mState is written afterwards. A footer that was
     * hidden is shown again by any state but idle.
     */
    open fun setState(state: Int) {
        if (state != 0) {
            show()
        }
        onStateChanged(this.mState, state)
        this.mState = state
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
