package com.tech.chat.chat.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.nearby.chat.social.online.R
import com.tech.chat.widget.imageview.BuddyImageView
import com.tech.im.message.bean.IMMessage

import app.wallet.PriceManager
import app.wallet.UserInfo
import app.chat.media.ChatEventTracker
import app.gift.send.GiftManager
import app.image.scan.ImageLoader
import app.time.TimeFormatter
import app.capture.DeviceInfo
import app.base.module.data.loadUrl
import java.util.Date

/**
 * contentType selects branches in the bind methods (values 1, 2, 3 and 9 are checked). The adapter
 * supplies read-only mode and the message list for time headers.
 */
class ChatContentListViewHolder(
    val adapter: ChatContentListAdapter,
    var contentType: Int,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Views are cached by id for the life of this holder, and itemView never changes, so cached
     * views stay valid across rebinds.
     */
    val viewCache: SparseArray<View> = SparseArray()

    /**
     * Lazy so the guide view is looked up and its animation built only on first use.
     */
    val guideImage: Lazy<PulseAnimation> =
        lazy {
            PulseAnimation(
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_pic_guide
                )
            )
        }
    /**
     * Female tips require "TYPE_REPLY", so they stay hidden until setMessageType sets it.
     */
    var chatType = ""
    /**
     * contentType is a var, so this reflects its latest value, not necessarily the one given at
     * creation.
     */
    fun getViewType(): Int {
        return this.contentType
    }

    fun showGiftTips(
        giftId: Int,
        textType: Int,
        sendListener: View.OnClickListener,
        anotherGiftListener: View.OnClickListener
    ) {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_send_gift_tip)
            .setVisibility(0)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_chat_send_another_gift)
            .setOnClickListener(anotherGiftListener)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_chat_send_gift)
            .setOnClickListener(sendListener)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_send_relationship_tips_content)
            .setText(
                if (textType == 1) R.string.send_gift_tips_0p2 else if (textType == 4) R.string.send_gift_tips_2 else if (textType == 6) R.string.send_gift_tips_5 else if (textType == 7) R.string.send_gift_tips_9 else R.string.send_gift_tips
            )
        loadUrl(
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_send_gift),
            GiftManager.getGiftImage(giftId)
        )
        val giftName = getView<TextView>(
            com.nearby.chat.social.online.R.id.tv_send_gift_tips_gift_name
        )
        giftName.setText(
            StringBuilder().append('"')
                .append(GiftManager.getGiftName(giftId))
                .append('"')
                .toString()
        )
        // The name is filled in but kept GONE.
        giftName.setVisibility(8)
        // toInt truncates the price, so 9.9 shows as "9".
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_send_gift_tips_diamond)
            .setText(GiftManager.getGiftPrice(giftId).toInt().toString())
        val degree = getView<TextView>(
            com.nearby.chat.social.online.R.id.tv_send_gift_tips_temperature
        )
        // This gives two decimals with a plus sign, so 1.5 becomes "+1.50". The separator follows
        // the default locale and may be a comma.
        val format = String.format(
            "+%.2f",
            GiftManager.getGiftDegree(giftId)
        )
        degree.setText(format)
        // The show event fires on every call, so it fires again each time the item is bound.
        ChatEventTracker.instance
            .trackSendGiftTipShow()
    }

    fun hideKissTips() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_kiss_tips)
            .setVisibility(8)
    }

    fun hideMeetGuide() {
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_meet_guide)
            .setVisibility(8)
    }

    fun hideReadStatus() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_msg_read_status)
            .setVisibility(8)
    }

    fun setMessageType(type: String) {
        this.chatType = type
    }

    fun hideRequestGiftTips() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_request_gift_tips)
            .setVisibility(8)
    }

    fun showKissTips(giftType: Int, giftName: String, clickListener: View.OnClickListener) {
        val kissTipsLayout =
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_kiss_tips)
        kissTipsLayout.setVisibility(0)
        kissTipsLayout.setOnClickListener(clickListener)
        val tips =
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_kiss_tips)
        val context = tips.getContext()
        // The text is always the same resource. giftType only feeds tracking, and giftName is not
        // used.
        tips.setText(
            context.getResources().getString(com.nearby.chat.social.online.R.string.kiss_tips)
        )
        ChatEventTracker.instance
            .trackSendOneGiftNofShow(giftType)
    }

    fun showComTip(tip: String) {
        // An empty tip hides the view instead of showing blank text.
        if (tip == "") {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip)
                .setVisibility(8)
        } else {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip)
                .setVisibility(0)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setText(
                tip
            )
        }
    }

    fun hideComTime() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
            .setVisibility(8)
    }

    fun showPlaceholderImage() {
        ImageLoader.loadImage(
            itemView.context,
            R.drawable.ic_big_placeholder,
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic)
        )
    }

    fun showErrorImage() {
        ImageLoader.loadImage(
            itemView.context,
            R.drawable.ic_chat_wrong,
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic)
        )
    }

    fun showFemaleGuideTip() {
        val tip = itemView
        // Both placeholders get one tenth of priceGet2, turned to text with toString rather than a
        // fixed number of decimals.
        val text = SpannableString(
            tip.getContext().getString(
                R.string.chat_female_guider_message_tip,
                (PriceManager.getInstance().priceGet2 * 0.1f).toString(),
                (PriceManager.getInstance().priceGet2 * 0.1f).toString()
            )
        )
        val redColor = Color.parseColor("#FF634E")
        // The span covers characters 88 to 108 of the formatted text, so the formatted string must
        // be at least 108 characters long or setSpan throws IndexOutOfBoundsException.
        text.setSpan(
            ForegroundColorSpan(redColor),
            88,
            108,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setText(text)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setVisibility(0)
    }

    fun showImageLayout() {
        // Image and file tip are mutually exclusive. Each show method sets both so a recycled
        // holder never shows both.
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(8)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(0)
    }

    /**
     * Same as showImageLayout but also hides the read tip.
     */
    fun showImageHideRead() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(8)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(0)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_read_tip)
            .setVisibility(8)
    }

    fun showFileTip() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(0)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(8)
    }

    /**
     * Same as showFileTip but also hides the read tip.
     */
    fun showFileTipHideRead() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(0)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(8)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_read_tip)
            .setVisibility(8)
    }

    fun showNoticePhotoView() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
            .setVisibility(8)
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.ll_notice_photo_be_view)
            .setVisibility(0)
    }

    // Finds a view of the item once and keeps it cached by its id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T {
        var view: View? = viewCache.get(viewId)
        if (view == null) {
            view = itemView.findViewById<View>(viewId)
            viewCache.put(viewId, view)
        }
        return view as T
    }

    fun loadImage(imageUrl: String) {
        if (this.contentType == 3) {
            ImageLoader.loadImage(
                itemView.context,
                imageUrl,
                getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic),
                null,
                400,
                400,
                false,
                false
            )
        } else {
            ImageLoader.loadImage(
                itemView.context,
                imageUrl,
                getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic),
                null,
                400,
                400,
                false,
                false
            )
        }
    }

    fun showText(content: String) {
        // Type 2 hides the assistant row before the text is shown.
        if (this.contentType == 2) {
            setAssistantVisible(false)
        }
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
            .setVisibility(0)
        // Type 2 leaves 130dp beside the bubble and type 1 leaves 110dp. For example, a
        // 1080px-wide screen at density 3 gives 1080 - 390 = 690px. Other types keep whatever max
        // width the view already had.
        if (this.contentType == 2) {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                .setMaxWidth(
                    DeviceInfo.utils.getScreenWidth(
                        getView<TextView>(
                            com.nearby.chat.social.online.R.id.tv_text_container
                        ).context
                    ) - DeviceInfo.utils.dipToPx(
                        getView<TextView>(
                            com.nearby.chat.social.online.R.id.tv_text_container
                        ).context,
                        130f
                    )
                )
        } else if (this.contentType == 1) {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                .setMaxWidth(
                    DeviceInfo.utils.getScreenWidth(
                        getView<TextView>(
                            com.nearby.chat.social.online.R.id.tv_text_container
                        ).context
                    ) - DeviceInfo.utils.dipToPx(
                        getView<TextView>(
                            com.nearby.chat.social.online.R.id.tv_text_container
                        ).context,
                        110f
                    )
                )
        }
        // Every branch sets visibility explicitly, because a recycled holder may still carry GONE
        // from the matched marker text.
        if (this.contentType == 1) {
            // This exact marker text hides both the time header and the bubble instead of showing
            // it. Type 1 uses rl_text and other types use ll_text.
            if (content == "「User Matched!」") {
                getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                    .setVisibility(8)
                getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_text)
                    .setVisibility(8)
            } else {
                getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_text)
                    .setVisibility(0)
                getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                    .setText(content)
            }
        } else if (content == "「User Matched!」") {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(8)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text)
                .setVisibility(8)
        } else {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text)
                .setVisibility(0)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                .setText(content)
        }
    }

    fun updateSendStatus(status: Int, clickListener: View.OnClickListener) {
        // The animation is cleared first so a recycled holder does not keep spinning after the
        // status changes.
        getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
            .clearAnimation()
        if (status == 1) {
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(0)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setImageResource(R.drawable.ic_chat_loading)
            // The pivot is relative to the view itself at 0.5, its centre. With a repeat count of
            // -1 it spins every 500 ms until it is cleared.
            val rotateAnimation =
                RotateAnimation(
                    0.0f, 360.0f,
                    1, 0.5f,
                    1, 0.5f
                )
            rotateAnimation.setDuration(500)
            rotateAnimation.setRepeatCount(-1)
            rotateAnimation.setInterpolator(LinearInterpolator())
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .startAnimation(rotateAnimation)
            // While sending, taps on the icon are ignored. Only status 3 wires the retry listener.
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setOnClickListener(null)
        } else if (status == 3) {
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(0)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setImageResource(R.drawable.ic_chat_error)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setOnClickListener(clickListener)
        } else {
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(8)
        }
    }

    fun showFemaleTip(compatibilityScore: Int, listener: View.OnClickListener) {
        // All three tips are set in every branch so a recycled holder shows at most one. Tips
        // appear only for TYPE_REPLY chats with gender2 == 1 outside read-only mode. Score 3 shows
        // the over-time tip without a click action.
        if (this.chatType == "TYPE_REPLY" && UserInfo.getInstance().gender2 == 1 &&
            !this.adapter.isReadOnlyMode && compatibilityScore == 1
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(8)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(0)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(8)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_female_money_tip)
                .setText(
                    itemView.context.getString(
                        R.string.chat_female_maney_tip,
                        PriceManager.getInstance().priceGet2.toString()
                    )
                )
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(listener)
        } else if (this.chatType == "TYPE_REPLY" && UserInfo.getInstance().gender2 == 1 &&
            !this.adapter.isReadOnlyMode && compatibilityScore == 2
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(8)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(8)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(0)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(listener)
        } else if (this.chatType == "TYPE_REPLY" && UserInfo.getInstance().gender2 == 1 &&
            !this.adapter.isReadOnlyMode && compatibilityScore == 3
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(8)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(0)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(8)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(null)
        } else {
            // Any other score or context hides all tips and removes the click action.
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(8)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(8)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(8)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(null)
        }
    }

    fun setAssistantVisible(visible: Boolean) {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text_assistant)
            .setVisibility(if (visible) 0 else 8)
        if (visible) {
            val params: ViewGroup.LayoutParams? = getView<LinearLayout>(
                com.nearby.chat.social.online.R.id.ll_text_assistant
            ).getLayoutParams()
            // This throws if the row has no layout params yet. The width matches the type 2 text
            // max width of screen minus 130dp.
            params!!.width = DeviceInfo.utils.getScreenWidth(
                getView<TextView>(
                    com.nearby.chat.social.online.R.id.tv_text_container
                ).context
            ) - DeviceInfo.utils.dipToPx(
                getView<TextView>(
                    com.nearby.chat.social.online.R.id.tv_text_container
                ).context,
                130f
            )
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text_assistant)
                .setLayoutParams(params)
        }
    }

    // Shows the time header for the first message or when more than three minutes passed since the previous one
    fun showTime(position: Int, timestamp: Long) {
        // Position 0 always shows the header because there is no previous message to compare
        // against.
        if (position == 0) {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(0)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_time)
                .setText(
                    TimeFormatter.formatRelativeTime(Date(timestamp * 1000), true)
                )
        } else if ((adapter.getData()
                .get(
                    position
                ) as IMMessage).getTimestamp() * 1000 - (adapter
                .getData()
                .get(
                    position - 1
                ) as IMMessage).getTimestamp() * 1000 > 180000
        ) {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(0)
            // The label uses the passed timestamp, while the gap check reads the adapter's data,
            // so both must describe the same message.
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_time)
                .setText(
                    TimeFormatter.formatRelativeTime(Date(timestamp * 1000), true)
                )
        } else {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(8)
        }
    }

    fun hideGiftTip() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_send_gift_tip)
            .setVisibility(8)
    }

    fun hideSelfAvatar() {
        getView<BuddyImageView>(com.nearby.chat.social.online.R.id.iv_self_avatar)
            .setVisibility(8)
    }

    fun showImage(imageUrl: String) {
        // View.setForeground exists on all views only from API 23, so older devices get no
        // overlay. #33ffffff is white at alpha 0x33, about 20%.
        if (Build.VERSION.SDK_INT >= 23) {
            getView<ImageView>(
                com.nearby.chat.social.online.R.id.iv_chat_image_image
            ).setForeground(ColorDrawable(Color.parseColor("#33ffffff")))
        }
        if (this.contentType == 9) {
            if (y0.a0.f.a(imageUrl, ".mp4", false, 2)) {
                ImageLoader.loadVideoCover(
                    itemView.context,
                    imageUrl,
                    getView<ImageView>(
                        com.nearby.chat.social.online.R.id.iv_chat_image_image
                    ), null, 0, 0,
                    0L, 2, 16
                )
            } else {
                ImageLoader.loadChatImage(
                    itemView.context,
                    imageUrl,
                    getView<ImageView>(
                        com.nearby.chat.social.online.R.id.iv_chat_image_image
                    ),
                    0,
                    0,
                    null,
                    2,
                    16
                )
            }
        } else if (y0.a0.f.a(imageUrl, ".mp4", false, 2)) {
            ImageLoader.loadVideoCover(
                itemView.context,
                imageUrl,
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_chat_image_image
                ), null, 0, 0,
                0L, 2, 16
            )
        } else {
            ImageLoader.loadChatImage(
                itemView.context,
                imageUrl,
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_chat_image_image
                ),
                0,
                0,
                null,
                2,
                16
            )
        }
    }
}
