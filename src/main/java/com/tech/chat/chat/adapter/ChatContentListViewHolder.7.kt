package com.tech.chat.chat.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.capture.DeviceInfo
import app.time.TimeFormatter
import app.wallet.UserInfo
import app.chat.media.ChatEventTracker
import app.gift.send.GiftManager
import chat.click.CommandLinkClickListener
import app.image.scan.ImageLoader
import com.nearby.chat.social.online.R
import com.tech.chat.bean.UserPreviewInfo
import com.tech.im.custom.GiftBean
import com.tech.im.message.bean.CustomMessage
import java.text.SimpleDateFormat
import java.util.Date

class ChatContentListViewHolder(itemView: View, val adapter: ChatContentListAdapter) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Binds the first gift of a chat. listen goes on the gift image in every state. The layout and
     * the tip text follow gift.state and whether the current user is female.
     */
    fun bindFirstGiftItem(
        seconds: Long,
        gift: GiftBean,
        info: UserPreviewInfo?,
        listen: View.OnClickListener,
        tipsClickListen: View.OnClickListener
    ) {
        getView<View>(R.id.iv_gift_item_first_gift)
            .setOnClickListener(listen)
        // bindGiftItem makes this frame visible; a holder reused for a first gift must hide it
        // again.
        getView<View>(R.id.fl_gift_item).visibility = View.GONE
        // gender 1 picks the female tip; any other value, or a null info, picks the male tip.
        val tip: String =
            if (info?.gender == 1) itemView.context.resources.getString(R.string.real_person_chat_tips_female) else itemView.context.resources.getString(
                R.string.real_person_chat_tips_male
            )
        val strGiftTip = SpannableString(tip)
        if (UserInfo.getSession().vipState == 0) {
            strGiftTip.setSpan(
                ListenerClickSpan(tipsClickListen), if (info?.gender == 1) 21 else 20,
                tip.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Holders are recycled and the -1 branch greys this image, so the filter is cleared first;
        // without this a reused row would stay grey.
        getView<ImageView>(R.id.iv_gift_item_first_gift).colorFilter = null
        // gift.state decides the layout: 0 shows the no-buddy panel with a deadline, -1 shows the
        // greyed expired gift, and any other value is treated as received.
        when (gift.state) {

            0 -> {
                getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.VISIBLE
                getView<TextView>(R.id.tv_gift_item_first_no_buddy_text).text =
                    gift.greetContent

                getView<ImageView>(R.id.iv_gift_item_first_no_buddy_gift).setImageResource(R.drawable.ic_gift_gift_short)

                // seconds to milliseconds, plus three days
                val outTime = seconds * 1000 + 259200000
                // Example: seconds = 1,700,000,000 gives 1,700,000,000,000 + 259,200,000 =
                // 1,700,259,200,000 ms. The format uses the default locale and time zone, so the
                // shown hour depends on the device.
                val timeFormat = SimpleDateFormat("HH:mm")
                val outTimeStr = timeFormat.format(Date(outTime))
                if (CommandLinkClickListener.isFemaleUser()) {
                    getView<TextView>(R.id.tv_gift_item_first_no_buddy_tip).text =
                        itemView.context.getString(
                            R.string.chat_female_guider_gift_tip, (0.1f * GiftManager.getExchangePrice(
                                1
                            )).toString()
                        )
                } else {
                    getView<TextView>(R.id.tv_gift_item_first_no_buddy_tip).text =
                        itemView.context.resources.getString(
                            R.string.chat_gift_tip_other_accept_reply,
                            CommandLinkClickListener.getOtherName(),
                            outTimeStr,
                            TimeFormatter.formatMonthDay(Date(outTime))
                        )
                }
            }

            -1 -> {
                getView<View>(R.id.ll_gift_item_first).visibility = View.VISIBLE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
                getView<View>(R.id.iv_gift_item_first_gift_tip).visibility = View.GONE
                getView<TextView>(R.id.tv_gift_item_first_text).text =
                    gift.greetContent
                ImageLoader.displayImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.getId()),
                    getView<ImageView>(R.id.iv_gift_item_first_gift),
                    R.drawable.ic_gift_gift_out_time_short
                )
                // Zero saturation turns the gift image greyscale to mark it as expired.
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                getView<ImageView>(R.id.iv_gift_item_first_gift).colorFilter = colorFilter
                if (CommandLinkClickListener.isFemaleUser()) {
                    getView<TextView>(R.id.tv_gift_item_first_tip).text =
                        itemView.context.getString(
                            R.string.chat_female_guider_gift_tip, (0.1f * GiftManager.getExchangePrice(
                                1
                            )).toString()
                        )
                } else {
                    getView<TextView>(R.id.tv_gift_item_first_tip).text =
                        itemView.context.resources.getString(
                            R.string.chat_gift_tip_other_expired,
                            CommandLinkClickListener.getOtherName(),
                            GiftManager.getGiftName(gift.getId())
                        )
                }
            }

            else -> {
                getView<View>(R.id.ll_gift_item_first).visibility = View.VISIBLE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
                getView<View>(R.id.iv_gift_item_first_gift_tip).visibility = View.GONE
                getView<TextView>(R.id.tv_gift_item_first_text).text =
                    gift.greetContent
                ImageLoader.displayImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.getId()),
                    getView<ImageView>(R.id.iv_gift_item_first_gift),
                    R.drawable.ic_gift_gift_short
                )
                if (CommandLinkClickListener.isFemaleUser()) {
                    getView<TextView>(R.id.tv_gift_item_first_tip).text =
                        itemView.context.getString(
                            R.string.chat_female_guider_gift_tip, (0.1f * GiftManager.getExchangePrice(
                                1
                            )).toString()
                        )
                } else {
                    getView<TextView>(R.id.tv_gift_item_first_tip).text =
                        itemView.context.resources.getString(
                            R.string.chat_gift_tip_other_received,
                            CommandLinkClickListener.getOtherName(),
                            GiftManager.getGiftName(gift.getId())
                        )
                }
            }
        }
    }

    /**
     * Binds a regular gift row. Every view this method touches is reset before the state branch,
     * so a recycled holder keeps no leftovers.
     */
    fun bindGiftItem(
        seconds: Long,
        gift: GiftBean,
        listen: View.OnClickListener
    ) {
        getView<View>(R.id.iv_gift_item_gift).setOnClickListener(listen)

        // These first-gift panels may still be visible from an earlier bind of this holder, so
        // they are hidden before the normal gift frame is shown.
        getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
        getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
        getView<View>(R.id.fl_gift_item).visibility = View.VISIBLE
        // Cleared for the same reason as in bindFirstGiftItem: a reused row may still carry the
        // greyscale filter from a state 0 bind.
        getView<ImageView>(R.id.iv_gift_item_gift).colorFilter = null
        getView<View>(R.id.iv_gift_item_gift_tip).visibility = View.GONE
        when (gift.state) {

            0 -> {
                ImageLoader.displayImage(
                    itemView.context,
                    R.drawable.ic_gift_giftbox_short,
                    getView<ImageView>(R.id.iv_gift_item_gift)
                )
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                getView<ImageView>(R.id.iv_gift_item_gift).colorFilter = colorFilter

                // seconds to milliseconds, plus three days
                val outTime = seconds * 1000 + 259200000
                val timeFormat = SimpleDateFormat("HH:mm")
                val outTimeStr = timeFormat.format(Date(outTime))

                // Cleared so a recycled row that showed a received count does not keep it.
                getView<TextView>(R.id.iv_gift_item_gift_sum).text = ""
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_accept_click,
                        outTimeStr,
                        TimeFormatter.formatMonthDay(Date(outTime))
                    )
            }

            -1 -> {
                ImageLoader.displayImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.getId()),
                    getView<ImageView>(R.id.iv_gift_item_gift),
                    R.drawable.ic_gift_gift_out_time_short
                )
                getView<TextView>(R.id.iv_gift_item_gift_sum).text = ""
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_expired,
                        CommandLinkClickListener.getOtherName(),
                        GiftManager.getGiftName(gift.getId())
                    )
            }

            else -> {
                ImageLoader.displayImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.getId()),
                    getView<ImageView>(R.id.iv_gift_item_gift),
                    R.drawable.ic_gift_gift_short
                )
                // A sum of 3 shows as "x3".
                getView<TextView>(R.id.iv_gift_item_gift_sum).text =
                    "x${gift.sum}"
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_received,
                        CommandLinkClickListener.getOtherName(),
                        GiftManager.getGiftName(gift.getId())
                    )
            }
        }
    }
    /**
     * Hides the time row and all gift panels. keepNoBuddy leaves the no-buddy panel as it is, so a
     * caller can keep it shown.
     */
    fun hideGiftLayouts(keepNoBuddy: Boolean) {
        getView<View>(R.id.fl_com_time).visibility = View.GONE
        getView<View>(R.id.fl_gift_item).visibility = View.GONE
        getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
        if (!keepNoBuddy) {
            getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
        }
    }
    fun bindGiftRequest(
        m: CustomMessage,
        giftId: Int,
        okListen: View.OnClickListener,
        cancelListen: View.OnClickListener
    ) {
        getView<View>(R.id.ll_gift_request).visibility = View.VISIBLE
        ImageLoader.displayImage(
            itemView.context,
            GiftManager.getGiftEffect(giftId),
            getView<ImageView>(R.id.iv_gift_request_icon),
            crossFade = false
        )
        getView<TextView>(R.id.tv_gift_request_tip).text =
            itemView.context.getString(R.string.chat_gift_request_self, GiftManager.getGiftName(giftId))
        getView<TextView>(R.id.tv_gift_request_ok).setOnClickListener(okListen)
        getView<TextView>(R.id.tv_gift_request_cancel).setOnClickListener(cancelListen)

        // The tracked gift name comes from m.inst_gift_id, not from the giftId argument. Every
        // bind logs a show event, so rebinding the same row logs it again.
        ChatEventTracker.trackGetRequestGiftShow(
            m.rel.toString(),
            GiftManager.getGiftName(m.inst_gift_id),
            m.userID.toString()
        )

    }
    /**
     * callId 0 means an audio call and any other value means video. isIncoming chooses between the
     * self and the other side layout, and the unused side is hidden.
     */
    fun bindAgoraCallRecord(
        callId: Int,
        duration: Long,
        isIncoming: Boolean,
        copyOnCLickListener: View.OnClickListener?
    ) {
        // The request row shares this holder, so it is hidden whenever a finished call record is
        // shown.
        getView<View>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<View>(R.id.ll_agore_request).visibility = View.GONE
        if (!isIncoming) {
            getView<View>(R.id.rl_agore_self).visibility = View.VISIBLE
            getView<View>(R.id.fl_agore_other).visibility = View.GONE
            if (callId == 0) {
                getView<TextView>(R.id.tv_agore_tip_self).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_audio, TimeFormatter.formatDuration(duration)
                    )
                // Caps the bubble width at the screen width less 167 dp. For example, a 1080 px
                // screen at density 3 gives 1080 − 501 = 579 px.
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self)
                    .setImageResource(R.drawable.ic_chat_audio_other)
                getView<View>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_self).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_video, TimeFormatter.formatDuration(duration)
                    )
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self)
                    .setImageResource(R.drawable.ic_chat_video_self)
                getView<View>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            }

            // The listener may be null. A null listener removes any listener left from an earlier
            // bind of this view.
            getView<TextView>(R.id.tv_agore_tip_self)
                .setOnClickListener(copyOnCLickListener)
        } else {
            getView<View>(R.id.rl_agore_self).visibility = View.GONE
            getView<View>(R.id.fl_agore_other).visibility = View.VISIBLE
            if (callId == 0) {
                getView<TextView>(R.id.tv_agore_tip_other).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_audio, TimeFormatter.formatDuration(duration)
                    )
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other)
                    .setImageResource(R.drawable.ic_chat_audio_self)
                getView<View>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_other).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_video, TimeFormatter.formatDuration(duration)
                    )
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other)
                    .setImageResource(R.drawable.ic_chat_video_other)
                getView<View>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            }

            getView<TextView>(R.id.tv_agore_tip_other)
                .setOnClickListener(copyOnCLickListener)
        }
    }
}
