/*
 * Keeps one process-wide touch handler that adds, moves and removes the floating call view in the
 * window manager. The view comes from callback, which must be a FloatBaseView for show, moveTo and
 * dismiss to reach it. show attaches the view as an overlay and registers this object as its touch
 * listener, after which the inherited drag logic calls moveTo. floatWindow is set only by show, so
 * moveTo has no effect before the first show.
 */
package app.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import com.tech.mvpframework.base.BaseApplication

/**
 * 浮窗管理器
 * 
 * 管理应用内通话浮窗的显示、隐藏、位置更新等操作。
 * 单例模式，确保全局只有一个浮窗管理器实例。
 */
class FloatWindowManager private constructor() : FloatTouchListener() {
    
    var floatWindow: WindowManager? = null
    
    /** 浮窗生命周期回调 */
    var callback: FloatViewLifecycle? = null

    init {
        // listener is set to the inner FloatEventListener so the base class's casts can reach this
        // manager and its callback.
        listener = FloatEventListener()
    }

    /**
     * 浮窗事件监听器
     */
    inner class FloatEventListener : FloatTouchListener.TouchCallback {
        val floatWindowManager: FloatWindowManager
            get() = this@FloatWindowManager
    }

    companion object {
        
        @JvmField var instance: FloatWindowManager? = null
        private val LOCK = Any()

        /**
         * 获取浮窗管理器实例
         * 
         * @return FloatWindowManager 单例实例
         */
        fun getInstance(): FloatWindowManager {
            // The fast path returns an existing instance without locking. The second null check
            // inside LOCK stops two racing callers from each creating one.
            return instance ?: synchronized(LOCK) {
                instance ?: FloatWindowManager().also { instance = it }
            }
        }
    }

    /**
     * 关闭浮窗
     * 
     * @param context 上下文
     */
    fun dismiss(context: Context) {
        (callback as FloatBaseView?)?.view?.let { view ->
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // If removeView fails, for example because the view is not attached, the exception is
            // printed and swallowed so onDismiss still runs.
            try {
                wm.removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // onDismiss runs even when there was no view to remove.
        callback?.onDismiss()
    }

    /**
     * 显示浮窗
     * 
     * @param context 上下文
     */
    fun show(context: Context) {
        (callback as FloatBaseView?)?.view?.let { view ->
            if (view.parent != null) return
            
            // This point is reached only for a detached view. An already attached view returns
            // from show early, so callback.show is skipped as well.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams()
            
            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use TYPE_PHONE.
            params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            
            // FLAG_NOT_FOCUSABLE leaves key input to the windows underneath while the overlay
            // still receives touches.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.format = PixelFormat.RGBA_8888
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params.x = 0

            // 默认显示在屏幕高度1/4位置
            val mgr = BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenHeight = mgr.defaultDisplay.height
            // Example: a 2400 px tall display places the view at y 600, flush with the left edge.
            val defaultY = (screenHeight * 0.25).toInt()
            
            params.y = defaultY
            params.gravity = Gravity.LEFT or Gravity.TOP
            
            wm.addView(view, params)
            // Registering this manager as the touch listener routes drags back into moveTo, which
            // uses the floatWindow remembered here.
            view.setOnTouchListener(this)
            floatWindow = wm
        }
        callback?.show()
    }

    /**
     * 移动浮窗到指定位置
     * 
     * @param x 目标X坐标
     * @param y 目标Y坐标
     */
    override fun moveTo(x: Int, y: Int) {
        (callback as FloatBaseView?)?.view?.let { view ->
            val lp = view.layoutParams as WindowManager.LayoutParams
            // The view's current layout params are changed in place and reapplied through
            // floatWindow.
            lp.x = x
            lp.y = y
            floatWindow?.updateViewLayout(view, lp)
        }
    }
}
