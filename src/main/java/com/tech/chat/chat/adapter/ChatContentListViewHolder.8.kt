package com.tech.chat.chat.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.DisplayUtils
import app.wallet.PriceManager
import app.wallet.UserInfo
import app.call.CallSettingsManager
import app.core.module.chat.completeImageUrl200
import app.core.module.chat.setLevelIcon
import app.image.scan.ImageLoader
import app.tool.log.ext.debug.logDebug
import com.nearby.chat.social.online.R
import com.tech.chat.bean.toConstellation
import com.tech.im.message.bean.CustomMessage
import com.tech.mvpframework.base.BaseApplication
import kotlin.math.abs

/**
 * Every method sets visibility on each view it relies on, because a recycled holder otherwise
 * keeps what the previous row showed.
 */
class ChatContentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var contentType: Int = 0

    /**
     * 显示挂断状态
     */
    fun showCallBusyState(chatType: Int, name: String, mListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        // The busy tip reads the same for either chat type.
        if (chatType == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_call_busy_line)
            // Caps the tip at screen width minus 130 dp, e.g. 1080 px at density 3 gives 1080 −
            // 390 = 690 px.
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DisplayUtils.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_call_busy_line)
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DisplayUtils.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        }
        // The listener goes on the tip text, not on the whole row.
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(mListener)
    }

    /**
     * 显示邀请等待
     */
    fun showInviteWaiting(chatType: Int, mListener: View.OnClickListener?, isPrioPrice: Boolean, gender: Int) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        // chatType 0 is voice, any other value is video.
        if (chatType == 0) {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "He has been invited for a voice."
            } else {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "She has been invited for a voice."
            }
            // With isPrioPrice the price comes from PriceManager and is shown as its absolute
            // whole value. Otherwise the CallSettingsManager value is shown as returned.
            if (isPrioPrice) {
                getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the voice price is ").append(abs(PriceManager.instance.getPriceAudio2().toInt())).append(" gems/min").toString()
            } else {
                if (gender == 0) {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the voice price is ").append(CallSettingsManager.instance.getAudioPrice2()).append(" gems/min").toString()
                } else {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from her and the voice price is ").append(CallSettingsManager.instance.getAudioPrice2()).append(" gems/min").toString()
                }

            }
        } else {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "He has been invited for a video."
            } else {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "She has been invited for a video."
            }
            if (isPrioPrice) {
                getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the video price is ").append(abs(PriceManager.instance.getPriceVideo2().toInt())).append(" gems/min").toString()
            } else {
                if (gender == 0) {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the video price is ").append(CallSettingsManager.instance.getVideoPrice2()).append(" gems/min").toString()
                } else {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from her and the video price is ").append(CallSettingsManager.instance.getVideoPrice2()).append(" gems/min").toString()
                }
            }

        }
        getView<TextView>(R.id.tv_request_agore_self).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DisplayUtils.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
        // The listener goes on the tip text of the self row, which this method hides.
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(mListener)
    }

    /**
     * Prices come from the caller here instead of the price managers.
     */
    fun showInviteRequest(chatType: Int, clickButtonRequestOK: View.OnClickListener?, clickButtonRequestCancel: View.OnClickListener?, audioPrice: Int, videoPrice: Int, gender: Int) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.VISIBLE
        if (chatType == 0) {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_tip).text = "He invites you to voice chat"
            } else {
                getView<TextView>(R.id.tv_title_request_tip).text = "She invites you to voice chat"
            }

            val spannableString = if (gender == 0) {
                SpannableString("Romantic relationship needs more communication, make a voice chat to hear his pleasant voice.($audioPrice gems/min)")
            } else {
                SpannableString("Romantic relationship needs more communication, make a voice chat to hear her pleasant voice.($audioPrice gems/min)")
            }
            // Index 93 is where "(" begins in both voice texts, since "his" and "her" are the same
            // length, so only the "(N gems/min)" suffix is greyed. Any change to the sentence
            // before it must move this offset.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#909090")), 93, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            getView<TextView>(R.id.tv_gift_request_tip).text = spannableString
        } else {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_tip).text = "He invites you to video chat"
            } else {
                getView<TextView>(R.id.tv_title_request_tip).text = "She invites you to video chat"
            }
            val spannableString = if (gender == 0) {
                SpannableString("Romantic relationship needs more communication, make a video to see his sweet smile.($videoPrice gems/min)")
            } else {
                SpannableString("Romantic relationship needs more communication, make a video to see her sweet smile.($videoPrice gems/min)")
            }
            // Index 84 is where "(" begins in both video texts, so only the price suffix is
            // greyed. Any change to the wording before it must move this offset.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#909090")), 84, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            getView<TextView>(R.id.tv_gift_request_tip).text = spannableString
        }

        // Cancel and OK each get their own listener; a null listener leaves the button without a
        // click handler.
        getView<TextView>(R.id.tv_agore_request_cancel).setOnClickListener(clickButtonRequestCancel)
        getView<TextView>(R.id.tv_agore_request_ok).setOnClickListener(clickButtonRequestOK)
    }

    fun loadChatImage(drawView: Any) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setForeground exists only from API 23. An empty ColorDrawable replaces whatever
            // foreground an earlier bind left on the image.
            getView<ImageView>(R.id.iv_chat_image_image).foreground = ColorDrawable()
        }
        if (contentType == 9) {
            // Paths ending in ".mp4" load a single frame instead of the file as an image.
            if (drawView.toString().endsWith(".mp4")) {
                ImageLoader.loadVideoFrame(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), width = 400, height = 400, isCircle = false, isBlur = false, frameTime = 1L)
            } else {
                ImageLoader.loadImage(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), width = 400, height = 400, isCircle = false, isBlur = false)
            }
        } else {
            if (drawView.toString().endsWith(".mp4")) {
                ImageLoader.loadVideoFrame(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), width = 400, height = 400, isCircle = false, isBlur = false, frameTime = 1L)
            } else {
                ImageLoader.loadImage(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), width = 400, height = 400, isCircle = false, isBlur = false)
            }
        }
    }

    fun setStatusIcon(status: Int, listen: View.OnClickListener) {
        // Clears any spin left from an earlier bind, since recycled holders keep their running
        // animation.
        getView<ImageView>(R.id.iv_status).clearAnimation()
        // 1: sending, 3: send failed
        if (status == 1) {
            getView<ImageView>(R.id.iv_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_chat_loading)
            // Pivots at the view's centre (0.5, 0.5) so the icon spins in place, one turn per 500
            // ms.
            val animation = RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            // -1 repeats forever; the spin only stops when the next call clears it.
            animation.repeatCount = -1
            animation.interpolator = LinearInterpolator()
            getView<ImageView>(R.id.iv_status).startAnimation(animation)
            // Drops the retry listener a failed state may have left on this recycled view.
            getView<ImageView>(R.id.iv_status).setOnClickListener(null)
        } else if (status == 3) {
            getView<ImageView>(R.id.iv_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_chat_error)
            getView<ImageView>(R.id.iv_status).setOnClickListener(listen)
        } else {
            getView<ImageView>(R.id.iv_status).visibility = View.GONE
        }
    }

    /**
     * -1 marks height, weight and constellation as absent, and an empty school hides that row.
     */
    fun bindCard(message: CustomMessage) {
        getView<TextView>(R.id.tv_card_name).text = message.cardName
        ImageLoader.loadImage(itemView.context, message.cardAvatar.completeImageUrl200(), getView<ImageView>(R.id.iv_card_avatar))
        getView<ImageView>(R.id.iv_card_verify).visibility = if (message.cardAuthState == 1) View.VISIBLE else View.GONE
        getView<ImageView>(R.id.iv_card_vip).visibility = if (message.cardAuthState == 1 && message.cardAuthState == 3) View.VISIBLE else View.GONE
        getView<ImageView>(R.id.iv_card_level).setLevelIcon(message.cardLevel)
        getView<TextView>(R.id.tv_card_age).text = message.cardAge.toString()
        getView<ImageView>(R.id.iv_card_gender).setImageResource(if (message.cardGender == 0) R.drawable.ic_male_white else R.drawable.ic_female_white)

        // The body row is hidden only when both height and weight are absent; otherwise each half
        // shows or hides on its own.
        if (message.cardWeight == -1 && message.cardHeight == -1) {
            getView<LinearLayout>(R.id.ll_card_body).visibility = View.GONE
        } else {
            getView<LinearLayout>(R.id.ll_card_body).visibility = View.VISIBLE
            if (message.cardHeight != -1) {
                getView<LinearLayout>(R.id.ll_card_height).visibility = View.VISIBLE
                getView<TextView>(R.id.tv_card_height).text = "${message.cardHeight}cm"
            } else {
                getView<LinearLayout>(R.id.ll_card_height).visibility = View.GONE
            }
            if (message.cardWeight != -1) {
                getView<LinearLayout>(R.id.ll_card_weight).visibility = View.VISIBLE
                getView<TextView>(R.id.tv_card_weight).text = "${message.cardWeight}kg"
            } else {
                getView<LinearLayout>(R.id.ll_card_weight).visibility = View.GONE
            }
        }
        if (message.cardConstellation != -1) {
            getView<LinearLayout>(R.id.ll_card_constellation).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_card_constellation).text = message.cardConstellation.toConstellation()
        } else {
            getView<LinearLayout>(R.id.ll_card_constellation).visibility = View.GONE
        }
        if (message.cardSchool != "") {
            getView<LinearLayout>(R.id.ll_card_school).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_card_school).text = message.cardSchool
        } else {
            getView<LinearLayout>(R.id.ll_card_school).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_card_introduction).text = message.cardIntroduction
    }

    fun showReturnDiamondTip(canReturnDiamond: Boolean, targetName: String, id: String) {
        // Returns before any counting, so these users never take a slot in the 5-conversation cap.
        if (UserInfo.instance.getGender2() == 0) { // 男性不需要提示
            getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = View.GONE
            return
        }
        // Visibility is set before counting so the over-limit branch below can still hide it.
        getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = if (canReturnDiamond) View.VISIBLE else View.GONE
        getView<TextView>(R.id.item_return_diamond_tip).text = "Reply $targetName in 24 hours to get points. You will not be rewarded for replying after the time limit."

        //计算提示的次数
        if (canReturnDiamond) {
            // Each id counts once. An id already in the set keeps showing the tip, a new id is
            // added while fewer than 5 are stored, and past that the tip is hidden.
            if (UserInfo.instance.messageTipSet.contains(id)) {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示")
            } else if (UserInfo.instance.messageTipSet.size < 5) {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示+1")
                UserInfo.instance.messageTipSet.add(id)
                // The set is written back on every new id, so the cap holds across app restarts;
                // apply() writes in the background.
                BaseApplication.getInstance().getSharedPreferences("AppLifePref", Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet("USER_SEND_MESSAGE_TIMES_TIP", UserInfo.instance.messageTipSet)
                        .apply()
            } else {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示（超出限制）")
                getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = View.GONE
            }
        }
    }

    /**
     * Fades from 0 to 1 alpha and grows from 80% to full size over 800 ms, then plays back in
     * reverse, repeating without end.
     */
    class PulseAnimation(view: ImageView) : Runnable {

        val target: ImageView
        val alphaHolder: PropertyValuesHolder
        val scaleXHolder: PropertyValuesHolder
        val scaleYHolder: PropertyValuesHolder
        var animator: ObjectAnimator

        init {
            target = view
            alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f)
            scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f)
            animator = ObjectAnimator.ofPropertyValuesHolder(target, alphaHolder, scaleXHolder, scaleYHolder)
            animator.interpolator = LinearInterpolator()
            animator.duration = 800
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }

        /**
         * Because it is a Runnable, it can run many times; the isRunning check keeps repeated runs
         * from restarting the pulse mid-cycle.
         */
        override fun run() {
            target.visibility = View.VISIBLE
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }

}
