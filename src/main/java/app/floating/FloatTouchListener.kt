/*
 * Turns raw touches on a floating window into drags and taps. A move beyond the system touch slop
 * switches to drag mode and repositions the window through the abstract moveTo. On release, the
 * window snaps to the nearest horizontal screen edge. A release without a drag that lands inside
 * the view counts as a tap and asks the FloatWindowManager callback to open the call screen. The
 * manager is reached by casting listener to FloatWindowManager.FloatEventListener, so listener
 * must be of that type or null.
 */
package app.floating

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.capture.LogFile
import com.tech.mvpframework.base.BaseApplication

/**
 * 浮窗触摸监听器抽象类
 * 
 * 处理浮窗的触摸事件，包括拖动、点击等操作。
 * 支持点击和拖动两种模式的自动识别。
 */
abstract class FloatTouchListener : View.OnTouchListener {
    
    protected val TAG = "FloatViewEvent"
    
    /**
     * downX and downY hold the view-relative point of the last ACTION_DOWN; later moves are
     * measured against them to tell a tap from a drag.
     */
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int
    
    /** 触摸监听器回调 */
    interface TouchCallback
    
    var listener: TouchCallback? = null

    /**
     * touchSlop is read once, from the application context's ViewConfiguration.
     */
    init {
        val configuration = ViewConfiguration.get(BaseApplication.getAppContext())
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * 触摸模式枚举
     */
    protected enum class TouchMode {
        None,
        Hold,
        Move
    }

    /**
     * mode switches to Move during a drag and is reset to None on up or cancel.
     */
    private var mode: TouchMode = TouchMode.None

    /**
     * 计算浮窗位置
     * 
     * 根据触摸点计算浮窗应该移动到的位置，考虑状态栏高度。
     * 
     * @param v 浮窗视图
     * @param event 触摸事件
     * @return 计算后的位置坐标
     */
    protected fun computePosition(v: View?, event: MotionEvent?): Point {
        // Example: rawX 500 on a 200 px wide view gives px 400, which centres the view under the
        // finger. A null event puts the point at 0,0, and a null view makes the offsets 0.
        val x = event?.rawX?.toInt() ?: 0
        val y = event?.rawY?.toInt() ?: 0
        val px = x - (v?.width ?: 0) / 2
        val py = y - (v?.height ?: 0) / 2
        var sbar_height = 0
        // The status bar height is read by reflection from the platform's internal dimen class. If
        // that fails, the exception is printed and the height stays 0, so y is not shifted.
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            sbar_height = BaseApplication.getAppContext().resources.getDimensionPixelSize(field[obj] as Int)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Point(px, py - sbar_height)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A move counts as within the slop only if both axes stay under touchSlop. Once
                // mode is Move, later moves keep dragging even if the finger returns near the
                // start.
                val isTouchSlop = (Math.abs(event.x - downX) < touchSlop
                        && Math.abs(event.y - downY) < touchSlop).also {
                    if (it) {
                        val TAG = "is touch slop"
                        LogFile.logWarning(this.TAG, TAG)
                    }
                }
                if (mode == TouchMode.Move || !isTouchSlop) {
                    val point = computePosition(v, event)
                    moveTo(point.x, point.y)
                    mode = TouchMode.Move
                    
                    // The start of a drag sets commonView's state to 0. The cast expects callback
                    // to be a FloatBaseView whenever it is not null.
                    val l = (listener as FloatWindowManager.FloatEventListener?)?.floatWindowManager?.callback as FloatBaseView?
                    l?.commonView?.setState(0)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val TAG = "when up, mode = $mode"
                LogFile.logInfo(this.TAG, TAG)
                // The release point is snapped: an x below half the display width goes to 0,
                // otherwise to the width minus the view width. Example: 700 on a 1080 px display
                // with a 200 px view gives 880.
                val point = computePosition(v, event)
                val windowManager =
                    BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val width = windowManager.defaultDisplay.width
                // 松手后贴靠到屏幕左边或右边
                point.x = if (point.x < width / 2) 0 else (width - (v?.width ?: 0))
                if (mode == TouchMode.Move) {
                    val TAG = "on move"
                    LogFile.logInfo(this.TAG, TAG)
                    moveTo(point.x, point.y)
                } else {
                    // Without a drag, a gesture is a tap only if the event lies inside the view's
                    // bounds and the action is ACTION_UP, so a cancel never opens the call screen.
                    val isTapped = v?.let { view ->
                        event != null && event.x >= view.x && event.x <= view.x + view.width
                                && event.y >= view.y && event.y <= view.y + view.height
                    } == true || run {
                        val TAG = "finger out of view"
                        LogFile.logWarning(this.TAG, TAG)
                        false
                    }
                    if (isTapped && event?.action == MotionEvent.ACTION_UP) {
                        val TAG = "on tapped"
                        LogFile.logInfo(this.TAG, TAG)

                        (listener as FloatWindowManager.FloatEventListener?)?.floatWindowManager?.callback?.let {
                            it.openCallScreen()
                        }
                    }
                }
                // Resetting the mode here makes the next ACTION_DOWN start a fresh gesture in
                // None.
                mode = TouchMode.None
                
                (listener as FloatWindowManager.FloatEventListener?)?.floatWindowManager?.callback?.let {
                    val fb = it as FloatBaseView
                    // An x of 10 or less sets state -1 (left edge); anything else sets 1. This is
                    // applied from the snapped x even after a tap, when the window itself did not
                    // move.
                    if (point.x <= 10) {
                        fb.commonView?.setState(-1)
                    } else {
                        fb.commonView?.setState(1)
                    }
                }
            }
        }
        // Every event is consumed, so the view's own touch handling never receives it.
        return true
    }

    /**
     * 移动浮窗到指定位置
     * 
     * @param x 目标X坐标
     * @param y 目标Y坐标
     */
    abstract fun moveTo(x: Int, y: Int)
}
