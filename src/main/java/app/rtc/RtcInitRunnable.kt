/*
 * Runnable that calls onSurfaceCreated on RtcManager's renderer, doing nothing while the renderer
 * is null.
 */
package app.rtc

/**
 * 在美颜渲染线程上初始化渲染
 */
class RtcInitRunnable(private val rtc: RtcManager) : Runnable {
    override fun run() {
        rtc.renderer?.onSurfaceCreated()
    }
}
