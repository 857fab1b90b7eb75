/*
 * Sets up Agora RtcEngine for two call kinds: a live-broadcast video engine fed by
 * CustomVideoSource with a FaceUnity-preprocessing camera, and an audio-only communication engine.
 * init must run first, because it stores the context and app id in companion state that both
 * create methods read, and it builds the camera manager on a ThreadHelper thread.
 * createVideoEngine takes the renderer and sensor manager from that setup, and onSensorChanged
 * passes the accelerometer orientation to the renderer. Quality travels as stream messages:
 * sendQuality writes the JSON that parseMessage reads, and getProvider shares one instance.
 */
package app.rtc

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.SurfaceView
import android.view.TextureView
import app.rtc.source.CustomVideoSource
import app.rtc.source.FaceUnityPreprocessor
import app.log.Logger2
import com.faceunity.nama.FURenderer
import com.faceunity.nama.utils.ThreadHelper
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import org.json.JSONObject

class RtcManager : EngineProvider, SensorEventListener {
    /**
     * A uid of 0 lets Agora assign the user id. apply returns the engine that was passed in.
     */
    override fun joinChannel(engine: RtcEngine, channelName: String, token: String) = engine.apply {
        Logger2.companion.debug(TAG, "加入频段:$channelName")
        this.joinChannel(token, channelName, "Extra Optional Data", 0)
    }

    /**
     * A bitrate of 0 goes into every encoder config; Agora reads 0 as its standard bitrate.
     */
    private var bitrate: Int = 0

    /**
     * Stays null until the background task started by init finishes.
     */
    var cameraManager: CameraVideoManager? = null

    var sensorManager: SensorManager? = null

    private var frameRate: VideoEncoderConfiguration.FRAME_RATE = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24

    private var orientationMode: VideoEncoderConfiguration.ORIENTATION_MODE = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT

    var clientRole: Int = 1

    /**
     * Set only in createVideoEngine, and only when the preprocessor is a FaceUnityPreprocessor.
     * While it is null, orientation updates are dropped.
     */
    var renderer: FURenderer? = null

    override fun setVideoQuality(engine: RtcEngine, quality: VideoProfile) {
        Logger2.companion.debug(TAG, "调整自己的编码分辨率 " + quality.label)
        val r = engine.setVideoEncoderConfiguration(VideoEncoderConfiguration(quality.dimensions,
                if (quality == VideoProfile.SD) {
                    frameRate
                } else {
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                }, bitrate, orientationMode))
        // r is the SDK return code, where 0 means success and negative values mean failure.
        Logger2.companion.debug(TAG, "调整自己的编码分辨率 $r")
    }

    override fun parseMessage(msg: ByteArray) = StreamMessage().apply {
        val text = String(msg)
        Logger2.companion.debug(TAG, "收到声网消息$text")
        try {
            // Every square bracket becomes a brace, so ["videoQuality":2] parses as an object and
            // yields 2. Bad JSON or a missing key is swallowed, and StreamMessage keeps its
            // default.
            this.videoQuality = JSONObject(text.replace("[", "{").replace("]", "}")).getInt("videoQuality")
        } catch (e: Exception) {
            // 解析失败时保留默认画质
        }
    }

    override fun sendQuality(engine: RtcEngine, uid: Int, quality: VideoProfile) {
        // Sends the same key that parseMessage reads; for example, quality 2 gives
        // {"videoQuality":2}.
        engine.sendStreamMessage(uid, """{"videoQuality":${quality.quality}}""".toByteArray())
    }

    override fun setDebugMode(enable: Boolean) {
        Logger2.companion.debug(TAG, "是否室debug模式:$enable")
        Logger2.companion.setEnabled(enable)
    }

    override fun init(c: Context, appId: String) {
        Logger2.companion.debug(TAG, "初始化音视频聊天:$appId")
        appContext = c
        // Kept in companion state so that createVideoEngine and createOneToOneEngine can read it
        // later.
        AGORA_APPID = appId
        // FURenderer setup and camera construction run off the calling thread. If
        // createVideoEngine runs before this finishes, it gets no renderer and applies no camera
        // settings.
        ThreadHelper.getInstance().execute {
            FURenderer.setup(c)
            // getContext() returns the c stored just above, so the !! holds here.
            cameraManager = CameraVideoManager(getContext(), FaceUnityPreprocessor(getContext()!!))
        }
    }

    override fun createVideoEngine(handler: RtcEventHandler): RtcEngine? {
        var engine: RtcEngine? = null
        Logger2.companion.debug(TAG, "开始创建视频聊天")
        try {

            //设置编码参数

            RtcEngine.create(appContext, AGORA_APPID, handler).apply {
                // The engine is captured before any setting is applied, so if a later step throws,
                // the engine is still returned even though its setup is partial.
                engine = this
                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                val r = setVideoEncoderConfiguration(VideoEncoderConfiguration(VideoProfile.SD.dimensions, frameRate, bitrate, orientationMode))
                Logger2.companion.debug(TAG, "设置视频参数结果 $r")
                enableAudio()
                enableVideo()
                // The cast yields null for any other preprocessor, which leaves renderer null.
                renderer = (cameraManager?.preprocessor as? FaceUnityPreprocessor)?.renderer
                sensorManager = appContext?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

                setEnableSpeakerphone(true)

                cameraManager?.run {
                    // Capture is 1280x720 at the same rate as the encoder's frameRate.
                    setPictureSize(1280, 720)
                    setFrameRate(frameRate.value)
                    setFacing(0)
                    setLocalPreviewMirror(0)
                }
                // Frames come from CustomVideoSource instead of the engine's own camera capture.
                setVideoSource(CustomVideoSource())
            }
        } catch (e: Exception) {
            Logger2.companion.debug(TAG, "创建视频聊天失败")
        }
        // Null only when RtcEngine.create itself threw.
        return engine
    }

    override fun createOneToOneEngine(handler: RtcEventHandler): RtcEngine? {
        var engine: RtcEngine? = null
        Logger2.companion.debug(TAG, "开始创建一对一通话")
        try {
            RtcEngine.create(appContext, AGORA_APPID, handler).apply {
                engine = this
                // Communication profile with audio only; video is never enabled on this engine.
                setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
                enableAudio()
            }
        } catch (e: Exception) {
            Logger2.companion.error(TAG, "创建一对一通话失败,异常：$e")
        }
        return engine
    }

    // 根据重力方向更新美颜渲染的设备方向
    override fun onSensorChanged(event: SensorEvent?) {
        // Throws when the event is null.
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val accX = event.values[0]
            val accY = event.values[1]
            val accZ = event.values[2]
            // Readings are skipped unless gravity is mainly in the screen plane, above 3 on X or
            // Y. For example, accX=9.5 with accY=1 gives 0, and accY=-9 with accX=0.5 gives 270.
            if (Math.abs(accX) > 3 || Math.abs(accY) > 3) {
                if (Math.abs(accX) > Math.abs(accY)) {
                    renderer?.onDeviceOrientationChanged(if (accX > 0) 0 else 180)
                } else {
                    renderer?.onDeviceOrientationChanged(if (accY > 0) 90 else 270)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun createRemoteView(c: Context, engine: RtcEngine, uid: Int): SurfaceView = RtcEngine.CreateRendererView(c).also {
        Logger2.companion.debug(TAG, "创建视图，并绑定到 uid:$uid")
        // RENDER_MODE_HIDDEN fills the view and crops any overflow.
        engine.setupRemoteVideo(VideoCanvas(it, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    override
    fun createLocalView(c: Context, engine: RtcEngine): TextureView = RtcEngine.CreateTextureView(c).also {
        Logger2.companion.debug(TAG, "创建本地视图")
        // The preview comes from cameraManager rather than the engine, and nothing is attached
        // while cameraManager is null.
        cameraManager?.setLocalPreview(it)
    }


    companion object {

        private const val TAG = "agore"

        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        /**
         * Stays empty until init sets it.
         */
        private var AGORA_APPID: String = ""

        /**
         * Kotlin's lazy is synchronized by default, so only one RtcManager is built.
         */
        private val lazyApi: Lazy<RtcManager> = lazy { RtcManager() }

        private val VIDEO_DIMENSIONS = arrayOf(VideoEncoderConfiguration.VideoDimensions(1920, 1080), VideoEncoderConfiguration.VideoDimensions(2560, 1440))

        fun getContext(): Context? = appContext

        fun getProvider(): EngineProvider = lazyApi.value
    }


}
