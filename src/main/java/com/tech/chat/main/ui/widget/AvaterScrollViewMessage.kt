/*
 * Shows a row of three overlapping 30dp round avatars that keep sliding one step to the right: the
 * rightmost fades out while a reused view fades in on the left. The avatars list holds each view
 * with the offset and alpha last worked out for it, in left-to-right order. The update listener
 * computes those values on every frame and copies them onto the views. The repeat listener moves
 * the faded-out last entry to the front and loads a new image from AvatarPool into it. Nothing
 * moves until startAnimation is called, and resetAnimation or cancelAnimation stop the animation
 * and drop the animator.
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
import app.capture.DeviceInfo
import app.wallet.UserInfo
import app.matching.avatar.AvatarPool
import app.image.scan.ImageLoader
import com.nearby.chat.social.online.R
import com.tech.chat.widget.imageview.MeeteImageView

/**
 * The children overlap inside a FrameLayout and share the same layout origin, so their horizontal
 * place comes only from translationX.
 */
class AvaterScrollViewMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context,
    attrs, defStyleAttr
) {
    var leftAvatar = AvatarIamgeView(context)
    var middleAvatar = AvatarIamgeView(context)
    var rightAvatar = AvatarIamgeView(context)

    /**
     * Kept in left-to-right order: index 0 is the entering avatar, 1 the middle one and 2 the one
     * leaving; the repeat listener keeps this order by moving index 2 to index 0.
     */
    var avatars = ArrayList<AvatarView>()

    init {
        // The stored offset is -30dp while the view itself starts at -15dp; once the value passes
        // 6, the update listener overwrites both.
        var avatarView = AvatarView(leftAvatar, -DeviceInfo.utils.dipToPx(context, 30f), 0f)
        var params = LayoutParams(DeviceInfo.utils.dipToPx(context, 30f), DeviceInfo.utils.dipToPx(context, 30f))
        leftAvatar.translationX = -DeviceInfo.utils.dipToPx(context, 15f).toFloat()
        leftAvatar.alpha = 0f
        // Added first, so it is drawn beneath the middle and right avatars.
        addView(leftAvatar, params)
        avatars.add(avatarView)

        avatarView = AvatarView(middleAvatar, 0, 1f)
        params = LayoutParams(DeviceInfo.utils.dipToPx(context, 30f), DeviceInfo.utils.dipToPx(context, 30f))
        middleAvatar.translationX = 0f
        middleAvatar.alpha = 1f
        addView(middleAvatar, params)
        avatars.add(avatarView)

        avatarView = AvatarView(rightAvatar, DeviceInfo.utils.dipToPx(context, 30f), 1f)
        params = LayoutParams(DeviceInfo.utils.dipToPx(context, 30f), DeviceInfo.utils.dipToPx(context, 30f))
        rightAvatar.translationX = DeviceInfo.utils.dipToPx(context, 15f).toFloat()
        rightAvatar.alpha = 1f
        addView(rightAvatar, params)
        avatars.add(avatarView)

        // Initial images are the ic_speed_female set when getGender2() returns 0, and the
        // ic_speed_man set for any other value.
        if (UserInfo.Companion.getInstance().getGender2() == 0){
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female1, leftAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female2, middleAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_female3, rightAvatar, R.drawable.ic_placeholder, -1, -1, true, true)

        }
        else
        {
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man1, leftAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man2, middleAvatar, R.drawable.ic_placeholder, -1, -1, true, true)
            ImageLoader.Companion.loadImage(context, R.drawable.ic_speed_man3, rightAvatar, R.drawable.ic_placeholder, -1, -1, true, true)

        }
    }



    //头像滚动的动画
    var anim: ValueAnimator? = null

    /**
     * 停止动画
     */
    fun resetAnimation() {
        // Listeners are removed before cancel, so the old animator's callbacks do nothing while it
        // stops.
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
    }

    /**
     * 动画移动
     */
    fun startAnimation() {
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
        // One cycle runs from 0 to 12 over 1200ms, so each unit of value is 100ms; the range is
        // split into four bands of 3 that pass the movement from one avatar to the next.
        anim = ValueAnimator.ofFloat(0f, 12f)
        //重复次数
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.duration = 1200
        //监听值变化
        anim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {

                //当前值
                val value = animation.animatedValue as Float
                // Right avatar, value 0 to 6: offset is 15dp + 15dp*value/6 and alpha is 1 -
                // value/6, so at 3 it sits at 22.5dp with alpha 0.5, and at 6 it reaches 30dp and
                // is fully transparent.
                if(value > 0f && value <= 3f)
                {
                    avatars[2].moveRight = (DeviceInfo.utils.dipToPx(context, 15f) + (DeviceInfo.utils.dipToPx(context, 15f) * (value/6f))).toInt()
                    avatars[2].alpha = 1 - (value/6f)
                }
                else if(value > 3f && value <= 6f)
                {
                    avatars[2].moveRight = (DeviceInfo.utils.dipToPx(context, 15f) + (DeviceInfo.utils.dipToPx(context, 15f) * (value/6f))).toInt()
                    avatars[2].alpha = 1 - (value/6f)

                    // Middle avatar, value 3 to 9: offset is (value-3)*15dp/6, going from 0 at 3
                    // to 15dp at 9, the old right slot; after 9 it is not updated and stays there.
                    avatars[1].moveRight = ((value - 3) * DeviceInfo.utils.dipToPx(context, 15f) / 6f).toInt()
                    avatars[1].alpha = 1f
                }
                else if(value > 6f && value <= 9f)
                {
                    avatars[1].moveRight = ((value - 3) * DeviceInfo.utils.dipToPx(context, 15f) / 6f).toInt()
                    avatars[1].alpha = 1f

                    // Left avatar, value 6 to 12: offset is -(1-(value-6)/6)*15dp and alpha is
                    // (value-6)/6, so at 9 it is at -7.5dp with alpha 0.5, and at 12 it reaches 0
                    // at full opacity.
                    avatars[0].moveRight = -((1 - (value - 6)/6f) * DeviceInfo.utils.dipToPx(context, 15f)).toInt()
                    avatars[0].alpha = (value - 6)/6f
                }
                else
                {
                    avatars[0].moveRight = -((1 - (value - 6)/6f) * DeviceInfo.utils.dipToPx(context, 15f)).toInt()
                    avatars[0].alpha = (value - 6)/6f
                }

                // Values are kept in the AvatarView entries and applied to every view each frame,
                // so an entry not changed in the current band keeps its last values.
                for(avatar in avatars)
                {
                    avatar.view.translationX = avatar.moveRight.toFloat()
                    avatar.view.alpha = avatar.alpha
                }
            }
        })
        //监听动画状态变化
        anim?.addListener(object : Animator.AnimatorListener {
            // At the end of each cycle the faded-out right view becomes the new left one, so the
            // same three views are reused on every cycle.
            override fun onAnimationRepeat(animation: Animator?) {
                val avatar = avatars[2]

                this@AvaterScrollViewMessage.removeView(avatar.view)

                val params = LayoutParams(DeviceInfo.utils.dipToPx(context, 30f), DeviceInfo.utils.dipToPx(context, 30f))

                // Inserted at child index 0 so the incoming avatar is drawn under the others, the
                // same stacking as at start.
                this@AvaterScrollViewMessage.addView(avatar.view, 0, params)

                avatar.view.translationX = -DeviceInfo.utils.dipToPx(context, 30f).toFloat()
                avatar.view.alpha = 0f
                val url = AvatarPool.INSTANCE.nextAvatar()
                if(url != "")
                    ImageLoader.Companion.loadImage(context, url, avatar.view, R.drawable.ic_placeholder, 50, 50, true, true)
                // A stored offset of -30dp with alpha 0 keeps it hidden until the band after value
                // 6 starts moving it.
                avatar.moveRight = -DeviceInfo.utils.dipToPx(context, 30f)
                avatar.alpha = 0f

                // Moving it to the front shifts the former left and middle entries to indices 1
                // and 2 for the next cycle.
                avatars.remove(avatar)
                avatars.add(0, avatar)
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            //开始
            override fun onAnimationStart(animation: Animator?) {
            }

            //取消
            override fun onAnimationCancel(animation: Animator?) {
            }
        })
        anim?.start()
    }

    //取消
    fun cancelAnimation(){
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
    }




    /**
     * Animation state for one avatar: the view, plus the translationX in pixels and the alpha most
     * recently worked out for it.
     */
    data class AvatarView(var view : ImageView, var moveRight : Int, var alpha : Float)

    /**
     * 头像View
     */
    inner class AvatarIamgeView(context : Context): MeeteImageView(context){
        /**
         * Stroke-only paint for the circular border drawn over the image.
         */
        private val ringPaint = Paint()
        var ringWidth = 5f
            set(value) {
                field = value
                ringPaint.strokeWidth = ringWidth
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

        override fun draw(canvas: Canvas?) {
            super.draw(canvas)
            // Drawn after the image so the ring lies on top. A radius of width/2 - ringWidth/2 +
            // 0.1 keeps the stroke just inside the bounds: for a 90px view with ringWidth 5 the
            // radius is 42.6 and the stroke covers 40.1 to 45.1.
            canvas?.drawCircle(width / 2f, height / 2f, width / 2f - ringWidth / 2f + 0.1f, ringPaint)
        }
    }
}
