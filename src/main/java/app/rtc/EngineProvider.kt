/*
 * Contract for the RTC engine: init takes a context and app id, the create calls build an engine
 * reporting to an RtcEventHandler, and the other calls take that engine to join a channel, apply
 * or send a VideoProfile and make video views.
 */
package app.rtc

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import io.agora.rtc.RtcEngine

/**
 * 音视频引擎的创建和控制
 */
interface EngineProvider {
    fun init(c: Context, appId: String)

    /**
     * Both create calls may return null; check before passing the engine on, since the other calls
     * take a non-null RtcEngine.
     */
    fun createVideoEngine(handler: RtcEventHandler): RtcEngine?

    fun createOneToOneEngine(handler: RtcEventHandler): RtcEngine?

    fun joinChannel(engine: RtcEngine, channelName: String, token: String): RtcEngine

    fun setVideoQuality(engine: RtcEngine, quality: VideoProfile)

    fun sendQuality(engine: RtcEngine, uid: Int, quality: VideoProfile)

    fun parseMessage(msg: ByteArray): StreamMessage

    fun setDebugMode(enable: Boolean)

    fun createRemoteView(c: Context, engine: RtcEngine, uid: Int): SurfaceView

    fun createLocalView(c: Context, engine: RtcEngine): TextureView
}
