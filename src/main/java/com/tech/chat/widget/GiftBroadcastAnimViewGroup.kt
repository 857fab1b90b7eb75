/*
 * Shows a gift broadcast banner that slides in from the right edge, pauses, then slides out to the
 * left, with tappable sender and receiver names and a gift icon loaded later. showGift logs a
 * tracking event, detaches the single reused AnimView, rebinds it to the new gift, re-adds it and
 * restarts the shared AnimatorSet. Detaching from the window or tapping the close icon cancels
 * that set. AnimView builds a SpannableStringBuilder holding UserClickSpan ranges and a one-space
 * placeholder that later gets the icon. SpanTouchListener maps touches on the TextView to those
 * spans.
 */
package com.tech.chat.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nearby.chat.social.online.R
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.chat.face.util.ScreenUtils

import app.wallet.UserInfo
import app.chat.db.GiftBroadcastInfo
import app.gift.send.GiftManager
import app.track.BaseTrackData
import app.ui.effects.CenteredImageSpan
import app.capture.DeviceInfo
import app.chat.helper.ChatUtils
import app.util.ext.getViewRequestManager
import app.util.ext.trackInsert104

class GiftBroadcastAnimViewGroup(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * One instance serves every broadcast, so showGift detaches and re-adds it rather than
     * creating a new view.
     */
    private val animView by lazy { AnimView(context) }
    /**
     * Built on first access, after animView exists; both animators target that view, so each
     * restart replays from off-screen right.
     */
    private val animatorSet by lazy { getAnim() }

    /**
     * Screen width in pixels, used as the travel distance so the banner starts and ends just past
     * the screen edges.
     */
    private val screenW = ScreenUtils.getScreenInfo(context).widthPixels.toFloat()

    private fun getAnim(): AnimatorSet {
        val set = AnimatorSet()
        val enterAnim = ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
            PropertyValuesHolder.ofFloat("translationX", screenW, 0f)
        )
        enterAnim.duration = 1000
        val exitAnim = ObjectAnimator.ofPropertyValuesHolder(
            animView,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
            PropertyValuesHolder.ofFloat("translationX", 0f, -screenW)
        )
        exitAnim.duration = 1000
        // Within playSequentially the exit waits 2900 ms after the enter ends: the banner slides
        // in over 0–1000 ms, holds until 3900 ms and leaves by 4900 ms.
        exitAnim.startDelay = 2900
        set.playSequentially(enterAnim, exitAnim)
        return set
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running animation so it no longer drives a view that is off-screen.
        animatorSet.cancel()
    }

    fun showGift(giftBroadcastInfo: GiftBroadcastInfo) {
        val track = BaseTrackData()
        track.operateCode = "f000_radio_effect_show"
        track.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
        trackInsert104(track)

        // A view that already has a parent makes addView throw, so the view is removed first;
        // removing a view that is not a child does nothing.
        removeView(animView)

        animView.bindGift(giftBroadcastInfo)
        // The listener is replaced on every call; the close icon removes the banner and stops the
        // running sequence.
        animView.closeIcon.setOnClickListener {
            removeView(animView)
            animatorSet.cancel()
        }

        addView(animView)
        animatorSet.setTarget(animView)
        animatorSet.start()
    }

    class AnimView(context: Context) : FrameLayout(context) {

        val textDes: TextView
        val closeIcon: ImageView
        private var boundText: SpannableStringBuilder? = null

        init {
            LayoutInflater.from(context).inflate(R.layout.layout_broadcast_anim, this)
            textDes = findViewById(R.id.tv_des)
            closeIcon = findViewById(R.id.iv_close)
            // The name spans get taps through this listener, because the TextView has no link
            // movement method to deliver them.
            textDes.setOnTouchListener(SpanTouchListener())
        }

        fun bindGift(giftBroadcastInfo: GiftBroadcastInfo) {
            val giftData = GiftManager.getGiftOrDefault(giftBroadcastInfo.giftId)
            // A sendId of -1 marks an anonymous sender: the passed object's sendName is
            // overwritten and no click span is added.
            val anonymous = giftBroadcastInfo.sendId == -1
            if (anonymous) {
                giftBroadcastInfo.sendName = "Someone"
            }

            val ssb = SpannableStringBuilder()
            ssb.append(giftBroadcastInfo.sendName)
            if (!anonymous) {
                // Only the sender name is in the builder so far, so 0..length covers exactly that
                // name.
                ssb.setSpan(
                    UserClickSpan(giftBroadcastInfo.sendId, giftBroadcastInfo.sendGender),
                    0, ssb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            ssb.append(" just sent ")
            // The receiver span starts here; for sender "Ann" the text is "Ann just sent ", giving
            // start 14 and end 14 plus the receiver name length.
            val start = ssb.length
            ssb.append(giftBroadcastInfo.receiverName)
            ssb.setSpan(
                UserClickSpan(giftBroadcastInfo.receiverId, giftBroadcastInfo.receiverGender),
                start, start + giftBroadcastInfo.receiverName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(" " + giftData.name)
            // Placeholder character replaced by the gift icon once it has loaded
            val targetIndexShowImage = ssb.length
            // The icon span covers exactly this one character, [targetIndexShowImage,
            // targetIndexShowImage + 1).
            ssb.append(" ")
            ssb.append(
                ChatUtils.newBuilderWithChar('x')
                    .append(giftBroadcastInfo.count)
                    .toString()
            )
            // Marks the newest builder so an image that loads late for an earlier gift is ignored
            // by the identity check below.
            boundText = ssb
            textDes.text = ssb

            getViewRequestManager(this)
                .load(giftData.image)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val context = context
                        // The update is applied only when the context is a live Activity and this
                        // load belongs to the text still on screen.
                        if (context is Activity && !context.isDestroyed && boundText === ssb) {
                            val iconWH = DeviceInfo.utils.dipToPx(context, 30f)
                            // The image span draws with the drawable's bounds, so they are set to
                            // a 30dp square.
                            resource.setBounds(0, 0, iconWH, DeviceInfo.utils.dipToPx(context, 30f))
                            ssb.setSpan(
                                CenteredImageSpan(resource),
                                targetIndexShowImage, targetIndexShowImage + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The text is set again so the newly added image span is shown.
                            textDes.text = ssb
                        }
                    }

                })

        }
    }

    // Forwards taps on the text to the ClickableSpan under the touch point
    class SpanTouchListener : View.OnTouchListener {

        /**
         * Down and up are consumed only over a ClickableSpan, and the click runs on up; other
         * touches return false and go on to normal handling.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v as TextView
            val text = v.text
            if (text is Spanned) {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                        var x = event.x.toInt()
                        var y = event.y.toInt()

                        // View coordinates become layout coordinates by removing padding and
                        // adding scroll, e.g. x 50 with 10 left padding and no scroll gives 40.
                        x -= v.totalPaddingLeft
                        y -= v.totalPaddingTop

                        x += v.scrollX
                        y += v.scrollY

                        val layout = v.layout
                        val line = layout.getLineForVertical(y)
                        val off = layout.getOffsetForHorizontal(line, x.toFloat())

                        // A zero-length range returns spans that touch the offset; if several
                        // match, the first one is clicked.
                        val spans = text.getSpans(off, off, ClickableSpan::class.java)
                        if (spans.isNotEmpty()) {
                            if (event.action == MotionEvent.ACTION_UP) {
                                spans[0].onClick(v)
                            }
                            return true
                        }
                    }
                }
            }
            return false
        }

    }

    class UserClickSpan(val userId: Int, gender: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Opens the detail page for the tapped user; the name is drawn orange and without
            // underline.
            UserDetailActivity.startDetailPage(widget.context, 19, userId = userId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF5400")
            ds.isUnderlineText = false
        }

    }
}
