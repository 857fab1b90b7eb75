/*
 * Hold-to-talk voice button: a centred 80 dp mic icon that is swapped for a pulsing BreatheView
 * overlay while pressed. onTouchEvent runs the whole flow through the hosting activity, which it
 * reaches via the listener. Pressing starts the activity's voice recorder and shows the recording
 * tip, and dragging outside the measured bounds marks the gesture cancelled. Releasing or
 * cancelling stops the recorder, hides the tip and, unless the gesture was cancelled, sends the
 * clip. While a call is active, each touch is consumed with a toast and nothing is recorded.
 */
package com.tech.chat.chat.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.capture.AppStorage
import app.capture.DeviceInfo
import app.chat.listener.showToast
import app.chat.listener.RecordButtonListener
import app.call.AgoreCallManager
import app.chat.media.VoiceRecorder
import app.chat.listener.ChatInputListener
import com.nearby.chat.social.online.R
import com.tech.chat.R as ChatR
import java.util.HashMap

class RecordButton : FrameLayout {

    /**
     * Must be a RecordButtonListener, because every use below casts it to that type.
     */
    var listen: RecordListener? = null
    private lateinit var micImage: ImageView
    private lateinit var breatheView: BreatheView

    /**
     * Filled in onMeasure with the measured size in view-local coordinates, which match
     * MotionEvent x and y, so it tests whether the finger is still over the button.
     */
    var viewRect: Rect = Rect()
    /**
     * Set by ACTION_MOVE when the finger leaves viewRect; it is reset on each press and read on
     * release to decide whether to skip sending.
     */
    private var cancelled = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStylesAttr: Int): super(context, attrs, defStylesAttr) {
        init()
    }

    private fun init() {
        val context = context
        micImage = ImageView(context)
        micImage.setImageResource(R.drawable.ic_chat_voice_bn)
        val dimen80dp = DeviceInfo.utils.dipToPx(context, 80f)
        val params = LayoutParams(dimen80dp, dimen80dp)
        params.gravity = Gravity.CENTER
        addView(micImage, params)
        breatheView = BreatheView(context)
        val breatheParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The overlay starts hidden; touch events toggle its visibility against the mic image.
        breatheView.visibility = View.GONE
        addView(breatheView, breatheParams)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewRect.set(0, 0,
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var enable = true
        val action = event?.action
        // The call check runs only when a listener is set; with none, enable stays true and only
        // the animation parts below take effect.
        listen?.run {
            val activity = (this as RecordButtonListener).activity
            val isCalling = AgoreCallManager.getInstance().isInRoom

            if(isCalling) {
                if(AgoreCallManager.getInstance().isVoiceCall()){
                    activity.showToast(R.string.chat_agore_in_call_audio)
                }else if(AgoreCallManager.getInstance().isVideoCall()){
                    activity.showToast(R.string.chat_agore_in_call_video)
                }
            }
            enable = !isCalling
        }
        // Consumes the event, so nothing is recorded or animated while a call is active.
        if(!enable) return true

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                cancelled = false
                val activity = (listen as RecordButtonListener?)?.activity

                if(activity != null) {
                    activity.isRecordingVoice = true

                    activity.findViewById<View>(ChatR.id.vw_intercept).visibility = View.VISIBLE

                    val tvRecord = activity.findViewById<TextView>(ChatR.id.tv_recode_tip)
                    tvRecord.text = "recording..."
                    tvRecord.visibility = View.VISIBLE

                    // The recorder is created once per activity, writing into the IM storage
                    // directory, and is reused by later presses.
                    if(activity.inputHelper == null) {
                        activity.inputHelper = VoiceRecorder(AppStorage.getImDir())
                        activity.inputHelper?.listener = ChatInputListener(activity)
                    }

                    activity.inputHelper?.start()
                }

                breatheView.startBreathing()
                breatheView.visibility = View.VISIBLE
                micImage.visibility = View.GONE
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // event is non-null here, because action was read from it and a null action
                // matches no branch.
                if (viewRect.contains(event!!.x.toInt(), event.y.toInt())) {
                    cancelled = false
                    (listen as RecordButtonListener?)?.updateRecordTip(false)
                } else {
                    cancelled = true
                    (listen as RecordButtonListener?)?.updateRecordTip(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val listener = listen as RecordButtonListener?

                if(listener != null) {
                    val activity = listener.activity
                    activity.isRecordingVoice = false

                    // The stop result is kept on the activity and is read below for its duration
                    // and path.
                    activity.recordResult = activity.inputHelper?.stop()

                    var tvTime = activity.findViewById<TextView>(ChatR.id.tv_chat_voice_time)
                    tvTime.text = activity.getString(R.string.chat_record_time, "0")
                    var tvRecord = activity.findViewById<TextView>(ChatR.id.tv_recode_tip)
                    tvRecord.visibility = View.GONE

                    activity.findViewById<View>(ChatR.id.vw_intercept).visibility = View.GONE

                    // Durations are in milliseconds: under 1000 ms only a toast is shown;
                    // otherwise the clip is sent only if canSendVoice allows it and a path exists.
                    if(!cancelled) {
                        if(activity.recordResult!!.duration < 1000) {
                            activity.showToast("Sending voice time is too short")
                        } else if(activity.canSendVoice()
                            && activity.recordResult?.path != null) {

                            val map: MutableMap<String, Any> = HashMap()
                            map["sound"] = activity.recordResult?.path!!
                            val duration = if(activity.recordResult!!.duration == 0L) 1L else activity.recordResult!!.duration
                            // Converts to seconds by integer division, so 2500 ms becomes 2.
                            map["during"] = (duration / 1000).toInt()

                            // sendMessage receives the fixed code 2 and the map holding the file
                            // path and the whole seconds.
                            activity.presenter?.sendMessage(2, map)
                        }
                    }
                }

                breatheView.stopBreathing()
                breatheView.visibility = View.GONE
                micImage.visibility = View.VISIBLE
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Marker type with no members; the code casts it to RecordButtonListener to reach the
     * activity.
     */
    interface RecordListener

    /**
     * Draws a faint disc of 55 dp radius, a second disc whose radius pulses between 40 and 55 dp,
     * and the mic bitmap scaled into an 80 dp square at (15, 15) dp. All positions are fixed dp
     * values, not taken from the view size.
     */
    class BreatheView(context: Context): View(context) {
        val r: Rect
        val bmR: Rect
        var bm: Bitmap?
        val paint: Paint
        var bmWidth = 0
        var bmHeight = 0
        /**
         * Radius in dp, written by the animator and converted to pixels in onDraw.
         */
        var radius = 45
        var anim: ValueAnimator? = null
        val bC = 0x19FFBF31
        /**
         * The literal exceeds the Int range, so Kotlin types it as Long; toInt in onDraw keeps its
         * low 32 bits as the ARGB colour.
         */
        val breatheC = 0x80FFBF31.toLong()
        init {
            val left = DeviceInfo.utils.dipToPx(context, 15f)
            val top = DeviceInfo.utils.dipToPx(context, 15f)
            val right = DeviceInfo.utils.dipToPx(context, 95f)
            val bottom = DeviceInfo.utils.dipToPx(context, 95f)
            r = Rect(left, top, right, bottom)
            paint = Paint()
            bm = BitmapFactory.decodeResource(resources, R.drawable.ic_chat_voice_bn)
            // If decoding fails, bm stays null and both sizes stay 0, so onDraw skips the bitmap.
            if (bm != null) {
                bmWidth = bm!!.width
                bmHeight = bm!!.height
            }
            bmR = Rect(0, 0, bmWidth, bmHeight)
            paint.isAntiAlias = true
        }

        fun startBreathing() {
            // Repeats without end until stopBreathing, restarting from 40 on each 500 ms cycle;
            // each call builds a new animator.
            anim = ValueAnimator.ofInt(40, 55)
            anim?.duration = 500
            anim?.repeatCount =  ValueAnimator.INFINITE
            anim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    radius = animation.animatedValue as Int
                    // postInvalidate queues a redraw and can be called from any thread.
                    postInvalidate()
                }
            })
            anim?.start()
        }

        fun stopBreathing() {
            anim?.cancel()
            anim = null
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            paint?.isAntiAlias = true
            paint?.color = bC
            canvas?.drawCircle(DeviceInfo.utils.dipToPx(context, 55f).toFloat(),
                DeviceInfo.utils.dipToPx(context, 55f).toFloat(),
                DeviceInfo.utils.dipToPx(context, 55f).toFloat(), paint)
            paint?.color = breatheC.toInt()
            canvas?.drawCircle(DeviceInfo.utils.dipToPx(context, 55f).toFloat(),
                DeviceInfo.utils.dipToPx(context, 55f).toFloat(),
                DeviceInfo.utils.dipToPx(context, radius.toFloat()).toFloat(), paint)
            // Clears the colour set for the discs so the bitmap is drawn without their tint or
            // alpha, then restores filtering and antialiasing.
            paint?.reset()
            paint?.isFilterBitmap = true
            paint?.isAntiAlias = true
            bm?.let { canvas?.drawBitmap(it, bmR, r, paint) }
        }

    }
}
