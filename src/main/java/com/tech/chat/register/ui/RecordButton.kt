/*
 * A circular record-and-play button that draws a progress ring over a Lottie child view and moves
 * through four states: IDLE, RECORDING, PLAY and PLAYING. startRecording posts recordTick every 30
 * ms until 15 seconds pass or stopRecording is called, and that length becomes the playback limit.
 * startPlayback posts playTick until that limit is reached. Each tick updates progress, the
 * breathing alpha and the pulsing radius, reports elapsed milliseconds to its callback and calls
 * invalidate. onDraw then picks the icon for the current state and draws the ring.
 */
package com.tech.chat.register.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import app.capture.DeviceInfo
import app.util.ext.logDebug
import com.airbnb.lottie.LottieAnimationView
import com.nearby.chat.social.online.R
import kotlin.math.abs

class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val animationView: LottieAnimationView
    private val recordIcon: Bitmap
    private val recordingIcon: Bitmap
    private val playIcon: Bitmap
    private val playingIcon: Bitmap
    /**
     * Stroke paint for the progress arc that is drawn around the current icon.
     */
    private val progressPaint: Paint  // 录制浮标，圆环画笔
    private val bgPaint: Paint        // 录制浮标背景画笔
    private val breathPaint: Paint    // 悬浮按钮，呼吸灯背景画笔
    private val defaultPaint: Paint
    /**
     * Half the record icon's width; the pulsing circle never shrinks below this and returns to it
     * on every stop or reset.
     */
    private var minRadius: Float = 0f
    /**
     * Percent of the ring to sweep, from 0 to 100; onDraw converts it to degrees, so 50 becomes a
     * 180-degree arc.
     */
    private var progress: Float = 0f //0~100
    private var recordDuration: Long = 0
    private var playDuration: Long = 0
    private var startTime: Long = 0
    /**
     * Despite its name, this holds milliseconds: each recording tick copies recordDuration into
     * it, and playTick compares playDuration against it.
     */
    var maxPlaySecond: Long = 0
    private var circleRadius: Float = 0f
    /**
     * How far circleRadius moves each tick; onMeasure computes it from the free space around the
     * icon.
     */
    private var arcStep: Float = 0f
    /**
     * 1 grows circleRadius and 2 shrinks it; breathDirection uses the same codes for breathAlpha.
     */
    private var arcDirection: Int = 1
    private var breathAlpha: Float = 1f
    private var breathDirection: Int = 2

    // Internal transitions change the state without redrawing; the public setter redraws.
    private var currentState = IDLE
    var state: Int
        get() = currentState
        set(value) {
            currentState = value
            invalidate()
        }
    /**
     * Only width and height at first access are used here; onDraw overwrites all four sides before
     * each drawArc.
     */
    private val arcRect by lazy { RectF(0f, 0f, width.toFloat(), height.toFloat()) }
    /**
     * The background disc is drawn this many pixels inside the icon's radius.
     */
    private val inset = DeviceInfo.dp2px(context, 4f)

    private val recordTick: Runnable = object : Runnable { override fun run() {
        // The limit is checked before elapsed time is updated, so the last update can slightly
        // pass 15000 ms; the next tick then stops recording. Example: 7500 ms elapsed gives
        // progress 50.
        if (recordDuration < 15 * 1000L) {
            recordDuration = System.currentTimeMillis() - startTime
            progress = recordDuration.toFloat() / (15 * 1000L) * 100f
            maxPlaySecond = recordDuration
            recordingCallback?.onProgress(recordDuration)
            if (arcDirection == 1) {
                circleRadius += arcStep
            } else if (arcDirection == 2) {
                circleRadius -= arcStep
            }
            // Bounces the pulsing circle between minRadius and half the view width.
            if (circleRadius <= minRadius) {
                arcDirection = 1
            } else if (circleRadius >= width / 2f) {
                arcDirection = 2
            }
            if (breathDirection == 1) {
                breathAlpha += 0.05f
            } else if (breathDirection == 2) {
                breathAlpha -= 0.05f
            }
            // Alpha moves by 0.05 per tick, so a fall from 1 to 0.4 takes about 12 ticks, roughly
            // 360 ms.
            if (breathAlpha <= 0.4) {
                breathDirection = 1
            } else if (breathAlpha >= 1f) {
                breathDirection = 2
            }

            invalidate()
            // Reposts itself to keep a roughly 30 ms loop; removeCallbacks in stopRecording and
            // reset ends it.
            postDelayed(this, 30)
        } else {
            stopRecording()
        }

    } }

    private val playTick: Runnable = object : Runnable { override fun run() {
        // When maxPlaySecond is 0, the first tick goes straight to onComplete and stopPlayback.
        if (playDuration < maxPlaySecond) {
            playDuration = System.currentTimeMillis() - startTime
            progress = playDuration / maxPlaySecond.toFloat() * 100f
            playingCallback?.onProgress(playDuration)
            invalidate()
            postDelayed(this, 30)
        } else {
            // onComplete fires only here, when playback reaches its limit; a direct stopPlayback
            // call does not notify the callback.
            playingCallback?.onComplete()
            stopPlayback()
        }
    } }

    init {
        View.inflate(context, R.layout.view_record, this)
        animationView = findViewById(R.id.iv_animation)
        recordIcon = resources.getDrawable(R.drawable.ic_record).toBitmap()
        recordingIcon = resources.getDrawable(R.drawable.ic_record).toBitmap()
        playIcon = resources.getDrawable(R.drawable.ic_record_play).toBitmap()
        playingIcon = resources.getDrawable(R.drawable.ic_record_playing).toBitmap()
        // The pulse radius starts at the icon's edge, so the breathing circle grows outward from
        // the icon.
        minRadius = recordIcon.width / 2f
        circleRadius = minRadius

        progress = 0f
        recordDuration = 0
        playDuration = 0
        startTime = 0

        progressPaint = Paint().apply {
            color = resources.getColor(R.color.recordColor)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DeviceInfo.dp2px(context, 2f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.recordBgColor)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        breathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.recordBreathColor)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
        }

        breathAlpha = 1f
        arcDirection = 1
        breathDirection = 2
        // FrameLayout skips onDraw by default, so setWillNotDraw(false) is needed for the ring and
        // circles to appear.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWillNotDraw(false)
    }

    /**
     * Cancels both tick loops and restores every animation field to its initial value, then
     * redraws in IDLE.
     */
    fun reset() {
        removeCallbacks(playTick)
        removeCallbacks(recordTick)
        currentState = IDLE
        progress = 0f
        recordDuration = 0
        startTime = 0
        playDuration = 0
        circleRadius = minRadius
        arcDirection = 1
        breathDirection = 2
        breathAlpha = 1f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a measured width of 200 and an icon width of 100 give 50 / 500 * 5, which is
        // 0.5 px per tick.
        arcStep = abs((measuredWidth - recordIcon.width) / 2f / 500) * 5
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each draw also sets the child animation view's image and alpha, so RECORDING alpha
        // follows breathAlpha, and centers arcRect on that state's icon.
        when (currentState) {
            IDLE -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(recordIcon)
                val left = (width - recordIcon.width) / 2f
                val top = (height - recordIcon.height) / 2f
                arcRect.run {
                    this.left = left
                    this.right = left + recordIcon.width
                    this.top = top
                    this.bottom = top + recordIcon.height
                }
            }
            RECORDING -> {

                animationView.alpha = breathAlpha
                animationView.setImageBitmap(recordingIcon)
                val left = (width - recordingIcon.width) / 2f
                val top = (height - recordingIcon.height) / 2f
                arcRect.run {
                    this.left = left
                    this.right = left + recordingIcon.width
                    this.top = top
                    this.bottom = top + recordingIcon.height
                }
            }

            PLAY -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(playIcon)
                val left = (width - playIcon.width) / 2f
                val top = (height - playIcon.height) / 2f
                arcRect.run {
                    this.left = left
                    this.right = left + playIcon.width
                    this.top = top
                    this.bottom = top + playIcon.height
                }
            }

            PLAYING -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(playingIcon)
                val left = (width - playingIcon.width) / 2f
                val top = (height - playingIcon.height) / 2f
                arcRect.run {
                    this.left = left
                    this.right = left + playingIcon.width
                    this.top = top
                    this.bottom = top + playingIcon.height
                }
            }
        }

        // The breathing circle is drawn first, so the background disc and ring paint over its
        // center.
        if (currentState == RECORDING) {
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                circleRadius,
                breathPaint
            )
        }

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            (recordIcon.width / 2f) - inset,
            bgPaint
        )

        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise in proportion to
        // progress.
        canvas.drawArc(
            arcRect,
            -90f,
            progress / 100 * 360,
            false,
            progressPaint
        )
    }

    fun startRecording() {
        // Only starts from IDLE, so repeated calls cannot post a second tick loop.
        if (currentState != IDLE) return
        currentState = RECORDING
        startTime = System.currentTimeMillis()
        postDelayed(recordTick, 30)
    }

    fun stopRecording() {
        // The guard makes a second call a no-op. This matters because recordTick also calls this
        // method when the 15-second limit is reached.
        if (currentState != RECORDING) return
        currentState = PLAY
        progress = 0f
        breathDirection = 2
        breathAlpha = 1f
        animationView.alpha = 1f
        circleRadius = minRadius
        arcDirection = 1
        recordingCallback?.onStop()
        removeCallbacks(recordTick)
        invalidate()
    }

    fun startPlayback() {
        // Unlike startRecording, this has no state guard; progress and startTime restart from
        // zero, and the tick limit is the last recording length.
        currentState = PLAYING
        progress = 0f
        startTime = System.currentTimeMillis()
        logDebug("最大播放时间：$maxPlaySecond")
        postDelayed(playTick, 30)
    }

    fun stopPlayback() {
        currentState = PLAY
        removeCallbacks(playTick)
        playDuration = 0
        progress = 0f
        startTime = 0
        circleRadius = minRadius
        arcDirection = 1
        invalidate()
    }

    private var recordingCallback: RecordingCallback? = null
    fun setOnRecordingCallback(callback: RecordingCallback) {
        recordingCallback = callback
    }

    interface RecordingCallback {
        fun onProgress(ms: Long)
        fun onStop()
    }

    private var playingCallback: PlayingCallback? = null
    fun setOnPlayingCallback(callback: PlayingCallback) {
        playingCallback = callback
    }

    interface PlayingCallback {
        fun onProgress(ms: Long)
        fun onComplete()
    }

    companion object {
        const val IDLE = 1
        const val RECORDING = 2
        const val PLAY = 3
        const val PLAYING = 4
    }
}
