/*
 * Lets a list item be dragged left by up to swipeWidth pixels, by scrolling its first child rather
 * than moving the view itself. A companion isDragging flag and XRecyclerView.swipeState.openItem
 * are shared across every item. A drag starts once movement between events exceeds 20 px;
 * onTouchEvent then moves the item and marks it as openItem, and on release the item snaps fully
 * open or closed. While another item is open, this item closes that one instead of swiping itself.
 */
package com.tech.mvpframework.view.xrecyclerview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.tech.mvpframework.R
import kotlin.math.abs


/**
 * 侧滑item布局,触摸事件分发拦截，可上下滑动不阻碍RecyclerView中风格滑动事件的触发，提高用户体验
 */
class SwipeItem : FrameLayout {

    /**
     * Shared by every SwipeItem, so only one drag is tracked at a time; it is cleared on release,
     * cancel or close.
     */
    companion object {
        // 所有SwipeItem共用的拖动状态
        private var isDragging = false
    }


    /**
     * Ranges from -swipeWidth (fully open) to 0 (closed); the first child is scrolled by its
     * negation.
     */
    internal var translationX = 0f   //  x轴平移距离
    internal var swipeWidth = 0   //  该值是app:swipe_size指定的,可以在xml配置文件中配置
    internal var eventX = 0f //  上一次触摸事件的x坐标


    fun setSwipeWidth(swipeWidth: Int) {
        this.swipeWidth = swipeWidth
    }


    /**
     * Without attributes, swipeWidth stays 0 until setSwipeWidth is called, and the clamp in
     * onTouchEvent then pins translationX at 0.
     */
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SwipeItem, defStyleAttr, 0)

         swipeWidth =typedArray.getDimensionPixelSize(R.styleable.SwipeItem_swipe_size, 0)

        typedArray.recycle()
    }


    // 思路：使用onInterceptTouchEvent加上isDragging标记来判断是否要处理滑动事件onTouchEvent

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        /**
         *  如果有openItem（打开的item）而且不是当前的item（this），手指抬起或移动的时候关闭openItem（通过调用closeItem）
         */

        return if (XRecyclerView.swipeState.openItem == null || XRecyclerView.swipeState.openItem == this) {
            /**
             * 当前处于没有item侧滑的状态,或者已经侧滑的item是当前的item，处于这两种状态时分发一套事件判断流程
             */

            when (ev.action) {

                // The result is isDragging, normally false here because release resets it, so
                // children still receive the down event.
                MotionEvent.ACTION_DOWN -> {
                    // 记录手指按下的位置
                    eventX = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    //  当满足下面条件说明用户移动了一小段距离，应该设置正在拖动状态
                    if (abs(eventX - ev.x) > 20) {
                        isDragging = true
                    }

                    // 记录下当前已经移动到的位置
                    eventX = ev.x

                }

            }
            // 如果正在拖动那么就拦截父控件原本流程
            isDragging
        }
        else {
            /**
             * 其他item处于打开状态
             * 手指抬起或移动时关闭打开的item，除ACTION_DOWN外都进行拦截
             */

            when (ev.action) {
                // Any move or lift closes the other open item with animation. Intercepting
                // everything except the down keeps this item's children from reacting to that
                // gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                    XRecyclerView.swipeState.openItem?.closeItem(true)
                }
            }
            // ACTION_DOWN不拦截
            ev.action != MotionEvent.ACTION_DOWN
        }
    }

    /**
     * 侧滑事件的处理
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {

            // 返回true以接收后续事件
            MotionEvent.ACTION_DOWN -> {
                eventX = ev.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // When no child consumed the down, later events come here without passing through
                // onInterceptTouchEvent, so the else branch must start the drag itself.
                if (isDragging) {
                    // 如果当前侧滑菜单没有被打开，或者打开的是当前的item
                    if (XRecyclerView.swipeState.openItem == null || XRecyclerView.swipeState.openItem == this) {
                        //  请求父控件不要拦截这个事件(父控件的拦截已经在this的onInterceptTouchEvent进行了的拦截处理)
                        requestDisallowInterceptTouchEvent(true)
                        // 将被滑动到的item赋值给openItem
                        XRecyclerView.swipeState.openItem = this
                        //  计算移动的距离
                        val dx = ev.x - eventX

                        // 手指移动，translationX计算
                        translationX += dx
                        //  控制移动的距离不超过swipeWidth
                        if (translationX > 0) {
                            translationX = 0f
                        } else if (translationX < -swipeWidth) {
                            // Example: swipeWidth 200, translationX -50 and dx -180 give -230,
                            // which is clamped to -200; the child is then scrolled to x 200.
                            translationX = -swipeWidth.toFloat()
                        }
                        //  拖动
                        /**
                         * translationX是滑动的距离，最大到swipeWidth的大小就不再移动了
                         */

                        getChildAt(0).apply {
                            // A positive scrollX shifts the child's content left, so negating the
                            // negative translationX moves the content in the finger's direction.
                            scrollTo(translationX.toInt() * (-1), 0)
                        }

                        eventX = ev.x
                    }
                } else {

                    // 再次判断是否要进入拖动（与onInterceptTouchEvent中的判断条件重复）
                    if (abs(eventX - ev.x) > 20) {
                        isDragging = true
                    }

                    eventX = ev.x
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag that ends before it moved this item (lifted or taken over by the list) ends here too.
                isDragging = false
                //  当处于打开状态的就是当前的item，滑动超过一半就完全打开，否则关闭
                if (XRecyclerView.swipeState.openItem == this) {
                    // The threshold uses integer division. With swipeWidth 200, releasing at -120
                    // animates to -200 and the item stays open, while releasing at -80 animates
                    // back to 0.
                    if (translationX < -swipeWidth / 2) {
                        ValueAnimator.ofFloat(translationX, -swipeWidth.toFloat())
                            .apply {
                                duration = 300
                                interpolator = DecelerateInterpolator()


                                //  注册动画执行时的监听器，value 初始值是translationX
                                addUpdateListener {
                                    val value = it.animatedValue as Float
                                    getChildAt(0).scrollTo((value.toInt()) * (-1), 0)
                                    translationX = value
                                }
                                start()
                            }
                    } else {

                        ValueAnimator.ofFloat(translationX, 0f).apply {
                            duration = 300
                            interpolator = DecelerateInterpolator()
                            addUpdateListener {
                                val value = it.animatedValue as Float
                                getChildAt(0).scrollTo((value.toInt()) * (-1), 0)
                                translationX = value
                            }
                            start()
                            // openItem is cleared as soon as the close animation starts, not when
                            // it ends.
                            XRecyclerView.swipeState.openItem = null
                        }
                    }
                }
            }
        }


        // Down and move already returned true above; up and cancel fall through to FrameLayout's
        // default handling.
        return super.onTouchEvent(ev)


    }

    /**
     * Collapses this item when another item is touched. The smooth path animates from the current
     * translationX over 300 ms, and the other path resets the scroll at once.
     */
    fun closeItem(smooth: Boolean = true) {

        //  通过滑动手段关闭item
        if (smooth) {

            ValueAnimator.ofFloat(
                translationX
                , 0f
            ).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    getChildAt(0).scrollTo((value.toInt()) * (-1), 0)
                    translationX = value
                }
                start()
            }
        } else {

            //  非滑动手段关闭
            getChildAt(0).scrollTo(0, 0)

            translationX = 0f

        }
        // Both paths reset the shared drag flag and openItem immediately, even while the animation
        // is still running.
        isDragging = false
        XRecyclerView.swipeState.openItem = null
    }
}
