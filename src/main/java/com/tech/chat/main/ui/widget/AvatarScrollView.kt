/*
 * Loops three circular avatars sideways forever, shifting and fading them and recycling one view
 * on each pass with a fresh image. The avatars list holds the items by slot, with index 0 on the
 * left and 2 on the right. The update listener writes each slot's moveRight and alpha from the
 * animated value and then copies them onto the views. The repeat listener rotates the list, so
 * fixed indices reach different views on each pass. Nothing moves until restartAnimation is
 * called, and stopAnimation halts it.
 */
package com.tech.chat.main.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.scan.ImageLoader
import app.matching.avatar.AvatarPool
import app.wallet.UserInfo
import app.capture.DeviceInfo
import com.nearby.chat.social.online.R
import com.tech.chat.widget.imageview.MeeteImageView

/**
 * All three children sit at the same spot in the frame and are spread apart only by translationX,
 * so their child order decides which one draws on top.
 */
class AvatarScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var anim: ValueAnimator? = null
    var viewSize = DeviceInfo.dipToPx(context, 40f)
    /**
     * Half of viewSize, in pixels; the starting gap between neighbouring avatars.
     */
    var offset = viewSize / 2f

    var leftAvatar = AvatarIamgeView(context)
    var middleAvatar = AvatarIamgeView(context)
    var rightAvatar = AvatarIamgeView(context)

    var avatars = ArrayList<AvatarItem>()

    init {
        avatars.add(AvatarItem(leftAvatar, -viewSize, 0f)
                .apply {
                    addView(leftAvatar, LayoutParams(viewSize, viewSize))
                    view.translationX = -offset
                    view.alpha = 0f
                })
        avatars.add(AvatarItem(middleAvatar, 0, 1f)
                .apply {
                    addView(middleAvatar, LayoutParams(viewSize, viewSize))
                    view.translationX = 0f
                    view.alpha = 1f
                })
        avatars.add(AvatarItem(rightAvatar, viewSize, 1f)
                .apply {
                    addView(rightAvatar, LayoutParams(viewSize, viewSize))
                    view.translationX = offset
                    view.alpha = 1f
                })

        // A gender2 of 0 loads the female drawables; any other value loads the man set.
        if (UserInfo.Companion.getInstance().gender2 == 0) {
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female1, leftAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female2, middleAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female3, rightAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
        } else {
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man1, leftAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man2, middleAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man3, rightAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
        }
    }

    fun restartAnimation() {
        // Tearing down any earlier animator first keeps two animators from driving the same views
        // at once.
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
        // The value runs from 0 to 12 over 1200 ms, one unit per 100 ms, and the listener splits
        // it into bands of 3.
        anim = ValueAnimator.ofFloat(0f, 12f)
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.duration = 1200L
        anim?.addUpdateListener {
            var percent = it.animatedValue as Float
            when {
                // Right slot, for example: at p = 3, moveRight = offset/2 and alpha = 0.5; at p =
                // 6, both reach 0.
                percent > 0f && percent <= 3f -> {
                    avatars[2].moveRight = (offset - offset * (percent / 6f)).toInt()
                    avatars[2].alpha = 1 - (percent / 6f)
                }
                percent > 3f && percent <= 6f -> {
                    avatars[2].moveRight = (offset - offset * (percent / 6f)).toInt()
                    avatars[2].alpha = 1 - (percent / 6f)

                    // Middle slot: at p just over 3 this gives viewSize, and at p = 9 it gives
                    // viewSize - offset, which equals offset. The shift is truncated by toInt
                    // before it is subtracted.
                    avatars[1].moveRight = viewSize - ((percent - 3) * offset / 6f).toInt()
                    avatars[1].alpha = 1f
                }
                percent > 6f && percent <= 9f -> {
                    avatars[1].moveRight = viewSize - ((percent - 3) * offset / 6f).toInt()
                    avatars[1].alpha = 1f

                    // Left slot: moveRight = viewSize + offset*(1-(p-6)/6), going from
                    // viewSize+offset with alpha 0 at p = 6 to viewSize with alpha 1 at p = 12.
                    avatars[0].moveRight = viewSize - (-offset * (1 - (percent - 6) / 6f)).toInt()
                    avatars[0].alpha = (percent - 6) / 6f
                }
                else -> {
                    avatars[0].moveRight = viewSize - (-offset * (1 - (percent - 6) / 6f)).toInt()
                    avatars[0].alpha = (percent - 6) / 6f
                }
            }

            // Every item is applied on each frame, so a slot not updated in this band keeps its
            // last moveRight and alpha.
            avatars.forEach { avatar ->
                avatar.view.translationX = avatar.moveRight.toFloat()
                avatar.view.alpha = avatar.alpha
            }
        }

        anim?.addListener( object: Animator.AnimatorListener{
            // Slot 2's view is re-added at child index 0, so it draws beneath the others, and its
            // item moves to the front of avatars, so the old slots 0 and 1 become 1 and 2.
            override fun onAnimationRepeat(animator: Animator?) {
                val item = avatars[2]
                item.apply {
                    moveRight = viewSize
                    alpha = 0f

                    removeView(view)
                    addView(view, 0, LayoutParams(viewSize, viewSize))
                    view.translationX = -viewSize.toFloat()
                    view.alpha = 0f

                    val avatar = AvatarPool.INSTANCE.nextAvatar()
                    // An empty name from the pool leaves the view's current image in place.
                    if (avatar != "")
                        ImageLoader.Companion.loadImage(context, avatar, view, R.drawable.ic_placeholder, 50, 50, true, true)
                }
                avatars.remove(item)
                avatars.add(0, item)
            }

            override fun onAnimationEnd(animator: Animator?) {
            }

            override fun onAnimationCancel(animator: Animator?) {}

            override fun onAnimationStart(animator: Animator?) {}

        })
        anim?.start()
    }

    inner class AvatarIamgeView(context: Context) : MeeteImageView(context) {

        private val ringPaint: Paint = Paint()

       //ring width
        var ringWidth: Float = 5.0f
            set(value) {
                field = value
                ringPaint.strokeWidth = value
                postInvalidate()
            }
        var borderColor: Int = Color.parseColor("#ffffff")
            set(value) {
                field = value
                ringPaint.color = value
                postInvalidate()
            }

        init {
            ringPaint.isAntiAlias = true
            ringPaint.style = Paint.Style.STROKE
            ringPaint.isAntiAlias = true
            ringPaint.strokeWidth = ringWidth
            ringPaint.color = borderColor
        }

        /**
         * The ring is drawn over the image. With width 120 and ringWidth 5, the radius is
         * 60-2.5+0.1 = 57.6, so the stroke sits about at the view's edge.
         */
        override fun draw(c: Canvas?) {
            super.draw(c)
            c?.drawCircle((width / 2f), (height / 2f), (width / 2f - ringWidth / 2f)+0.1f, ringPaint)
        }

    }

    /**
     * Holds the per-frame position and alpha for one slot; they reach the view only in the update
     * loop.
     */
    data class AvatarItem(var view: ImageView, var moveRight: Int, var alpha: Float) {
        override fun toString(): String = "AvatarView(view=$view, moveRight=$moveRight, alpha=$alpha)"
    }

    fun stopAnimation() {
        // With the listeners removed before cancel, none of them runs again, and the views stay
        // where the last frame left them.
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
    }
}
