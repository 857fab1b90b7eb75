/*
 * Plays one video URL at a time with ExoPlayer into a TextureView, keeping a solid cover view on
 * top until the first frame and the video size are both known. start() and the surface callback
 * both lead to prepare(): if start() comes first, playback begins once the surface exists, and if
 * the surface comes first, it begins on start(). Player events drive the shared buffering, status
 * and first-frame flags, which the progress poller and cover logic read. recycle() is the single
 * teardown path: it reports watch statistics, releases the player, stops the poller and returns to
 * idle, so any new URL needs start() again.
 */
package com.tech.chat.player

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import app.capture.LogFile
import app.moment.video.VideoPlayStats
import app.player.PlayerView
import app.track.BaseTrackData
import app.util.ext.logDebugWithTag
import app.util.ext.trackInsert104
import app.wallet.UserInfo
import com.tech.chat.MainApplication
import com.tech.mvpframework.base.BaseApplication
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

// Player status: 1 idle, 2 playing, 3 paused.
open class MeeteExoPlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BasePlay(context, attrs, defStyleAttr) {
    var videoHeight = 0
    var videoWidth = 0
    var momentIndex = 0
    var momentId: String = ""
    @JvmField
    var playControl: PlayerView? = null
    @JvmField
    var url: String? = null
    var duration = 0L
    var progressThread: ProgressThread? = null
    var firstFrameRendered = false
    /**
     * Changes made while idle are not sent to any player; prepare() applies the stored value to
     * each new player.
     */
    open var volume = 1f
        set(value) {
            field = value
            if(status != 1) player?.setVolume(field)
        }
    var finishCallback: (()->Unit)? = null
    var errorCallback: (()->Unit)? = null
    val mashColor = Color.parseColor("#000000")
    var textureView: TextureView? = null
    var surfaceTexture: SurfaceTexture? = null
    private var videoSurface: Surface? = null
    /**
     * Last TextureView size, used together with the video size to compute the fit transform.
     */
    var surfaceWidth = 0
    var surfaceHeight = 0
    var coverView: View? = null
    var player: SimpleExoPlayer? = null
    var buffering = false
    @JvmField
    var looping = false

    open fun setPlayControl(control: PlayerView) {
        playControl = control
        addView(control.view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun setMashColor(bgColor: Int) {
        coverView?.setBackgroundColor(bgColor)
        setBackgroundColor(bgColor)
    }

    override fun pause() {
        // Only acts while playing, so repeated pause calls, or a pause before start, do nothing.
        if (status == 2) {
            status = 3
            player?.setPlayWhenReady(false)
            playControl?.onBufferingStart()
            playControl?.showCover()
            LogFile.logInfo("xxplay", "点击播放器暂停")
        }
    }

    override fun resume() {
       if(status == 3) {
           status = 2
           player?.setPlayWhenReady(true)
           playControl?.showControls()
           if (buffering) {
               playControl?.onBufferingEnd()
           }
           LogFile.logInfo("xxplay", "点击播放器继续播放")
       }
    }

    /**
     * Moves idle to playing even without a surface; onSurfaceTextureAvailable later sees status 2
     * and calls prepare() itself. A failed prepare() recycles back to idle.
     */
    override fun start() {
        if (status == 1) {
            status = 2
            if (surfaceTexture != null) {
                if(prepare()){
                    playControl?.onBufferingEnd()
                } else {
                    recycle()
                }
            } else {
                playControl?.onBufferingEnd()
            }
        }
    }

    override fun seekTo(p: Int) {
        // Seeks are ignored while paused or idle; p is in milliseconds within the current window.
        if(status == 2) {
            player?.seekTo(player!!.getCurrentWindowIndex(), p.toLong())
        }
    }

    open fun setUrl(url: String) {
        // recycle() drops any running player and sets status to idle, so the caller must call
        // start() again to play the new URL.
        this.url = url
        playControl?.setVideoCover(url)
        recycle()
    }

    open fun setUrlWithMoment(url: String, momentId: String, momentIndex: Int) {
        this.url = url
        this.momentId = momentId
        this.momentIndex = momentIndex

        playControl?.setVideoCover(url)
        recycle()
    }

    open fun onReset() {}

    open fun release() {
        recycle()
    }

    fun postProgressUpdate(){
        // Runs on the view's UI thread, which is normally the player's looper; it is called from
        // ProgressThread every 100 ms. Duration is read once and cached until recycle() resets it
        // to 0.
        post{
            if(status == 2 && !buffering){
                try{
                    val position = player?.getCurrentPosition()?:0L
                    if(duration == 0L) duration = player?.getDuration()?:0L
                    playControl?.updateVideoSize(position.toInt(), duration.toInt())

                }catch (e :Exception){

                }
            }
        }
    }

    /**
     * Only progressive (single-file) sources are built here, whatever the URI form.
     */
    fun buildMediaSource( uri: String): MediaSource {
        val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "meete"), null)
        return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(Uri.parse(uri))
    }

    fun createPlayer(): SimpleExoPlayer {
        val ctx = context
        val trackSelector: DefaultTrackSelector = DefaultTrackSelector(ctx)
        val renderersFactory = DefaultRenderersFactory(ctx)
        val loadControl = DefaultLoadControl()
        // Player callbacks arrive on this looper, so creating the player on the main thread keeps
        // listener code on the UI thread.
        val looper: Looper = Util.getCurrentOrMainLooper()
        val analyticsCollector = AnalyticsCollector(Clock.DEFAULT)
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(ctx)
        // Lazy preparation defers loading work until the player is prepared with a source.
        return SimpleExoPlayer.Builder(ctx, renderersFactory, trackSelector, DefaultMediaSourceFactory(DefaultDataSourceFactory(ctx), DefaultExtractorsFactory()), loadControl, bandwidthMeter, analyticsCollector).setUseLazyPreparation(true).setClock(Clock.DEFAULT).setLooper(looper).build()
    }

    /**
     * Keyed by URL, holding the wall-clock time of the first READY state, the moment id and the
     * moment index; filled by the ready branch of playerListener and emptied by recycle().
     */
    var playStartTimes = HashMap<String, Triple<Long,String,Int>>(1)

    /**
     * Polls playback position until stopRequested is set or an interrupt during sleep ends the
     * loop; recycle() does both.
     */
    inner class ProgressThread : Thread() {
        var stopRequested = false

        override fun run() {
            while (!stopRequested) {
                postProgressUpdate()
                try {
                    sleep(100)
                } catch (e: Exception) {
                    stopRequested = true
                }
            }
        }
    }

    open fun recycle() {
        // Holds the view's monitor so teardown and the statistics read happen as one step.
        synchronized(this@MeeteExoPlay) {
            url?.let {
                if (playStartTimes[it] != null) {
                    val now = System.currentTimeMillis()
                    // Measured from the first READY for this URL, so paused time is included.
                    // Example: 4000 ms counts as a valid play, and with a 6000 ms duration
                    // 4000/6000 ≈ 0.67 also counts as finished.
                    val hasPlayTime = now - playStartTimes[it]!!.first
                    // More than 3 seconds watched counts as a valid play
                    if (hasPlayTime > 3000) {
                        VideoPlayStats.INSTANCE.onValidPlay(playStartTimes[it]!!.second)
                    }

                    // More than 60% of the duration watched counts as finished
                    if (player != null) {
                        val duration = player!!.getDuration()
                        if (hasPlayTime.toFloat() / duration > 0.6) {
                            VideoPlayStats.INSTANCE.onPlayFinish(playStartTimes[it]!!.second)
                        }
                    }
                }
            }
            // Cleared on every recycle, so each later start of the same URL records a fresh start
            // time.
            playStartTimes.clear()
            duration = 0L

            status = 1
            playControl?.onBufferingStart()
            playControl?.hideLoading()

            coverView?.visibility = View.VISIBLE
            buffering = false
            firstFrameRendered = false
            // The player is released and dropped before the poller stops; postProgressUpdate copes
            // with a null player by using 0.
            player?.release()
            player = null
            progressThread?.stopRequested = true
            progressThread?.interrupt()
            progressThread = null
            LogFile.logInfo("xxplay", "点击播放器回收")
        }
    }

    val playerListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            // Recycles before the callback, so the callback runs with the view already idle and
            // the player gone.
            super.onPlayerError(error)
            LogFile.logInfo("xxplay", "播放错误:$error")
            recycle()
            errorCallback?.invoke()
        }

        // Playback state: 2 buffering, 3 ready, 4 ended
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            LogFile.logInfo("xxplay", "状态：$state")
            when (state) {
                2 -> {
                    // The buffering flag pauses progress updates and keeps the cover visible on
                    // size changes until READY clears it.
                    buffering = true
                    if (status == 2) playControl?.onBufferingEnd()
                }
                3 -> {
                    url?.let{
                        // Only the first READY for a URL since the last recycle records a start
                        // time and sends the show event; later READY states after buffering or
                        // looping do not.
                        if(!playStartTimes.containsKey(it)){
                            playStartTimes.put(it, Triple(System.currentTimeMillis(), momentId, momentIndex))
                            // A moment id of "0" skips the show event, although the start time is
                            // still recorded.
                            if(momentId!= "0"){
                                val trackData = BaseTrackData()
                                trackData.operateCode = "t000_postvideo_show"
                                trackData.entrance = UserInfo.Companion.getInstance().userId.toString()
                                trackData.statisticsObj = momentId
                                trackInsert104(trackData)
                                VideoPlayStats.INSTANCE.logDebugWithTag("VideoPlay", "startVideoPlay $momentId ${momentIndex}")
                            }
                        }
                    }

                    buffering = false
                    if (status == 2) {
                        playControl?.onBufferingStart()
                        playControl?.showControls()
                    }
                }
                4 -> {
                    //添加本地缓存代码，重新播放
                    if(looping){
                        LogFile.logInfo("xxplay","尝试切换为本地缓存播放")
                        if((url!=null && url!!.startsWith("http"))||(BaseApplication.instance as MainApplication).proxy.isCached(url)) {
                            player?.setPlayWhenReady(false)
                            player?.release()
                            player = createPlayer()
                            // The new player must get the same listeners, or later state, error
                            // and size events would be lost.
                            player?.addListener(this)
                            player?.addVideoListener(videoListener)
                            val proxyUrl = (BaseApplication.instance as MainApplication).proxy.getProxyUrl(url, true)

                            val cues = buildMediaSource(proxyUrl)
                            // Reuses the cached Surface around the current texture, so the picture
                            // keeps going to the same TextureView.
                            player?.setVideoSurface(obtainSurface())
                            player?.setRepeatMode(2)
                            player?.setVolume(volume)
                            player?.prepare(cues)
                            player?.setPlayWhenReady(true)
                            LogFile.logInfo("xxplay","切换为本地缓存播放")
                        } else {
                            player?.setPlayWhenReady(true)
                        }
                    } else {
                        // The callback runs before recycle(), while url, player and statistics are
                        // still in place.
                        finishCallback?.invoke()
                        recycle()
                    }
                }
            }
        }
    }

    val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Stored before prepare(), because obtainSurface() wraps this texture.
            surfaceTexture = surface
            if (status == 2) {
                if(!prepare()){
                    recycle()
                }
            }
            surfaceWidth = width
            surfaceHeight = height
            updateVideoTransform()
            LogFile.logInfo("xxplay", "SurfaceTexture可用")
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceWidth = width
            surfaceHeight = height
            updateVideoTransform()
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            // Stops playback before the Surface is released so the player never renders into a
            // freed Surface.
            recycle()
            try{
                videoSurface?.release()
                videoSurface = null
                surfaceTexture?.release()
            }catch (e: Exception){}
            surfaceTexture = null
            // Returning false tells TextureView not to release the texture itself; it was released
            // manually above.
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    }

    val videoListener = object: VideoListener{
        override fun onVideoSizeChanged(width: Int, height: Int, rotationDegrees: Int, pixelWidthHeightRatio: Float) {
            super.onVideoSizeChanged(width, height, rotationDegrees, pixelWidthHeightRatio)
            // Sizes of -1 carry no usable dimensions and would break the ratio math in
            // updateVideoTransform.
            if(width == -1 || height == -1){
                return
            }
            videoWidth = width
            videoHeight = height
            updateVideoTransform()
            // Covers the order where the first frame arrives before the size; the cover hides only
            // once both are known and buffering has ended.
            if(firstFrameRendered && videoWidth > 0 && videoHeight > 0 && buffering == false){
                coverView?.visibility = View.GONE
            }
            LogFile.logInfo("xxplay", "视频 w:$width h:$height")
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            firstFrameRendered = true
            // Covers the other order, where the size is already known when the first frame
            // renders.
            if(videoWidth > 0 && videoHeight > 0){
                coverView?.visibility = View.GONE
            }
            LogFile.logInfo("xxplay", "视频首帧开始渲染")
        }
    }

    init {
        setBackgroundColor(mashColor)
        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The TextureView is added first and the cover second, so the cover draws on top until
        // hidden.
        textureView = TextureView(getContext())
        textureView?.surfaceTextureListener = surfaceListener
        addView(textureView, params)
        params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        coverView = View(getContext())
        coverView?.setBackgroundColor(mashColor)
        addView(coverView, params)

        momentId = ""
        // Looping is on by default; setLooping() takes effect at the next prepare().
        looping = true
        volume = 1f
    }

    /**
     * TextureView stretches video to fill the view, so this scales one axis down to keep the
     * video's aspect ratio and centers it. Example: surface 1080x1920 and video 1920x1080 give
     * scaled height 1080·1080/1920 = 607.5, scaleY ≈ 0.316 and translateY = (1920 − 607.5)/2 =
     * 656.25.
     */
    fun updateVideoTransform() {
        // Returns until both the surface size and the video size are known; whichever arrives last
        // triggers the transform.
        if (surfaceWidth <= 0 || surfaceHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        
        val viewWidth = surfaceWidth.toFloat()
        val viewHeight = surfaceHeight.toFloat()
        val videoWidthF = videoWidth.toFloat()
        val videoHeightF = videoHeight.toFloat()
        
        val viewRatio = viewWidth / viewHeight
        val videoRatio = videoWidthF / videoHeightF
        
        var scaleX = 1f
        var scaleY = 1f
        var translateX = 0f
        var translateY = 0f
        
        if (viewRatio > videoRatio) {
            // 视图更宽，以高度为基准进行缩放
            val scaledVideoWidth = viewHeight * videoWidthF / videoHeightF
            scaleX = scaledVideoWidth / viewWidth
            translateX = (viewWidth - scaledVideoWidth) / 2f
        } else {
            // 视图更高，以宽度为基准进行缩放
            val scaledVideoHeight = viewWidth * videoHeightF / videoWidthF
            scaleY = scaledVideoHeight / viewHeight
            translateY = (viewHeight - scaledVideoHeight) / 2f
        }
        
        val matrix = Matrix()
        matrix.setTranslate(translateX, translateY)
        // preScale applies the scale before the translation, so the offset is in view pixels.
        matrix.preScale(scaleX, scaleY)
        textureView?.setTransform(matrix)
        LogFile.logInfo("xxplay","拉伸问题 $surfaceWidth $surfaceHeight $videoWidth $videoHeight")
    }

    fun prepare(): Boolean {
        try {
            // Any previous player is released first, so a repeated call never leaves two players
            // alive.
            player?.release()
            player = createPlayer()
            player?.addListener(playerListener)
            player?.addVideoListener(videoListener)

            val isHttp = url?.startsWith("http") == true

            val cues = if (isHttp) {
                // HTTP URLs go through the app proxy so later plays can come from its cache; other
                // URLs are passed directly, and a null URL throws here, which the catch turns into
                // false.
                val proxyUrl = (BaseApplication.instance as MainApplication).proxy.getProxyUrl(url, true)
                buildMediaSource(proxyUrl)
            } else {
                buildMediaSource(url!!)
            }
            
            player?.setVideoSurface(obtainSurface())
            // Network sources are not repeated by the player; the ended state restarts them from the cache
            if(looping && isHttp){
                player?.setRepeatMode(0)
            }else{
                // Non-HTTP sources loop inside the player with repeat-all (2); with looping off,
                // repeat is off (0) and ENDED calls finishCallback.
                player?.setRepeatMode(if(looping) 2 else 0)
            }
            player?.setVolume(volume)
            player?.prepare(cues)
            player?.setPlayWhenReady(true)

            // Only one poller runs per prepared session; recycle() clears it so the next prepare()
            // starts a new one.
            if (progressThread == null) {
                progressThread = ProgressThread()
                progressThread?.start()
            }
        } catch (e: Exception) {
            // On failure the half-built player is dropped and false is returned; start() and the
            // surface callback then call recycle().
            player?.release()
            player = null
            LogFile.logInfo("xxplay", "准备播放器失败 ${e.toString()}")
            return false
        }
        LogFile.logInfo("xxplay", "准备播放器成功")
        return true
    }

    private fun obtainSurface(): Surface {
        // One Surface is kept per texture and reused across players; it is released and cleared
        // when the texture is destroyed.
        if (videoSurface == null) videoSurface = Surface(surfaceTexture)
        return videoSurface!!
    }

    open fun setLooping(loop: Boolean) {
        // Only the stored flag changes; a running player keeps its repeat mode until the next
        // prepare().
        looping = loop
    }
}
