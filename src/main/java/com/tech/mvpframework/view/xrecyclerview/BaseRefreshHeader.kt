/*
 * Implements a pull-to-refresh header whose visible height is its own layoutParams.height, grown
 * by onPull and animated back to 0 or to getCriticalViewHeight. A numeric state drives it: 0 while
 * below the critical height, 1 at or past it, 2 after releasing in state 1, and 3 once
 * onRefreshComplete runs. Subclasses fill the bottom-anchored content frame in onContentAttached
 * and react to transitions in onStateChanged.
 */
package com.tech.mvpframework.view.xrecyclerview

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import framework.core.view.recycler.refresh.IRefreshHeader

/**
 * 描述　: 为增加 XRecyclerView 扩展性提供的一个模板 Header
 */
abstract class BaseRefreshHeader(context: Context) : FrameLayout(context), IRefreshHeader {

    override val view: View
        get() = this

    override val visibleHeight: Int
        get() = layoutParams.height

    /** 刷新状态*/
    var mState = 0
        private set

    private val contentView: FrameLayout


    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)

        contentView = FrameLayout(context)
        // The content frame is a fixed 100 px tall and pinned to the bottom, so a growing header
        // reveals it from its bottom edge upward.
        val contentParam = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
        contentParam.gravity = Gravity.BOTTOM
        addView(contentView, contentParam)
        // This runs inside the superclass constructor, so a subclass's own property initialisers
        // have not run yet when onContentAttached is called.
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
     * 判断是否触发刷新 - 文字变化、刷孔state变化的临界值 -
     */
    abstract fun getCriticalViewHeight(): Int


    private fun setState(state: Int) {
        when (state) {
            0 -> onStateChanged(this.mState, state)
            1 -> onStateChanged(this.mState, state)
            2 -> onStateChanged(this.mState, state)
            3 -> onStateChanged(this.mState, state)
        }
        // onStateChanged runs before mState is assigned, so mState still holds the old value
        // inside the callback; values outside 0..3 are stored without a callback.
        this.mState = state
    }

    /**
     * 中心区域的高度
     */
    private fun setVisibleHeight(height: Int) {
        var h = height
        if (height < 0) h = 0
        val lp = layoutParams
        lp.height = h
        layoutParams = lp
    }

    /**
     * 重新设置刷新的state
     */
    fun reapplyState() {
        setState(mState)
    }


    /**
     * 下拉变化的时候
     */
    override fun onPull(delta: Float) {
        // Upward deltas are ignored while collapsed. Example: height 40, delta 30 and critical 100
        // give height 70 and state 0, and a further delta of 40 gives 110 and state 1. In states 2
        // and 3 the height still follows the finger, but the state stays.
        if (this.visibleHeight > 0 || delta > 0) {
            //  计算新的高度
            var newHeight = this.visibleHeight + delta
            setVisibleHeight(newHeight.toInt())
            if (mState < 2) {
                if (this.visibleHeight < getCriticalViewHeight()) {
                    setState(0)
                } else {
                    setState(1)
                }
            }
        }
    }


    /**
     * 刷新完毕
     */
    override fun onRefreshComplete() {
        setState(3)
        this.animateVisibleHeight(0)

        // The 400 ms delay outlasts the 300 ms collapse animation, so state 0 is applied after the
        // header has shrunk.
        Handler().postDelayed({
            setState(0)
        }, 400L)
    }

    /**
     * 释放后
     *
     * @return 是否触发刷新回调
     */
    override fun onRelease(): Boolean {
        if (mState == 0) {
            // 没有触发刷新
            this.animateVisibleHeight(0)
            return false

        } else if (mState == 1) {
            // 超过临界点 - 处于释放刷新状态
            this.animateVisibleHeight(this.getCriticalViewHeight())
            this.setState(2)
            return true

        } else if (mState == 2) {
            // 处于刷新中
            this.animateVisibleHeight(this.getCriticalViewHeight())
            return false
        }
        return false
    }


    fun animateVisibleHeight(height: Int) {

        val animator = ValueAnimator.ofInt(this.visibleHeight, height)
        //动画时长
        animator.setDuration(300).start()
        //添加动画更新监听
        animator.addUpdateListener { animation ->
            // 返回当前动画的值，getAnimatedValue()方法返回的类型是Object,所以要强制类型转换
            setVisibleHeight(animation.animatedValue as Int)
        }
        // 开始动画
        animator.start()
    }


}
