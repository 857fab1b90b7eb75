/*
 * Plays a video from a URL onto a TextureView through MediaPlayer, with a cover view above the
 * video and an optional controller view added on top. The status field works as a small state
 * machine: start moves 1 to 2, pause 2 to 3, resume 3 to 2, and recycle returns to 1 while
 * releasing the player, the Surface and the progress thread. A player is only built when a
 * SurfaceTexture is present, and HTTP URLs are routed through the application's cache proxy. The
 * listener objects created in init are each handed this view. ProgressThread calls reportProgress
 * every 100 ms, which posts position updates to the controller on the UI thread, and
 * applyVideoTransform fits the video into the view with a matrix.
 */
package com.tech.chat.player

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import app.capture.LogFile
import app.player.ErrorListener
import app.player.InfoListener
import app.player.PlaybackCompletionListener
import app.player.PlayerView
import app.player.PreparedListener
import app.player.SurfaceListener
import app.player.VideoSizeListener
import com.tech.chat.MainApplication
import com.tech.mvpframework.base.BaseApplication

/**
 * 视频播放控制类
 */
class MeeteMediaPlay @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    BasePlay(context, attr, defStyle) {

    /**
     * 播放时长
     */
    private var duration = 0
    /**
     * 播放视频的控制器
     */
    @JvmField
    internal var playControl: PlayerView? = null

    private var completionListener: PlaybackCompletionListener? = null

    private var surfaceTextureListener: SurfaceListener? = null
    /**
     * Background of both this view and the cover view; setMashColor keeps the two in step.
     */
    private var mashColor = Color.parseColor("#000000")
    private var preparedListener: PreparedListener? = null
    private var errorListener: ErrorListener? = null
    private var infoListener: InfoListener? = null
    private var sizeChangedListener: VideoSizeListener? = null

    /**
     * Set to true in init, so looping is on unless a caller turns it off before prepareMediaPlayer
     * runs.
     */
    var looping: Boolean = false
    // 声音比例 0~1f
    private var volume = 1f

    @JvmField
    internal var url: String? = null
    // 是否自动播放
    var autoPlay = false
    // 播放开始
    @JvmField
    var isStarted = false

    @JvmField
    var isSuspended = false

    @JvmField
    var buffering = false

    // 视频高
    @JvmField
    var videoHeight = 0
    // 视频宽
    @JvmField
    var videoWidth = 0

    // view高
    @JvmField
    var viewHeight = 0
    // view 宽
    @JvmField
    var viewWidth = 0

    // 封面视图
    @JvmField
    var coverView: View? = null

    var textureView: TextureView? = null

    /**
     * prepareMediaPlayer wraps this in a new Surface; while it is null, start only marks the view
     * as started.
     */
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    // 视频进度刷新线程
    @JvmField
    var progressThread: ProgressThread? = null


    @JvmField
    var mediaPlayer: MediaPlayer? = null

    private var videoSurface: Surface? = null

    // 继续播放
    override fun resume() {
        // Only a paused player (status 3) can resume. mediaPlayer.start is called only while
        // isStarted is false, mirroring pause; if it throws, recycle resets everything to status
        // 1.
        if (status == 3) {
            status = 2
            playControl?.showControls()
            if (!isStarted) {
                try {
                    mediaPlayer?.start()
                } catch (ex: Exception) {
                    recycle()
                }

            }
            if (isStarted || isSuspended) {
                playControl?.onBufferingEnd()
            }
            LogFile.log("xxplay", "点击播放器继续播放")
        }
    }

    /**
     * Children are stacked in order: the TextureView first, the cover above it, and any controller
     * added later by setPlayControl above both.
     */
    init {
        // 设置背景色
        setBackgroundColor(mashColor)
        // 设置 surface 监听
        surfaceTextureListener = SurfaceListener(this)
        // 添加 TextureView
        val textureParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        textureView = TextureView(context)
        textureView?.surfaceTextureListener = surfaceTextureListener
        addView(textureView, textureParams)
        // 前导帧 View 放到最上面
        val coverParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        coverView = View(context)
        coverView?.setBackgroundColor(mashColor)
        addView(coverView, coverParams)
        // 视频播放完成监听
        completionListener = PlaybackCompletionListener(this)
        // 准备播放事件
        preparedListener = PreparedListener(this)
        // 播放出错监听
        errorListener = ErrorListener(this)
        // 播放信息监听
        infoListener = InfoListener(this)
        // 视频尺寸监听
        sizeChangedListener = VideoSizeListener(this)
        // 是否循环播放
        looping = true
        // 声音默认大小
        volume = 1f
    }

    // ProgressThread inner 线程
    inner class ProgressThread : Thread() {
        /**
         * recycle sets this flag and interrupts the thread; an interrupt during sleep also sets
         * it, so the loop ends either way.
         */
        var stopRequested: Boolean = false
        override fun run() {
            while (!stopRequested) {
                // 回调进度
                this@MeeteMediaPlay.reportProgress()
                // 线程等待
                try {
                    sleep(100)
                } catch (ex: Exception) {
                    stopRequested = true
                }

            }
        }
    }

    /**
     * Releases any earlier player, builds a new one, wires the listeners, picks the looping mode,
     * sets the source, volume and a fresh Surface, then requests async preparation. Returns true
     * once preparation has been requested, not when playback is ready; if any step throws, the
     * player is released, set to null and false is returned.
     */
    fun prepareMediaPlayer(): Boolean {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                // 准备播放
                setOnPreparedListener(preparedListener)
                // 设置错误游标
                setOnErrorListener(errorListener)
                // 播放器准备游标
                setOnInfoListener(infoListener)
                // 视频尺寸变化游标
                setOnVideoSizeChangedListener(sizeChangedListener)

                val isHttpUrl = url?.startsWith("http") ?: false
                // Example: an http URL with looping true gets isLooping false plus the completion
                // listener, while a local path with looping true gets isLooping true and no
                // completion listener.
                if (isHttpUrl && looping) {
                    setOnCompletionListener(completionListener)
                    // 视频是否循环播放
                    isLooping = false
                } else {
                    isLooping = looping
                }
                if (isHttpUrl) {
                    // 网络视频通过缓存代理获取播放地址
                    val application = BaseApplication.getApplication() as MainApplication
                    setDataSource(application.getCacheProxy().getProxyUrl(url, true))
                } else {
                    setDataSource(url)
                }
                setVolume(volume, volume)
                // The previous Surface is released before a new one wraps the current
                // surfaceTexture.
                videoSurface?.release()
                videoSurface = Surface(surfaceTexture)
                setSurface(videoSurface)
                prepareAsync()
            }

        } catch (ex: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            return false
        }

        LogFile.log("xxplay", "开始准备")

        return true
    }

    // 获取背景色
    fun getMashColor(): Int {
        return mashColor
    }

    // 暂停
    override fun pause() {
        // 播放中 才能暂停
        if (status == 2) {
            // Only a playing player (status 2) can pause; the cover is shown while paused, and if
            // pause throws, recycle resets to status 1.
            status = 3
            playControl?.onBufferingStart()
            playControl?.showCover()
            if (!isStarted) {
                try {
                    mediaPlayer?.pause()
                } catch (ex: Exception) {
                    recycle()
                }

            }
            LogFile.log("xxplay", "点击播放器暂停")
        }

    }

    // 设置播放seek
    override fun seekTo(msec: Int) {
        // Seeks are ignored unless status is 2.
        if (status == 2) {
            mediaPlayer?.seekTo(msec)
        }

    }

    /**
     * Synchronized so that concurrent resets do not interleave. It returns to status 1, shows the
     * cover, clears duration so reportProgress reads it again, stops the progress thread and
     * releases the player and Surface. The error paths in start, pause and resume, as well as
     * setVideoUrl and stop, all end here.
     */
    @Synchronized
    fun recycle() {
        status = 1
        // 切换播放 stop 需要显示 loading
        playControl?.onBufferingStart()
        playControl?.hideLoading()
        // 切换播放器需要显示前导帧
        coverView?.visibility = View.VISIBLE
        duration = 0

        progressThread?.stopRequested = true
        progressThread?.interrupt()
        progressThread = null

        mediaPlayer?.release()
        mediaPlayer = null
        videoSurface?.release()
        videoSurface = null
        isStarted = false
        isSuspended = false
        LogFile.log("xxplay", "点击播放器回收")
    }

    fun reportProgress() {
        // Posted so the player and controller are touched on the UI thread; nothing is reported
        // unless status is 2, and any exception from the player is ignored.
        post {
            if (status == 2) {
                try {
                    // 视频进度时间
                    val currentPosition = mediaPlayer?.currentPosition ?: 0
                    if (duration == 0) {
                        // The duration is cached after the first non-zero read; a 0 result is read
                        // again on the next tick.
                        duration = mediaPlayer?.duration ?: 0
                    }

                    playControl?.updateVideoSize(currentPosition, duration)
                } catch (ex: Exception) {
                }

            }
        }
    }

    fun setMashColor(argb: Int) {
        mashColor = argb
        coverView?.setBackgroundColor(argb)
        this.setBackgroundColor(argb)
    }

    /**
     * The controller view is added last, so it sits above the cover.
     */
    fun setPlayControl(controller: PlayerView) {
        playControl = controller
        // 设置添加的顶层布局参数
        val contentParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(controller.getView(), contentParams)
    }

    /**
     * 设置视频声音 0~1f 0~100%
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        // The value is always stored for the next prepareMediaPlayer, but it is applied to the
        // live player only when status is not 1.
        if (status != 1) {
            mediaPlayer?.setVolume(volume, volume)
        }

    }

    // 开始播放
    override fun start() {
        // Starts only from status 1. With a SurfaceTexture the player is prepared, and a failure
        // goes back through recycle to status 1; without one, only isStarted is set and no player
        // is created here.
        if (status == 1) {
            status = 2
            if (surfaceTexture != null) {
                val prepared = prepareMediaPlayer()
                if (prepared) {
                    isStarted = true
                    playControl?.onBufferingEnd()
                } else {
                    recycle()
                }
            } else {
                isStarted = true
                playControl?.onBufferingEnd()
            }
            LogFile.log("play", "点击播放器播放")
        }

    }

    // 设置视频地址，并重置播放器
    fun setVideoUrl(url: String) {
        // recycle stops any current playback, so start must be called again to play the new URL.
        this.url = url
        playControl?.setVideoCover(url)
        recycle()
    }

    // 停止播放
    fun stop() {
        recycle()
    }

    fun release() {}

    /**
     * Does nothing until both the view size and the video size are non-zero. The TextureView
     * stretches the video to fill the view, so one axis is scaled back to the video's aspect ratio
     * and centered. Example: a 1080x1920 view showing 1920x1080 video takes the else branch,
     * giving scaleY = 1080*1080/(1920*1920) ≈ 0.316 and translateY = (1920 - 607.5)/2 = 656.25, so
     * a 1080x607.5 picture sits centered vertically.
     */
    companion object TextureViewHelper {
        @JvmStatic
        fun applyVideoTransform(videoPlay: MeeteMediaPlay) {
            // view的size未获取不进行处理
            if (videoPlay.viewWidth == 0 || videoPlay.viewHeight == 0) {
                return
            }
            // 视频的size未获取不进行处理
            if (videoPlay.videoWidth == 0 || videoPlay.videoHeight == 0) {
                return
            }
            val viewWidth = videoPlay.viewWidth.toFloat()
            val videoWidth = videoPlay.videoWidth.toFloat()

            val viewHeight = videoPlay.viewHeight.toFloat()
            val videoHeight = videoPlay.videoHeight.toFloat()

            val scaleX: Float
            val scaleY: Float

            val translateX: Float
            val translateY: Float
            // 根据宽高的缩放比决定裁剪空白的位置
            if (viewWidth / videoWidth > viewHeight / videoHeight) { // 缩放后宽度有空白
                scaleX = videoWidth * viewHeight / (videoHeight * viewWidth)
                scaleY = 1f

                translateX = (viewWidth - videoWidth * viewHeight / videoHeight) / 2
                translateY = 0f
            } else {
                scaleX = 1f
                scaleY = videoHeight * viewWidth / (viewHeight * videoWidth)

                translateX = 0f
                translateY = (viewHeight - videoHeight * viewWidth / videoWidth) / 2
            }
            val matrix = Matrix()
            matrix.setTranslate(translateX, translateY)
            // Because of preScale, the scale is applied first and the translation afterwards, so
            // the shrunk picture is shifted into the center.
            matrix.preScale(scaleX, scaleY)
            // 设置缩放和平移的矩阵变换
            videoPlay.textureView?.setTransform(matrix)
        }
    }
}
