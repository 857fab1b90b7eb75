package com.tech.chat.chat.adapter

import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.style.ImageSpan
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
import app.main.module.chat.completeImageUrl200
import app.main.module.chat.loadImage
import app.chat.media.ChatEventTracker
import app.gift.send.GiftManager
import app.image.scan.ImageLoader
import com.nearby.chat.social.online.R
import com.tech.chat.widget.imageview.BuddyImageView
import com.tech.im.message.bean.IMMessage

// View holder for one chat row; binds the avatar, gift, tip, call-status and image-status views.
class ChatContentListViewHolder(itemView: View, val adapter: ChatContentListAdapter) :
    RecyclerView.ViewHolder(itemView) {
    val viewCache = SparseArray<View>()
    val guideImage by lazy { PulseAnimation(itemView.context, getView<ImageView>(R.id.iv_pic_guide)) }

    // status 1: sending (spinning loader), 3: send failed (error icon that resends on click)
    fun updateImageStatus(status: Int, listen: View.OnClickListener) {

        // Recycled rows can still carry the spinner from an earlier bind, so any running animation
        // is stopped before the new status is applied.
        getView<ImageView>(R.id.iv_image_status).clearAnimation()
        if (status == 1) {
            getView<ImageView>(R.id.iv_image_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_image_status).setImageResource(R.drawable.ic_chat_loading)
            // The icon pivots on its own centre and makes one full turn every 500 ms, repeating
            // until cleared.
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 500
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.interpolator = LinearInterpolator()
            getView<ImageView>(R.id.iv_image_status).startAnimation(rotateAnimation)
            // A recycled row may still hold the resend listener from a failed state. It is cleared
            // so tapping the spinner does nothing.
            getView<ImageView>(R.id.iv_image_status).setOnClickListener(null)
        } else if (status == 3) {
            getView<ImageView>(R.id.iv_image_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_image_status).setImageResource(R.drawable.ic_chat_error)
            getView<ImageView>(R.id.iv_image_status).setOnClickListener(listen)
        } else {
            getView<ImageView>(R.id.iv_image_status).visibility = View.GONE
        }
    }

    fun bindOtherAvatar2(
        s: Any,
        isVerify: Boolean,
        isVip: Boolean,
        listen: View.OnClickListener
    ) {
        // String sources are completed with completeImageUrl200. Any other source type goes to the
        // loader unchanged.
        val whichImage = if (s is String) {
            s.completeImageUrl200()
        } else {
            s
        }
        ImageLoader.loadImage(
            itemView.context,
            whichImage,
            getView<ImageView>(R.id.iv_other_avatar_1),
            R.drawable.ic_text_self,
            isCircle = false
        )
        getView<ImageView>(R.id.iv_other_avatar_1).setOnClickListener(listen)

        // The VIP badge takes priority, so the verify badge only shows for verified users who are
        // not VIP.
        if (isVip) {
            // The same id is read as a BuddyImageView here, so the layout view must be one for the
            // cast to hold.
            getView<BuddyImageView>(R.id.iv_other_avatar_1).setSmallIcon(
                BitmapFactory.decodeResource(
                    itemView.resources,
                    R.drawable.ic_chat_vip
                )
            )
            getView<BuddyImageView>(R.id.iv_other_avatar_1).setShowSmallIcon(true)
        } else {
            if (isVerify) {
                getView<BuddyImageView>(R.id.iv_other_avatar_1).setSmallIcon(
                    BitmapFactory.decodeResource(
                        itemView.resources,
                        R.drawable.ic_chat_verify
                    )
                )
                getView<BuddyImageView>(R.id.iv_other_avatar_1).setShowSmallIcon(true)
            } else {
                getView<BuddyImageView>(R.id.iv_other_avatar_1).setShowSmallIcon(false)
            }
        }
    }

    fun showReadStatus(m: IMMessage, listen: View.OnClickListener) {
        // Status 2 shows the tappable tip and hides the plain status text. Every other status
        // hides the whole read-status frame.
        if (m.status == 2) {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).setOnClickListener(listen)
            getView<TextView>(R.id.tv_com_msg_read_status).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.GONE
        }
    }

    fun showPicGuide(isReceive: Boolean) {
        if (isReceive) {
            getView<ImageView>(R.id.iv_pic_guide).apply {
                // Removing the pending run first means repeated binds keep at most one queued
                // pulse. That pulse starts 1 s after the latest bind.
                removeCallbacks(guideImage)
                postDelayed(guideImage, 1000)
            }
        } else {
            getView<ImageView>(R.id.iv_pic_guide).visibility = View.GONE
        }
    }

    fun showRequestGift(
        giftId: Int,
        id: Int,
        onRequest: View.OnClickListener,
        onAnotherGift: View.OnClickListener
    ) {
        getView<LinearLayout>(R.id.layout_request_gift_tips).visibility = View.VISIBLE
        getView<TextView>(R.id.tv_chat_request_another_gift).setOnClickListener(onAnotherGift)
        getView<TextView>(R.id.tv_chat_request_gift).setOnClickListener(onRequest)
        getView<ImageView>(R.id.iv_request_gift).loadImage(
            GiftManager.getGiftImage(giftId)
        )
        getView<TextView>(R.id.tv_request_gift_tips_gift_name).text = StringBuilder().append('"')
            .append(GiftManager.getGiftName(giftId)).append('"')
            .toString()
        getView<TextView>(R.id.tv_request_gift_tips_gift_name).visibility = View.GONE
        // The price is truncated, not rounded: 9.9 shows as "9".
        getView<TextView>(R.id.tv_request_gift_tips_diamond).text = GiftManager.getGiftPrice(giftId).toInt().toString()
        // This runs on every call, so each bind of the row counts as one more show event.
        ChatEventTracker.instance.trackRequestGiftTipShow()
    }

    fun showAgoraOther(id: Int, clickListener: View.OnClickListener?) {
        // Only the other side's views are shown. The self and request-self views are hidden so a
        // recycled row shows one side.
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
        if (id == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_call_busy_line)
            // Tip width is capped at screen width minus 130 dp. For example, a 1080 px screen at
            // density 3 allows 1080 - 390 = 690 px.
            getView<TextView>(R.id.tv_agore_tip_other).setMaxWidth(
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            )
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_call_busy_line)
            getView<TextView>(R.id.tv_agore_tip_other).setMaxWidth(
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            )
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(clickListener)
    }

    fun showGiftCupid(clickCupid: Boolean) {
        if (clickCupid) {
            getView<TextView>(R.id.tv_gift_item_first_no_buddy_tip).visibility = View.GONE
            getView<TextView>(R.id.tv_gift_cupid_content).visibility = View.VISIBLE
            val charImage =
                ImageSpan(itemView.context.resources.getDrawable(R.drawable.ic_chat_cupid).apply {
                    // ImageSpan draws with the drawable's own bounds, and a drawable without
                    // bounds draws nothing. These sizes are raw pixels and are not scaled by
                    // screen density.
                    setBounds(0, 0, 78, 63)
                })
            val giftImage =
                ImageSpan(itemView.context.resources.getDrawable(R.drawable.ic_message_gift_icon).apply {
                    setBounds(0, 0, 54, 54)
                })
            // The 'q' characters at index 0 and 42 are placeholders replaced by the images
            SpannableString("qCupid's love arrow carries a gift for youq.Talk with him to get the gift. Tip: Try sending voice messages to increase the answer rate!").apply {
                setSpan(charImage, 0, 1, 0x21)
                setSpan(giftImage, 42, 43, 0x21)
                getView<TextView>(R.id.tv_gift_cupid_content).text = this
            }

            getView<TextView>(R.id.tv_gift_cupid_real_tip).visibility = View.VISIBLE
        } else {
            getView<TextView>(R.id.tv_gift_cupid_content).visibility = View.GONE
            getView<TextView>(R.id.tv_gift_cupid_real_tip).visibility = View.GONE
        }

    }

    fun showCupidCongrats(name: String) {
        // The leading 'q' is a placeholder replaced by the cupid image
        SpannableString("qCongrats! She's so into you that she's checked your profile several times.\nWhy not just say hello to her?").apply {
            val charImage =
                ImageSpan(itemView.context.resources.getDrawable(R.drawable.ic_chat_cupid).apply {
                    setBounds(0, 0, 78, 63)
                })
            setSpan(charImage, 0, 1, 0x21)
            getView<TextView>(R.id.tv_cupid_content).text = this
        }
    }

    fun setCardContent(content: String) {
        getView<TextView>(R.id.tv_card_content).text = content
    }

    fun setCardClickListener(listen: View.OnClickListener) {
        getView<LinearLayout>(R.id.ll_card).setOnClickListener(listen)
    }

    fun setBottomHeight(height: Int) {
        getView<FrameLayout>(R.id.fl_chat_bottom_white).apply {
            // Assigning layoutParams back, rather than only mutating them, makes the view request
            // a new layout. A bare mutation would not.
            layoutParams = layoutParams.apply {
                this.height = height
            }
        }
    }


    fun showDiamondReturn(cost: Int) {
        getView<TextView>(R.id.tv_cust_return_diamond).text =
            "No answers to your message. " + cost + " diamonds have returned to your bag."
    }

    fun setVideoTime(duration: Int) {
        getView<TextView>(R.id.tv_chat_video_time).text = duration.toString() + "s"
    }

    fun showReadTip(isShow: Boolean) {
        getView<TextView>(R.id.tv_read_tip).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun bindSelfAvatar(
        s: Any,
        listen: View.OnClickListener
    ) {
        ImageLoader.loadImage(
            itemView.context,
            if (s is String) {
                s.completeImageUrl200()
            } else {
                s
            }, getView<ImageView>(R.id.iv_self_avatar), R.drawable.ic_text_self,
            isCircle = false
        )
        getView<ImageView>(R.id.iv_self_avatar).setOnClickListener(listen)
        getView<BuddyImageView>(R.id.iv_self_avatar).visibility = View.VISIBLE
        // The self badge follows the current user's VIP and auth state, not anything in the
        // message being bound.
        if (UserInfo.getCurrentUser().isVipUser()) {
            getView<BuddyImageView>(R.id.iv_self_avatar).setSmallIcon(
                BitmapFactory.decodeResource(
                    itemView.resources,
                    R.drawable.ic_chat_vip
                )
            )
            getView<BuddyImageView>(R.id.iv_self_avatar).setShowSmallIcon(true)
        } else {
            if (UserInfo.getCurrentUser().authState2 == 1) {
                getView<BuddyImageView>(R.id.iv_self_avatar).setSmallIcon(
                    BitmapFactory.decodeResource(
                        itemView.resources,
                        R.drawable.ic_chat_verify
                    )
                )
                getView<BuddyImageView>(R.id.iv_self_avatar).setShowSmallIcon(true)
            } else {
                getView<BuddyImageView>(R.id.iv_self_avatar).setShowSmallIcon(false)
            }
        }
    }

    fun hideTimeAndGiftRequest() {
        getView<FrameLayout>(R.id.fl_com_time).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_gift_request).visibility = View.GONE
    }

    // Parses comma-separated key=value pairs; spaces are stripped from keys, quotes from values.
    private fun parseKeyValueMap(str: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            str.split(",").forEach {
                it.split("=")
                    .takeIf { list -> list.size >= 2 }
                    ?.apply { put(get(0).replace(" ", ""), get(1).replace("\"", "")) }
            }
        }
    }

    fun showAgoraSelf(agoraMsgType: Int, name: String, clickListener: View.OnClickListener?) {
        // The request layout and the other side's frame are hidden so a recycled row does not mix
        // call states.
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        // Type 0 uses the declined-audio string; any other value uses the declined-video string.
        // Both have the name formatted in.
        if (agoraMsgType == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text =
                itemView.context.getString(R.string.chat_agore_call_decline_audio_other, name)
            getView<TextView>(R.id.tv_agore_tip_self).setMaxWidth(
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            )
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text =
                itemView.context.getString(R.string.chat_agore_call_decline_video_other, name)
            getView<TextView>(R.id.tv_agore_tip_self).setMaxWidth(
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            )
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(clickListener)
    }

}
