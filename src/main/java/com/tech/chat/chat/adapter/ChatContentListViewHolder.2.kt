package com.tech.chat.chat.adapter

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.capture.DeviceInfo
import app.wallet.UserInfo
import app.core.module.chat.completeImageUrl200
import app.gift.send.GiftManager
import app.image.scan.ImageLoader
import app.ui.view.text.ext.setDrawableLeft
import com.nearby.chat.social.online.R
import com.tech.chat.widget.imageview.BuddyImageView
import com.tech.im.message.bean.IMMessage

class ChatContentListViewHolder(
    itemView: View,
    val adapter: ChatContentListAdapter,
    val viewCache: SparseArray<View>,
    val guideImage: Lazy<*>
) : RecyclerView.ViewHolder(itemView) {

    fun showGiftRequestSelf(giftId: Int) {
        getView<FrameLayout>(R.id.fl_com_time).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_gift_request).visibility = View.VISIBLE
        ImageLoader.loadImage(
            itemView.context,
            GiftManager.getGiftIcon(giftId),
            getView<ImageView>(R.id.iv_gift_request_icon),
            isCircle = false
        )
        getView<TextView>(R.id.iv_gift_request_tip).text =
            itemView.context.getString(R.string.chat_gift_request_self, GiftManager.getGiftName(giftId))
        // Leaves 190dp of the screen width for the rest of the row, including the gift icon.
        getView<TextView>(R.id.iv_gift_request_tip).maxWidth =
            DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.iv_gift_request_tip).context) -
                DeviceInfo.utils.dipToPx(getView<TextView>(R.id.iv_gift_request_tip).context, 190f).toInt()
    }

    fun setItemClickListener(listen: View.OnClickListener) {
        itemView.setOnClickListener(listen)
    }

    fun setVoiceStatus(status: Int, listen: View.OnClickListener) {
        // A recycled row may still have the spinner from status 1 running; clearing it first stops
        // it carrying over to an error or hidden state.
        getView<ImageView>(R.id.iv_voice_status).clearAnimation()
        when (status) {
            1 -> {
                getView<ImageView>(R.id.iv_voice_status).visibility = View.VISIBLE
                getView<ImageView>(R.id.iv_voice_status)
                    .setImageResource(R.drawable.ic_chat_loading)
                // Spins around the icon's centre (pivot 0.5, 0.5 of its own size), one turn per
                // 500 ms, repeating until cleared.
                val rotateAnimation =
                    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.duration = 500
                rotateAnimation.repeatCount = Animation.INFINITE
                rotateAnimation.interpolator = LinearInterpolator()
                getView<ImageView>(R.id.iv_voice_status).startAnimation(rotateAnimation)
                // Drops any listener left from an earlier status 3 bind, so tapping the spinner
                // does nothing.
                getView<ImageView>(R.id.iv_voice_status).setOnClickListener(null)
            }

            3 -> {
                getView<ImageView>(R.id.iv_voice_status).visibility = View.VISIBLE
                getView<ImageView>(R.id.iv_voice_status)
                    .setImageResource(R.drawable.ic_chat_error)
                getView<ImageView>(R.id.iv_voice_status).setOnClickListener(listen)
            }

            else -> getView<ImageView>(R.id.iv_voice_status).visibility = View.GONE
        }
    }

    /**
     * A String is treated as an image path and completed first. Any other value goes to the loader
     * unchanged.
     */
    fun bindSelfAvatar2(s: Any, listen: View.OnClickListener) {
        ImageLoader.loadImage(
            itemView.context,
            if (s is String) s.completeImageUrl200() else s,
            getView<ImageView>(R.id.iv_self_avatar_1),
            R.drawable.ic_text_self,
            isCircle = false
        )
        getView<ImageView>(R.id.iv_self_avatar_1).setOnClickListener(listen)
        // The same view is read as an ImageView and a BuddyImageView, so the layout must declare
        // it as a BuddyImageView.
        getView<BuddyImageView>(R.id.iv_self_avatar_1).visibility = View.VISIBLE
        // The VIP badge takes precedence over the verified badge. With neither, the badge is
        // hidden so a reused row does not keep the previous one.
        if (UserInfo.currentUser().isVipUser) {
            getView<BuddyImageView>(R.id.iv_self_avatar_1)
                .setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_vip))
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(true)
        } else if (UserInfo.currentUser().authState2 == 1) {
            getView<BuddyImageView>(R.id.iv_self_avatar_1)
                .setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_verify))
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(true)
        } else {
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(false)
        }
    }

    fun updateReadStatus(m: IMMessage) {
        // The read label is shown only for status 2. Any other status hides the whole block.
        if (m.status == 2) {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_com_msg_read_status).visibility = View.VISIBLE
            if (m.isPeerRead) {
                getView<TextView>(R.id.tv_com_msg_read_status).text =
                    itemView.context.getString(R.string.chat_msg_status_read)
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setDrawableLeft(R.drawable.ic_chat_msg_status_read)
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setTextColor(Color.parseColor("#909090"))
            } else {
                // Removes the read icon a reused row may still carry from the read branch.
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setCompoundDrawables(null, null, null, null)
                getView<TextView>(R.id.tv_com_msg_read_status).text =
                    itemView.context.getString(R.string.chat_msg_status_unread)
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setTextColor(Color.parseColor("#2788FF"))
            }
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.GONE
        }
    }

    /**
     * Shows only the self tip in the shared call layout. Both call types hide the icon and differ
     * only in message text.
     */
    fun showAgoraSelfTip(callType: Int, name: String, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
        if (callType == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text =
                itemView.context.getString(R.string.chat_agore_quit_invite_audio_self, name)
            // Caps the tip at screen width minus 130dp. At density 3 on a 1080px screen that is
            // 1080 − 390 = 690px.
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text =
                itemView.context.getString(R.string.chat_agore_quit_invite_video_self, name)
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        }
        // A null listener clears any listener left from an earlier bind.
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(clickListener)
    }

    fun showAgoraOtherDecline(callType: Int, name: String, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
        if (callType == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_call_decline_audio_self, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_call_decline_video_self, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(clickListener)
    }

    fun showTextMeetGuide(listen: View.OnClickListener) {
        getView<TextView>(R.id.tv_text_meet_guide).visibility = View.VISIBLE
        getView<TextView>(R.id.tv_text_meet_guide).setOnClickListener(listen)
        val spannableString =
            SpannableString(itemView.context.getString(R.string.chat_female_text_guide_tip))
        // Indexes 45 to 60 are fixed character positions, so every translation of this string must
        // be at least 60 characters long, or setSpan throws.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFD167")), 45, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getView<TextView>(R.id.tv_text_meet_guide).text = spannableString
    }

    fun showAgoraOtherTimeout(callType: Int, name: String, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
        if (callType == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_quit_invite_out_time_audio_other, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_quit_invite_out_time_video_other, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                    DeviceInfo.utils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f).toInt()
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(clickListener)
    }

    fun setVoicePlaying(isPlaying: Boolean) {
        if (isPlaying) {
            getView<ImageView>(R.id.iv_voice_play).visibility = View.GONE
            getView<ImageView>(R.id.iv_voice_playing).visibility = View.VISIBLE
            (getView<ImageView>(R.id.iv_voice_playing).background as AnimationDrawable).start()
        } else {
            getView<ImageView>(R.id.iv_voice_play).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_voice_playing).visibility = View.GONE
            (getView<ImageView>(R.id.iv_voice_playing).background as AnimationDrawable).stop()
        }
    }

    fun setVoiceTime(time: Int) {
        getView<TextView>(R.id.tv_voice_time).text = "${time}s"
        // Bubble width grows with the duration, capped at 7 seconds
        val bgTime = if (time > 7) 7 else time
        // The float conversion keeps the ratio from truncating: 3s gives 3/7 × 70dp + 80dp =
        // 110dp, 7s or more gives 150dp, 0s gives the 80dp base. Negative times are not floored
        // and give less than 80dp.
        val width = bgTime.toFloat() / 7 * DeviceInfo.utils.dipToPx(itemView.context, 70f) +
            DeviceInfo.utils.dipToPx(itemView.context, 80f)
        val layoutParams = getView<FrameLayout>(R.id.fl_voice_bg).layoutParams
        layoutParams.width = width.toInt()
        // The params are assigned back because changing the width field alone does not request a
        // new layout.
        getView<FrameLayout>(R.id.fl_voice_bg).layoutParams = layoutParams
    }
}
