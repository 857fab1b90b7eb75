/*
 * Runnable that calls onSurfaceDestroyed on RtcManager's renderer, doing nothing while the
 * renderer is null.
 */
package app.rtc

/**
 * 在美颜渲染线程上释放渲染
 */
class RtcReleaseRunnable(private val rtc: RtcManager) : Runnable {
    override fun run() {
        rtc.renderer?.onSurfaceDestroyed()
    }
}
