/*
 * Binds the views of a single chat-list row in a RecyclerView. The adapter creates one holder per
 * row with a content type, then calls the show, hide, bind and update methods that fit the
 * message. Each of those methods sets visibility, text, images and click listeners on views it
 * fetches through getView, which stores every lookup in viewCache. Because rows are recycled, most
 * methods set both the shown and the hidden state of the views they touch instead of relying on
 * layout defaults. contentType chooses layout-specific sizes and parameter classes, chatType (set
 * through setUserType) gates the female tips and pack-gift handling, and guideImage holds a lazily
 * built pulse animation for the picture guide.
 */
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
import java.util.Date
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.view.animation.Animation
import app.chat.listener.completeImageUrl200
import app.util.ext.setDrawableLeft
import android.text.style.ImageSpan
import app.chat.listener.loadImage
import android.util.TypedValue
import androidx.cardview.widget.CardView
import app.chat.listener.setLevelIcon
import app.level.avatar.LevelPendantResolver
import com.google.android.flexbox.FlexboxLayout
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.toCharacter
import com.tech.chat.bean.toInterest
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.im.custom.GiftBean
import android.text.method.LinkMovementMethod
import chat.click.CommandLinkClickListener
import com.tech.im.message.bean.TextMessage
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spanned
import com.tech.im.message.bean.CustomMessage
import java.text.SimpleDateFormat
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import app.call.CallSettingsManager
import app.util.ext.logDebug
import com.tech.chat.bean.toConstellation
import com.tech.mvpframework.base.BaseApplication
import kotlin.math.abs

/**
 * Holds the views of one row. adapter is read back for the message list, read-only mode, gift-text
 * hiding and the gift tip name. contentType is the row kind given at construction; several methods
 * check it for 1, 2, 3 or 9. itemView is the inflated row layout that every lookup searches.
 */
class ChatContentListViewHolder(
    val adapter: ChatContentListAdapter,
    var contentType: Int,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Maps view ids to views already found in itemView. getView fills it on first access and
     * nothing clears it, so an entry stays correct only while itemView's hierarchy keeps the same
     * views.
     */
    val viewCache: SparseArray<View> = SparseArray()

    /**
     * Built on the first read of .value, which happens only in showPicGuide's receive branch. The
     * hide branch checks isInitialized before touching it, so hiding a guide never creates the
     * animator.
     */
    val guideImage: Lazy<PulseAnimation> =
        lazy {
            // The pulse targets iv_pic_guide, the same view that showPicGuide posts the runnable
            // on and later hides.
            PulseAnimation(
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_pic_guide
                )
            )
        }
    /**
     * Female tips require "TYPE_REPLY", so they stay hidden until setUserType sets it.
     */
    var chatType = ""
    /**
     * Returns the current contentType, which the constructor sets and outside code may reassign
     * because the property is a public var.
     */
    fun getViewType(): Int {
        return this.contentType
    }

    /**
     * Shows the send-gift strip for one gift. It wires the two buttons, picks the sentence from
     * textType, and fills the image, price and degree from GiftManager by giftId. Every call also
     * reports one show event to ChatEventTracker, so calling it again on a rebind counts again.
     */
    fun showSendGiftTip(
        giftId: Int,
        textType: Int,
        sendListener: View.OnClickListener,
        anotherGiftListener: View.OnClickListener
    ) {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_send_gift_tip)
            .setVisibility(View.VISIBLE)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_chat_send_another_gift)
            .setOnClickListener(anotherGiftListener)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_chat_send_gift)
            .setOnClickListener(sendListener)
        // textType 1, 4, 6 and 7 each map to their own string resource. Any other value, including
        // 0 or a negative number, falls through to send_gift_tips.
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_send_relationship_tips_content)
            .setText(
                if (textType == 1) R.string.send_gift_tips_0p2 else if (textType == 4) R.string.send_gift_tips_2 else if (textType == 6) R.string.send_gift_tips_5 else if (textType == 7) R.string.send_gift_tips_9 else R.string.send_gift_tips
            )
        getView<ImageView>(com.nearby.chat.social.online.R.id.iv_send_gift).loadImage(
            GiftManager.getGiftImage(giftId)
        )
        // The gift name is written in straight double quotes, for example "Rose" with the quotes
        // included.
        val giftName = getView<TextView>(
            com.nearby.chat.social.online.R.id.tv_send_gift_tips_gift_name
        )
        giftName.setText(
            StringBuilder().append('"')
                .append(GiftManager.getGiftName(giftId))
                .append('"')
                .toString()
        )
        // The quoted name is filled in and then set to GONE in the same call, so a recycled row
        // never shows it.
        giftName.setVisibility(View.GONE)
        // toInt drops any fractional part of the price before display, so the diamond count is
        // always a whole number.
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_send_gift_tips_diamond)
            .setText(GiftManager.getGiftPrice(giftId).toInt().toString())
        val degree = getView<TextView>(
            com.nearby.chat.social.online.R.id.tv_send_gift_tips_temperature
        )
        // %.2f gives two decimals with a leading plus sign: a degree of 0.5 becomes "+0.50".
        // String.format uses the default locale, so the decimal separator follows the device
        // language, for example "+0,50".
        val format = String.format(
            "+%.2f",
            GiftManager.getGiftDegree(giftId)
        )
        degree.setText(format)
        ChatEventTracker.INSTANCE
            .trackSendGiftTipShow()
    }

    /**
     * Hides only the kiss strip. showRequestGiftFailTip is the method that shows it.
     */
    fun hideKissTips() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_kiss_tips)
            .setVisibility(View.GONE)
    }

    fun hideMeetGuide() {
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_meet_guide)
            .setVisibility(View.GONE)
    }

    /**
     * Hides the whole read-status frame, which holds both the plain read text and the clickable
     * tip row.
     */
    fun hideReadStatus() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_msg_read_status)
            .setVisibility(View.GONE)
    }

    /**
     * Stores the chat role string. showFemaleTip compares it with TYPE_REPLY and bindGiftItem
     * compares it with TYPE_INITIATOR. Call this before those binds: the field starts empty, and
     * an empty value matches neither role.
     */
    fun setUserType(type: String) {
        this.chatType = type
    }

    /**
     * Counterpart of showRequestGiftTip. It only hides the strip and leaves its listeners in
     * place.
     */
    fun hideRequestGiftTips() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_request_gift_tips)
            .setVisibility(View.GONE)
    }

    /**
     * Reuses the kiss-tips strip. It makes the strip visible, makes the whole strip clickable,
     * sets the fixed kiss_tips text and reports giftType to the tracker.
     */
    fun showRequestGiftFailTip(giftType: Int, giftName: String, clickListener: View.OnClickListener) {
        val kissTipsLayout =
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_kiss_tips)
        kissTipsLayout.setVisibility(View.VISIBLE)
        kissTipsLayout.setOnClickListener(clickListener)
        val tips =
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_kiss_tips)
        val context = tips.getContext()
        // The text comes from the resource alone, with no format arguments.
        tips.setText(
            context.getResources().getString(com.nearby.chat.social.online.R.string.kiss_tips)
        )
        ChatEventTracker.INSTANCE
            .trackSendOneGiftNofShow(giftType)
    }

    /**
     * Only the exact empty string hides tv_com_tip. Any other string, including one made only of
     * spaces, is shown as given.
     */
    fun showComTip(tip: String) {
        if (tip == "") {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip)
                .setVisibility(View.GONE)
        } else {
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip)
                .setVisibility(View.VISIBLE)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setText(
                tip
            )
        }
    }

    /**
     * Hides the time header that showTime controls. Binds that reuse this row must call showTime
     * again to bring the header back.
     */
    fun hideComTime() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
            .setVisibility(View.GONE)
    }

    /**
     * Loads a local drawable instead of a URL into the picture view. It uses the same loader
     * arguments as showErrorImage and differs only in the drawable it loads.
     */
    fun showPlaceholderImage() {
        ImageLoader.Companion.loadImage(itemView.context, R.drawable.ic_big_placeholder, getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic), R.drawable.ic_placeholder, -1, -1, true, true)
    }

    fun showErrorImage() {
        ImageLoader.Companion.loadImage(itemView.context, R.drawable.ic_chat_wrong, getView<ImageView>(com.nearby.chat.social.online.R.id.iv_image_pic), R.drawable.ic_placeholder, -1, -1, true, true)
    }

    /**
     * Formats chat_female_guider_message_tip with a tenth of priceGet2 for both placeholders,
     * colours a fixed character range red, and shows the result in tv_com_tip, the view that
     * showComTip also drives.
     */
    fun showMatchBadge() {
        val tip = itemView
        // The tenth of the price is converted with toString and no number format, so its digits
        // and decimal point follow the default printing of its numeric type.
        val text = SpannableString(
            tip.getContext().getString(
                R.string.chat_female_guider_message_tip,
                (PriceManager.getInstance().priceGet2 * 0.1f).toString(),
                (PriceManager.getInstance().priceGet2 * 0.1f).toString()
            )
        )
        val redColor = Color.parseColor("#FF634E")
        // Characters 88 up to but not including 108 of the formatted text are coloured. The
        // formatted text must be at least 108 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        text.setSpan(
            ForegroundColorSpan(redColor),
            88,
            108,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setText(text)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_tip).setVisibility(View.VISIBLE)
    }

    /**
     * File rows switch between the picture block rl_image and the unsupported-file block
     * fl_file_tip. Each of the four file methods sets both blocks, so a recycled row never shows
     * both.
     */
    fun showFileSelfLayout() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(View.GONE)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(View.VISIBLE)
    }

    /**
     * Same as showFileSelfLayout but also hides the read tip.
     */
    fun showFileOtherLayout() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(View.GONE)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(View.VISIBLE)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_read_tip)
            .setVisibility(View.GONE)
    }

    /**
     * Shows the unsupported-file block in place of the picture and leaves the read tip as it was.
     */
    fun showUnsupportedFileSelf() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(View.VISIBLE)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(View.GONE)
    }

    /**
     * Same as showUnsupportedFileSelf but also hides the read tip.
     */
    fun showUnsupportedFileOther() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_file_tip)
            .setVisibility(View.VISIBLE)
        getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_image)
            .setVisibility(View.GONE)
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_read_tip)
            .setVisibility(View.GONE)
    }

    /**
     * Swaps the time header for the notice that the private photo was viewed. Nothing in this
     * holder hides the notice again, so a recycled row keeps it until another bind changes it.
     */
    fun showPrivatePhotoTip() {
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
            .setVisibility(View.GONE)
        getView<FrameLayout>(com.nearby.chat.social.online.R.id.ll_notice_photo_be_view)
            .setVisibility(View.VISIBLE)
    }

    // Finds a view of the item once and keeps it cached by its id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T {
        // A cache hit skips findViewById entirely, which matters because most methods look up the
        // same id several times in a row.
        var view: View? = viewCache.get(viewId)
        if (view == null) {
            // On a miss the result of findViewById is stored even when it is null. The next call
            // then misses again, and the null value reaches the caller, which fails the first time
            // it uses it.
            view = itemView.findViewById<View>(viewId)
            viewCache.put(viewId, view)
        }
        // The cast is unchecked because T is erased at runtime. If the caller asks for the wrong
        // view class, the ClassCastException appears where the caller uses the result as T, not
        // here.
        return view as T
    }

    /**
     * Requests the URL into iv_image_pic at 400 by 400 with no placeholder. Resizing the view
     * itself is done separately by resizeImagePic.
     */
    fun loadImage(imageUrl: String) {
        if (this.contentType == 3) {
            ImageLoader.Companion.loadImage(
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
            ImageLoader.Companion.loadImage(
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

    /**
     * Type 2 rows first hide the assistant card, which bindContent may have left visible on a
     * recycled row. Type 2 then caps the bubble at screen width minus 130dp, and type 1 caps it at
     * screen width minus 110dp. For example, on a 1080 px screen at density 3, type 2 gets 1080 −
     * 390 = 690 px. Other types keep whatever max width they had.
     */
    fun showText(content: String) {
        if (this.contentType == 2) {
            setAssistantVisible(false)
        }
        getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
            .setVisibility(View.VISIBLE)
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
        // The literal 「User Matched!」 is a marker, not chat text. It hides both the time header
        // and the bubble container, which is rl_text for type 1 and ll_text for every other type.
        if (this.contentType == 1) {
            if (content == "「User Matched!」") {
                getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                    .setVisibility(View.GONE)
                getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_text)
                    .setVisibility(View.GONE)
            } else {
                // For a normal message, the container is shown again in case a marker bind hid it
                // earlier on this recycled row.
                getView<RelativeLayout>(com.nearby.chat.social.online.R.id.rl_text)
                    .setVisibility(View.VISIBLE)
                getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                    .setText(content)
            }
        } else if (content == "「User Matched!」") {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(View.GONE)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text)
                .setVisibility(View.GONE)
        } else {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text)
                .setVisibility(View.VISIBLE)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_text_container)
                .setText(content)
        }
    }

    /**
     * Stops any spin left running from an earlier bind before choosing a new state. Status 1 shows
     * a spinning loader that ignores clicks, status 3 shows an error icon whose click runs
     * clickListener, and any other value hides the icon.
     */
    fun updateSendStatus(status: Int, clickListener: View.OnClickListener) {
        getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
            .clearAnimation()
        if (status == 1) {
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(View.VISIBLE)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setImageResource(R.drawable.ic_chat_loading)
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the 0.5f pivots turn the icon about
            // its own centre.
            val rotateAnimation =
                RotateAnimation(
                    0.0f, 360.0f,
                    1, 0.5f,
                    1, 0.5f
                )
            // One full turn takes 500 ms. A repeat count of -1 is Animation.INFINITE, and the
            // linear interpolator keeps the speed even across the turn.
            rotateAnimation.setDuration(500)
            rotateAnimation.setRepeatCount(-1)
            rotateAnimation.setInterpolator(LinearInterpolator())
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .startAnimation(rotateAnimation)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setOnClickListener(null)
        } else if (status == 3) {
            // clearAnimation above already stopped any spin, so the error icon stays still.
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(View.VISIBLE)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setImageResource(R.drawable.ic_chat_error)
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setOnClickListener(clickListener)
        } else {
            getView<ImageView>(com.nearby.chat.social.online.R.id.iv_text_status)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Every tip variant needs three conditions: chatType equal to TYPE_REPLY, gender 1 from
     * UserInfo, and an adapter not in read-only mode. compatibilityScore then picks the tip: 1
     * shows the money tip, 2 the card tip, 3 the overtime tip. Any other score, or any failed
     * condition, hides all three and clears the click.
     */
    fun showFemaleTip(compatibilityScore: Int, listener: View.OnClickListener) {
        // The same three-part condition is evaluated again in each branch. The branches differ
        // only in the compatibilityScore they test.
        if (this.chatType == "TYPE_REPLY" && UserInfo.Companion.getInstance().getGender() == 1 &&
            !this.adapter.isReadOnlyMode() && compatibilityScore == 1
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(View.GONE)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(View.VISIBLE)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(View.GONE)
            // The money tip formats priceGet2 with plain toString.
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_female_money_tip)
                .setText(
                    itemView.context.getString(
                        R.string.chat_female_maney_tip,
                        PriceManager.getInstance().priceGet2.toString()
                    )
                )
            // Scores 1 and 2 make the shared frame clickable, while score 3 and the fallback set
            // its listener to null, so a recycled row never keeps a stale click.
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(listener)
        } else if (this.chatType == "TYPE_REPLY" && UserInfo.Companion.getInstance().getGender() == 1 &&
            !this.adapter.isReadOnlyMode() && compatibilityScore == 2
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(View.GONE)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(View.GONE)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(View.VISIBLE)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(listener)
        } else if (this.chatType == "TYPE_REPLY" && UserInfo.Companion.getInstance().getGender() == 1 &&
            !this.adapter.isReadOnlyMode() && compatibilityScore == 3
        ) {
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(View.GONE)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(View.VISIBLE)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(View.GONE)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(null)
        } else {
            // The fallback hides all three tips, so a row that once showed a tip is cleared when
            // the conditions stop holding.
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_money_tip)
                .setVisibility(View.GONE)
            getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_com_female_card_tip)
                .setVisibility(View.GONE)
            getView<TextView>(com.nearby.chat.social.online.R.id.ll_com_over_time_tip)
                .setVisibility(View.GONE)
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_chat_female_money_tip)
                .setOnClickListener(null)
        }
    }

    /**
     * When visible, the assistant card is given a width of screen width minus 130dp, the same cap
     * that type 2 text bubbles and bindContent use. When hidden, its width is left unchanged.
     */
    fun setAssistantVisible(visible: Boolean) {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.ll_text_assistant)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            val params: ViewGroup.LayoutParams? = getView<LinearLayout>(
                com.nearby.chat.social.online.R.id.ll_text_assistant
            ).getLayoutParams()
            // The !! relies on the card already having layout params, which a view inflated into
            // the row layout has.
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
        // timestamp is in seconds and is multiplied by 1000 for Date. The gap test compares the
        // stored timestamps at position and position − 1 in adapter.messages, so position must
        // index that list. Example: previous at 1000 s, this one at 1181 s gives 181000 ms, which
        // is greater than 180000, so the header shows. At 1180 s the gap is exactly 180000, which
        // is not greater, so the header is hidden.
        if (position == 0) {
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(View.VISIBLE)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_time)
                .setText(
                    TimeFormatter.INSTANCE.formatRelativeTime(Date(timestamp * 1000), true)
                )
        } else if (adapter.messages
                .get(
                    position
                ).getTimestamp() * 1000 - adapter
                .messages
                .get(
                    position - 1
                ).getTimestamp() * 1000 > 180000
        ) {
            // The header text uses the timestamp passed in, not the one read from
            // adapter.messages.
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(View.VISIBLE)
            getView<TextView>(com.nearby.chat.social.online.R.id.tv_com_time)
                .setText(
                    TimeFormatter.INSTANCE.formatRelativeTime(Date(timestamp * 1000), true)
                )
        } else {
            // Hiding the header explicitly clears any header left visible from an earlier bind of
            // this recycled row.
            getView<FrameLayout>(com.nearby.chat.social.online.R.id.fl_com_time)
                .setVisibility(View.GONE)
        }
    }

    fun hideGiftTip() {
        getView<LinearLayout>(com.nearby.chat.social.online.R.id.layout_send_gift_tip)
            .setVisibility(View.GONE)
    }

    fun hideSelfAvatar() {
        getView<BuddyImageView>(com.nearby.chat.social.online.R.id.iv_self_avatar)
            .setVisibility(View.GONE)
    }

    /**
     * On API 23 and above, a translucent white foreground is laid over the image, because
     * View.setForeground only exists from that level. loadChatImage later replaces it with a
     * transparent drawable.
     */
    fun showImage(imageUrl: String) {
        if (Build.VERSION.SDK_INT >= 23) {
            getView<ImageView>(
                com.nearby.chat.social.online.R.id.iv_chat_image_image
            ).setForeground(ColorDrawable(Color.parseColor("#33ffffff")))
        }
        // Whatever the content type, the loader is chosen only by the .mp4 suffix, which is
        // case-sensitive: ".MP4" takes the blurred-image path.
        if (this.contentType == 9) {
            if (imageUrl.endsWith(".mp4")) {
                ImageLoader.Companion.loadVideoFrameTransformed(
                    itemView.context,
                    imageUrl,
                    getView<ImageView>(
                        com.nearby.chat.social.online.R.id.iv_chat_image_image
                    ), null, 0, 0,
                    0L, 2, 16
                )
            } else {
                ImageLoader.Companion.loadBlurredImage(
                    itemView.context,
                    imageUrl,
                    getView<ImageView>(
                        com.nearby.chat.social.online.R.id.iv_chat_image_image
                    ),
                    0,
                    0,
                    2,
                    16
                )
            }
        } else if (imageUrl.endsWith(".mp4")) {
            ImageLoader.Companion.loadVideoFrameTransformed(
                itemView.context,
                imageUrl,
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_chat_image_image
                ), null, 0, 0,
                0L, 2, 16
            )
        } else {
            ImageLoader.Companion.loadBlurredImage(
                itemView.context,
                imageUrl,
                getView<ImageView>(
                    com.nearby.chat.social.online.R.id.iv_chat_image_image
                ),
                0,
                0,
                2,
                16
            )
        }
    }

    /**
     * Shows the gift request block for one gift and hides the time header. It sets the icon and
     * the named sentence, then caps the text at screen width minus 190dp.
     */
    fun showGiftRequest(giftId: Int) {
        // Hiding the time header here means a gift request row never carries a timestamp, whatever
        // showTime decided earlier.
        getView<FrameLayout>(R.id.fl_com_time).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_gift_request).visibility = View.VISIBLE
        ImageLoader.Companion.loadImage(itemView.context, GiftManager.getGiftImage(giftId), getView<ImageView>(R.id.iv_gift_request_icon), R.drawable.ic_placeholder, -1, -1, false, true)
        getView<TextView>(R.id.iv_gift_request_tip).text =
            itemView.context.getString(R.string.chat_gift_request_self, GiftManager.getGiftName(giftId))
        getView<TextView>(R.id.iv_gift_request_tip).maxWidth =
            DeviceInfo.utils.getScreenWidth(getView<TextView>(R.id.iv_gift_request_tip).context) -
                DeviceInfo.utils.dipToPx(getView<TextView>(R.id.iv_gift_request_tip).context, 190f).toInt()
    }

    fun setItemClickListener(listen: View.OnClickListener) {
        itemView.setOnClickListener(listen)
    }

    /**
     * Uses the same three-state scheme as updateSendStatus, applied to the voice status icon.
     */
    fun setVoiceStatus(status: Int, listen: View.OnClickListener) {
        getView<ImageView>(R.id.iv_voice_status).clearAnimation()
        when (status) {
            1 -> {
                getView<ImageView>(R.id.iv_voice_status).visibility = View.VISIBLE
                getView<ImageView>(R.id.iv_voice_status)
                    .setImageResource(R.drawable.ic_chat_loading)
                val rotateAnimation =
                    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.duration = 500
                rotateAnimation.repeatCount = Animation.INFINITE
                rotateAnimation.interpolator = LinearInterpolator()
                getView<ImageView>(R.id.iv_voice_status).startAnimation(rotateAnimation)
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
     * s is either a URL string, expanded by completeImageUrl200, or any other source ImageLoader
     * accepts, passed on unchanged. The badge describes the signed-in user from UserInfo, not s.
     * VIP wins: a VIP user gets the VIP icon even if verified, only a non-VIP user with authState2
     * equal to 1 gets the verify icon, and everyone else gets no badge.
     */
    fun bindSelfAvatarForRequest(s: Any, listen: View.OnClickListener) {
        ImageLoader.Companion.loadImage(itemView.context, if (s is String) completeImageUrl200(s) else s, getView<ImageView>(R.id.iv_self_avatar_1), R.drawable.ic_text_self, -1, -1, false, true)
        getView<ImageView>(R.id.iv_self_avatar_1).setOnClickListener(listen)
        // The avatar is made visible again because hideSelfAvatar may have hidden it on this
        // recycled row.
        getView<BuddyImageView>(R.id.iv_self_avatar_1).visibility = View.VISIBLE
        if (UserInfo.getInstance().isVipUser) {
            getView<BuddyImageView>(R.id.iv_self_avatar_1)
                .setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_vip))
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(true)
        } else if (UserInfo.getInstance().authState2 == 1) {
            getView<BuddyImageView>(R.id.iv_self_avatar_1)
                .setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_verify))
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(true)
        } else {
            getView<BuddyImageView>(R.id.iv_self_avatar_1).setShowSmallIcon(false)
        }
    }

    /**
     * Only messages with status 2 show a read line. A peer-read message shows grey read text with
     * a left icon. Otherwise the compound drawables are cleared first, so a recycled row drops the
     * read icon, and blue unread text is shown.
     */
    fun showReadStatus(m: IMMessage) {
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
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setCompoundDrawables(null, null, null, null)
                getView<TextView>(R.id.tv_com_msg_read_status).text =
                    itemView.context.getString(R.string.chat_msg_status_unread)
                getView<TextView>(R.id.tv_com_msg_read_status)
                    .setTextColor(Color.parseColor("#2788FF"))
            }
            // The clickable tip row that showUnreadStatus uses is hidden, so the two read styles
            // never appear together.
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.GONE
        }
    }

    /**
     * Call-record rows share ll_agore_layout, which holds the self bubble rl_agore_self, the
     * other-side frame fl_agore_other and the outgoing request row rl_request_agore_self. This
     * method shows the self bubble and hides the other two.
     */
    fun showSelfCancelCall(callType: Int, name: String, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
        // callType 0 picks the audio string and any other value the video string. Both branches
        // hide the call icon and cap the text at screen width minus 130dp.
        if (callType == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text =
                itemView.context.getString(R.string.chat_agore_quit_invite_audio_self, name)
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
        // A null listener removes any click left from an earlier bind.
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(clickListener)
    }

    /**
     * Shows the self-side decline text in the other-side frame and hides the self bubble and the
     * outgoing request row.
     */
    fun showSelfRefused(callType: Int, name: String, clickListener: View.OnClickListener?) {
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

    /**
     * Shows the meet guide, makes it clickable, and colours characters 45 up to but not including
     * 60 of chat_female_text_guide_tip. The resource text must be at least 60 characters long, or
     * setSpan throws.
     */
    fun showTextMeetGuide(listen: View.OnClickListener) {
        getView<TextView>(R.id.tv_text_meet_guide).visibility = View.VISIBLE
        getView<TextView>(R.id.tv_text_meet_guide).setOnClickListener(listen)
        val spannableString =
            SpannableString(itemView.context.getString(R.string.chat_female_text_guide_tip))
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFD167")), 45, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getView<TextView>(R.id.tv_text_meet_guide).text = spannableString
    }

    /**
     * Shows the other-side timeout text. It also hides ll_agore_request, the incoming invite panel
     * that showCallInvite opens, and leaves rl_request_agore_self untouched.
     */
    fun showOtherCallTimeout(callType: Int, name: String, clickListener: View.OnClickListener?) {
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

    /**
     * Swaps the static play icon for the animated one and starts or stops that view's background
     * animation. The cast requires iv_voice_playing's background to be an AnimationDrawable; any
     * other background makes both branches throw.
     */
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

    /**
     * Writes the duration as whole seconds with an "s" suffix, for example "12s".
     */
    fun setVoiceTime(time: Int) {
        getView<TextView>(R.id.tv_voice_time).text = "${time}s"
        // Bubble width grows with the duration, capped at 7 seconds
        val bgTime = if (time > 7) 7 else time
        // Worked numbers at density 2, where 70dp is 140 px and 80dp is 160 px: time 3 gives 3/7 ×
        // 140 + 160 = 220 px, and time 10 is clamped to 7, giving 140 + 160 = 300 px. Time 0 gives
        // the 160 px minimum.
        val width = bgTime.toFloat() / 7 * DeviceInfo.utils.dipToPx(itemView.context, 70f) +
            DeviceInfo.utils.dipToPx(itemView.context, 80f)
        val layoutParams = getView<FrameLayout>(R.id.fl_voice_bg).layoutParams
        layoutParams.width = width.toInt()
        // Reassigning the params makes the frame request a new layout with the new width.
        getView<FrameLayout>(R.id.fl_voice_bg).layoutParams = layoutParams
    }

    // status 1: sending (spinning loader), 3: send failed (error icon that resends on click)
    fun updateImageStatus(status: Int, listen: View.OnClickListener) {

        // Stops any spin from an earlier bind. Any status other than 1 or 3 hides the icon.
        getView<ImageView>(R.id.iv_image_status).clearAnimation()
        if (status == 1) {
            getView<ImageView>(R.id.iv_image_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_image_status).setImageResource(R.drawable.ic_chat_loading)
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
            getView<ImageView>(R.id.iv_image_status).setOnClickListener(null)
        } else if (status == 3) {
            getView<ImageView>(R.id.iv_image_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_image_status).setImageResource(R.drawable.ic_chat_error)
            getView<ImageView>(R.id.iv_image_status).setOnClickListener(listen)
        } else {
            getView<ImageView>(R.id.iv_image_status).visibility = View.GONE
        }
    }

    /**
     * Unlike the self avatar methods, the badge here comes from the caller's isVip and isVerify
     * flags rather than from UserInfo. VIP still wins over verified.
     */
    fun bindOtherSmallAvatar(
        s: Any,
        isVerify: Boolean,
        isVip: Boolean,
        listen: View.OnClickListener
    ) {
        // A String is expanded by completeImageUrl200; any other source object goes to ImageLoader
        // unchanged.
        val whichImage = if (s is String) {
            completeImageUrl200(s)
        } else {
            s
        }
        ImageLoader.Companion.loadImage(itemView.context, whichImage, getView<ImageView>(R.id.iv_other_avatar_1), R.drawable.ic_text_self, -1, -1, false, true)
        getView<ImageView>(R.id.iv_other_avatar_1).setOnClickListener(listen)

        if (isVip) {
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

    /**
     * For status 2, shows the clickable tip row and hides the plain read text, the reverse of
     * showReadStatus. Any other status hides the whole frame.
     */
    fun showUnreadStatus(m: IMMessage, listen: View.OnClickListener) {
        if (m.status == 2) {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).visibility = View.VISIBLE
            getView<LinearLayout>(R.id.ll_com_msg_read_status_tip).setOnClickListener(listen)
            getView<TextView>(R.id.tv_com_msg_read_status).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_com_msg_read_status).visibility = View.GONE
        }
    }

    /**
     * When receiving, any pending post is removed before a new one is posted, so repeated binds
     * leave at most one pending run. After 1000 ms that run shows the guide and starts the pulse.
     * When not receiving, the pending post and the animator are cancelled only if the animation
     * was ever built, and the guide is then hidden.
     */
    fun showPicGuide(isReceive: Boolean) {
        if (isReceive) {
            getView<ImageView>(R.id.iv_pic_guide).apply {
                // Reading guideImage.value here creates the PulseAnimation on first use.
                removeCallbacks(guideImage.value)
                postDelayed(guideImage.value, 1000)
            }
        } else {
            if (guideImage.isInitialized()) {
                getView<ImageView>(R.id.iv_pic_guide).removeCallbacks(guideImage.value)
                // Cancelling leaves the view's alpha and scale wherever the pulse stopped. Hiding
                // the view next keeps that partial state out of sight.
                guideImage.value.animator.cancel()
            }
            getView<ImageView>(R.id.iv_pic_guide).visibility = View.GONE
        }
    }

    /**
     * Works like showSendGiftTip but for a gift request: it shows the request strip, wires its two
     * buttons, and fills the image, hidden quoted name and whole-number price. Each call reports
     * one show event.
     */
    fun showRequestGiftTip(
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
        // As in showSendGiftTip, the quoted name is written and then hidden within the same call.
        getView<TextView>(R.id.tv_request_gift_tips_gift_name).visibility = View.GONE
        getView<TextView>(R.id.tv_request_gift_tips_diamond).text = GiftManager.getGiftPrice(giftId).toInt().toString()
        ChatEventTracker.INSTANCE.trackRequestGiftTipShow()
    }

    /**
     * Both id branches show chat_agore_call_busy_line in the other-side frame, capped at screen
     * width minus 130dp, with the call icon hidden.
     */
    fun showSelfBusy(id: Int, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
        if (id == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text =
                itemView.context.getString(R.string.chat_agore_call_busy_line)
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

    /**
     * When clickCupid is true, the no-buddy tip is hidden and the cupid sentence and its
     * real-person tip are shown. When false, both cupid views are hidden and the no-buddy tip is
     * left as it was.
     */
    fun showGiftCupid(clickCupid: Boolean) {
        if (clickCupid) {
            getView<TextView>(R.id.tv_gift_item_first_no_buddy_tip).visibility = View.GONE
            getView<TextView>(R.id.tv_gift_cupid_content).visibility = View.VISIBLE
            // Each ImageSpan replaces one placeholder character with a drawable. The bounds are in
            // pixels: 78 by 63 for the cupid and 54 by 54 for the gift icon, so they do not scale
            // with screen density.
            val charImage =
                ImageSpan(itemView.context.resources.getDrawable(R.drawable.ic_chat_cupid).apply {
                    setBounds(0, 0, 78, 63)
                })
            val giftImage =
                ImageSpan(itemView.context.resources.getDrawable(R.drawable.ic_message_gift_icon).apply {
                    setBounds(0, 0, 54, 54)
                })
            // The 'q' characters at index 0 and 42 are placeholders replaced by the images
            SpannableString("qCupid's love arrow carries a gift for youq.Talk with him to get the gift. Tip: Try sending voice messages to increase the answer rate!").apply {
                // 0x21 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would
                // not join the image span.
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

    /**
     * Shows the fixed cupid sentence with the cupid drawable at its start. The sentence is English
     * text built in code, so it is not localized.
     */
    fun showCupidReco(name: String) {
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

    fun bindCardContent(content: String) {
        getView<TextView>(R.id.tv_card_content).text = content
    }

    fun setCardClickListener(listen: View.OnClickListener) {
        getView<LinearLayout>(R.id.ll_card).setOnClickListener(listen)
    }

    /**
     * Sets the bottom spacer's height in pixels. Reassigning layoutParams makes the view request a
     * new layout.
     */
    fun bindFooter(height: Int) {
        getView<FrameLayout>(R.id.fl_chat_bottom_white).apply {
            layoutParams = layoutParams.apply {
                this.height = height
            }
        }
    }


    /**
     * The sentence is built in code rather than from resources. A cost of 0 reads "0 diamonds have
     * returned".
     */
    fun showReturnDiamond(cost: Int) {
        getView<TextView>(R.id.tv_cust_return_diamond).text =
            "No answers to your message. " + cost + " diamonds have returned to your bag."
    }

    /**
     * Shows the duration as whole seconds with an "s" suffix, for example "15s".
     */
    fun setVideoTime(duration: Int) {
        getView<TextView>(R.id.tv_chat_video_time).text = duration.toString() + "s"
    }

    fun showReadTip(isShow: Boolean) {
        getView<TextView>(R.id.tv_read_tip).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Works like bindSelfAvatarForRequest but targets iv_self_avatar: the picture, its click, and
     * a badge taken from UserInfo, where VIP wins over verified.
     */
    fun bindSelfAvatar(
        s: Any,
        listen: View.OnClickListener
    ) {
        ImageLoader.Companion.loadImage(itemView.context, if (s is String) {
                completeImageUrl200(s)
            } else {
                s
            }, getView<ImageView>(R.id.iv_self_avatar), R.drawable.ic_text_self, -1, -1, false, true)
        getView<ImageView>(R.id.iv_self_avatar).setOnClickListener(listen)
        // Shown again because hideSelfAvatar may have hidden it on this recycled row.
        getView<BuddyImageView>(R.id.iv_self_avatar).visibility = View.VISIBLE
        if (UserInfo.getInstance().isVipUser()) {
            getView<BuddyImageView>(R.id.iv_self_avatar).setSmallIcon(
                BitmapFactory.decodeResource(
                    itemView.resources,
                    R.drawable.ic_chat_vip
                )
            )
            getView<BuddyImageView>(R.id.iv_self_avatar).setShowSmallIcon(true)
        } else {
            if (UserInfo.getInstance().authState2 == 1) {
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
        // Worked example: 'text=img, w=300, h="200"' gives text→img, w→300 and h→200. A piece
        // without '=' is dropped. Only the first two parts of a piece are used, so "a=b=c" stores
        // a→b. Spaces are kept inside values, so "k= v" stores " v". A repeated key keeps its last
        // value.
        return HashMap<String, String>().apply {
            str.split(",").forEach {
                it.split("=")
                    .takeIf { list -> list.size >= 2 }
                    ?.apply { put(get(0).replace(" ", ""), get(1).replace("\"", "")) }
            }
        }
    }

    /**
     * Shows the other person's decline in the self bubble and hides the incoming panel and the
     * other-side frame. rl_request_agore_self is not touched.
     */
    fun showOtherRefused(agoraMsgType: Int, name: String, clickListener: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        // agoraMsgType 0 picks the audio string and any other value the video string. Either way
        // the icon is hidden and the text is capped at screen width minus 130dp.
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

    /**
     * Shows the self-side timeout in the self bubble and hides the other-side frame and the
     * outgoing request row. type 0 picks audio and any other value video.
     */
    fun showSelfCallTimeout(type:Int, name:String, onCallback: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE;

        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE;

        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE;

        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE;
        if(type == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_quit_invite_out_time_audio_self, name);
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f);

            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE;
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_quit_invite_out_time_video_self, name);
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f);

            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE;
        }

        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(onCallback);
    }

    /**
     * Works like bindOtherSmallAvatar but for the large avatar view. A String source is expanded
     * to its 200 URL form, and the caller's isVip outranks isAuth for the badge.
     */
    fun bindOtherAvatar(s:Any, isAuth:Boolean, isVip:Boolean, listen:View.OnClickListener) {
        var url: Any? = s;

        if(url is String) {
            url = completeImageUrl200(url);
        }

        ImageLoader.Companion.loadImage(itemView.context, url, getView<ImageView>(R.id.iv_other_avatar), R.drawable.ic_text_self, -1, -1, false, true);

        getView<ImageView>(R.id.iv_other_avatar).setOnClickListener(listen);

        if(isVip) {
            getView<BuddyImageView>(R.id.iv_other_avatar).setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_vip ));
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(true);
        } else if(isAuth) {
            getView<BuddyImageView>(R.id.iv_other_avatar).setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_verify ));
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(true);
        } else {
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(false);
        }
    }

    /**
     * Shows a sent gift in the gift frame and hides the first-gift layout. The count appears as
     * 'x' plus sum, for example "x3". state -1 uses the closed icon with the expired text, 0 the
     * waiting icon with the send text, and any other value the sent icon with the received text.
     */
    fun bindInsertedGift(gift: GiftBean, listen:View.OnClickListener) {
        getView<LinearLayout>(R.id.ll_gift_item_first).visibility = View.GONE;

        getView<FrameLayout>(R.id.fl_gift_item).visibility = View.VISIBLE;

        ImageLoader.Companion.loadImage(itemView.context, GiftManager.getGiftImage(gift.id), getView<ImageView>(R.id.iv_gift_item_gift), R.drawable.ic_placeholder, -1, -1, true, true);

        getView<TextView>(R.id.iv_gift_item_gift_sum).text = StringBuilder().append('x').append(gift.sum).toString();

        when(gift.state) {
            -1 -> {
                // Every tip string is formatted with the adapter's gift tip name and the gift's
                // name from GiftManager.
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_close);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_expired, adapter.getGiftTipName(), GiftManager.getGiftName(gift.id) );
            }
            0 -> {
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_watting);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_send, adapter.getGiftTipName(), GiftManager.getGiftName(gift.id) );
            }
            else -> {
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_send);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_received, adapter.getGiftTipName(), GiftManager.getGiftName(gift.id) );
            }
        }

        // Only the gift image is clickable, not the tip text.
        getView<ImageView>(R.id.iv_gift_item_gift).setOnClickListener(listen);
    }

    /**
     * The same visibility value is applied to the play button, video sign and duration, so they
     * always show or hide together.
     */
    fun setVideoControlsVisibility(visibility: Int) {
        getView<ImageView>(R.id.iv_chat_video_play).visibility = visibility
        getView<ImageView>(R.id.iv_chat_video_sign).visibility = visibility
        getView<TextView>(R.id.tv_chat_video_time).visibility = visibility
    }

    fun bindUserDetail(info: UserPreviewInfo?, moment:MomentResponse?, commonInterest:ArrayList<String>?, differentInterest:ArrayList<String>?, listen: View.OnClickListener) {
        // The card is shown when the user has interests or, failing that, at least one moment.
        if(info == null || (info.interests.isNullOrEmpty() && moment?.moment.isNullOrEmpty())) {
            // Both the inner layout and its card are hidden, and the method returns before
            // touching any field, so the rest of the card keeps its old content until the next
            // full bind.
            getView<LinearLayout>(R.id.ll_detail_info).visibility = View.GONE;

            getView<CardView>(R.id.cv_detail_info).visibility = View.GONE;

            return;
        }

        // Past the early return, info is non-null and has either interests or moments.
        getView<CardView>(R.id.cv_detail_info).visibility = View.VISIBLE;

        getView<LinearLayout>(R.id.ll_detail_info).visibility = View.VISIBLE;

        getView<LinearLayout>(R.id.ll_detail_info).setOnClickListener(listen);

        // Only the first facade is loaded. With no facades, the avatar view is left as it was.
        if(!info.facades.isEmpty()) {
            ImageLoader.Companion.loadImage(itemView.context, completeImageUrl200(info.facades[0].path), getView<ImageView>(R.id.iv_detail_info_avatar), R.drawable.ic_placeholder, -1, -1, false, true);
        }

        // The pendant is resolved from info.pendant with null as the second argument.
        getView<PendantImageView>(R.id.iv_detail_info_avatar).pendant = LevelPendantResolver.Companion.resolvePendant(info.pendant, null)


        getView<TextView>(R.id.tv_detail_info_name).text = info.nickName;

        getView<TextView>(R.id.tv_detail_info_age).text = info.age.toString();

        getView<ImageView>(R.id.iv_detail_info_verify).visibility = if(info.authState == 1) View.VISIBLE else View.GONE;

        // At most three entries are rendered. Each is parsed as an Int and looked up first as an
        // interest, then as a character trait. Entries that are not numbers, or that map to empty
        // text, are skipped, so fewer than three chips may appear. Example: ["12", "x", "7", "9"]
        // considers only "12", "x" and "7", and "x" is skipped.
        if(commonInterest == null || commonInterest.isEmpty()) {
            getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.GONE;
        } else {
            getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.VISIBLE;

            val size:Int;

            if(commonInterest.size > 3) {
                size = 3;
            } else {
                size = commonInterest.size;
            }

            // The old chips are removed first, so rebinding a recycled row does not add chips to
            // the previous set.
            getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).removeAllViews();

            var showValue = 0;

            for(i in 0 until size) {
                // Each chip gets its own margins: 2dp at the start, 5dp on top and 5dp at the end.
                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
                params.marginStart = DeviceInfo.dipToPx(itemView.context, 2f);
                params.topMargin = DeviceInfo.dipToPx(itemView.context, 5f)
                params.marginEnd = DeviceInfo.dipToPx(itemView.context, 5f);

                val tv = TextView(itemView.context);

                // Text size is given in dip rather than sp, so the chip text does not follow the
                // system font scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                tv.setTextColor(Color.parseColor("#404040"));
                tv.setPadding(DeviceInfo.dipToPx(itemView.context, 10f), DeviceInfo.dipToPx(itemView.context, 5f),
                        DeviceInfo.dipToPx(itemView.context, 10f), DeviceInfo.dipToPx(itemView.context, 5f));
                tv.setBackgroundResource(R.drawable.bg_habit_text);

                var interest: CharSequence? = null

                interest = commonInterest[i].toIntOrNull()?.toInterest()

                var character: CharSequence? = commonInterest[i].toIntOrNull()?.toCharacter()


                // The interest lookup wins. The character lookup is used only when the number has
                // no non-empty interest text.
                if (interest != null && interest.isNotEmpty()) {
                    tv.setText(interest)

                    getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).addView(tv,params);

                    showValue++;
                } else if (character != null && character.isNotEmpty()) {
                    tv.setText(character)

                    getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).addView(tv,params);

                    showValue++;
                }
            }
            // The section is hidden again when no entry produced a chip, even though the list
            // itself was not empty.
            if(showValue == 0) {
                getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.GONE

            }
        }

        // Different interests follow the same rules as common interests: at most three entries,
        // numeric ids only, empty lookups skipped, and the section hidden when no chip appears.
        if(differentInterest == null || differentInterest.isEmpty()) {
            getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.GONE;
        } else {
            getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.VISIBLE;
            val size:Int;

            if(differentInterest.size > 3) {
                size = 3;
            } else {
                size = differentInterest.size;
            }

            getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).removeAllViews();

            var showValue = 0;
            for(i in 0 until size) {

                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
                params.marginStart = DeviceInfo.dipToPx(itemView.context, 2f);
                params.topMargin = DeviceInfo.dipToPx(itemView.context, 5f)
                params.marginEnd = DeviceInfo.dipToPx(itemView.context, 5f);

                val tv = TextView(itemView.context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                tv.setTextColor(Color.parseColor("#404040"));
                tv.setPadding(DeviceInfo.dipToPx(itemView.context, 10f), DeviceInfo.dipToPx(itemView.context, 5f),
                        DeviceInfo.dipToPx(itemView.context, 10f), DeviceInfo.dipToPx(itemView.context, 5f));
                tv.setBackgroundResource(R.drawable.bg_habit_text);

                var interest: CharSequence? = null

                interest = differentInterest[i].toIntOrNull()?.toInterest()

                var character: CharSequence? = differentInterest[i].toIntOrNull()?.toCharacter()

                if (interest != null && interest.isNotEmpty()) {
                    tv.setText(interest)

                    showValue++;
                    getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).addView(tv,params);
                } else if (character != null && character.isNotEmpty()) {
                    tv.setText(character)

                    showValue++;
                    getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).addView(tv,params);
                }
            }

            if(showValue == 0) {
                getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.GONE
            }
        }

        // isVip values 1 and 3 show the VIP badge; every other value hides it.
        getView<ImageView>(R.id.iv_detail_info_vip).visibility = if(info!!.isVip == 1 || info!!.isVip == 3) View.VISIBLE else View.GONE;

        // gender 0 shows the male icon and any other value, including unknown, shows the female
        // icon.
        getView<ImageView>(R.id.iv_detail_info_gender).setImageResource(if(info!!.gender == 0) R.drawable.ic_chat_male else R.drawable.ic_chat_femate);

        setLevelIcon(getView<ImageView>(R.id.iv_detail_info_level), info!!.level);
    }

    /**
     *  声网通话结束
     */
    fun showSelfEndCall(chattime: Int, agoraTotaltime: Long, isMySend: Boolean, vo: View.OnClickListener?) {
        // isMySend picks the self bubble or the other-side frame. chattime 0 means the audio text
        // and any other value the video text. The duration is formatted by
        // TimeFormatter.formatDuration. Both branches reserve 167dp and show the call icon beside
        // the text.
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        if (isMySend) {
            getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
            getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
            getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
            if (chattime == 0) {
                getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_end_call_audio, TimeFormatter.INSTANCE.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                // The self bubble uses the audio-other icon for audio and the video-self icon for
                // video. The other-side branch below uses the opposite pairing.
                getView<ImageView>(R.id.iv_agore_icon_self).setImageResource(R.drawable.ic_chat_audio_other)
                getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_end_call_video, TimeFormatter.INSTANCE.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self).setImageResource(R.drawable.ic_chat_video_self)
                getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            }
            getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(vo)
        } else {
            // The outgoing request row is hidden in both branches, so an earlier invite-waiting
            // bind does not stay visible.
            getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
            getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
            getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
            if (chattime == 0) {
                getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_end_call_audio, TimeFormatter.INSTANCE.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other).setImageResource(R.drawable.ic_chat_audio_self)
                getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_end_call_video, TimeFormatter.INSTANCE.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other).setImageResource(R.drawable.ic_chat_video_other)
                getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            }
            getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(vo)
        }
    }

    /**
     *  声网通话邀请退出
     */
    fun showOtherCancelCall(chattime: Int, name: String, vo: View.OnClickListener?) {
        // Shows the other person's cancelled invite in the other-side frame. It also hides
        // ll_agore_request, the panel that showCallInvite opens, so the accept and decline buttons
        // disappear from this row.
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE

        if (chattime == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_quit_invite_audio_other, name)
            // Only 130dp is reserved here, less than the 167dp in showSelfEndCall, because the
            // icon is hidden in both branches.
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_quit_invite_video_other, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(vo)
    }

    /**
     *  按宽高比例设置图片/视频消息的显示尺寸
     */
    fun updateMediaSize(widthImage: Int, heightImage: Int) {
        // Sizes the image or video view so its longer side is 150dp, keeping the aspect ratio
        // through integer division. At density 2, where 150dp is 300 px, 1200 by 800 becomes 300
        // by 200 and 800 by 1200 becomes 200 by 300.
        val pic = getView<ImageView>(R.id.iv_chat_image_image)
        val play = getView<ImageView>(R.id.iv_chat_video_play)

        // A zero width or height is replaced by 150dp, so the divisions below never divide by
        // zero.
        val w = if (widthImage == 0) DeviceInfo.dipToPx(pic.context, 150f) else widthImage
        val h = if (heightImage == 0) DeviceInfo.dipToPx(pic.context, 150f) else heightImage

        if (this.contentType == 9) {
            val p = pic.layoutParams as RelativeLayout.LayoutParams
            // When width equals height, the else branch runs and gives a 150dp square.
            if (w > h) {
                p.width = DeviceInfo.dipToPx(pic.context, 150f)
                p.height = DeviceInfo.dipToPx(pic.context, 150f) * h / w
            } else {
                p.width = DeviceInfo.dipToPx(pic.context, 150f) * w / h
                p.height = DeviceInfo.dipToPx(pic.context, 150f)
            }
            pic.layoutParams = p
            // The play overlay receives the same params object as the picture, so the two always
            // share one size. A later change to one changes the other.
            play.layoutParams = p
        } else {
            val p = pic.layoutParams as RelativeLayout.LayoutParams
            if (w > h) {
                p.width = DeviceInfo.dipToPx(pic.context, 150f)
                p.height = DeviceInfo.dipToPx(pic.context, 150f) * h / w
            } else {
                p.width = DeviceInfo.dipToPx(pic.context, 150f) * w / h
                p.height = DeviceInfo.dipToPx(pic.context, 150f)
            }
            pic.layoutParams = p
            play.layoutParams = p

            // Non-type-9 rows also give the guide overlay the same params, so its pulse covers the
            // picture exactly. Type 9 rows leave the guide's size alone.
            val guideCloth = getView<ImageView>(R.id.iv_pic_guide)
            guideCloth.layoutParams = p
        }
    }

    /**
     * Shows a preview of the first moment only. It needs isMoment, a non-null response and at
     * least one moment; otherwise the block is hidden.
     */
    fun showMoments(isMoment: Boolean, momentinfo: MomentResponse?, listen: View.OnClickListener) {
        if (isMoment && momentinfo != null) {
            if (momentinfo.moment.isNotEmpty()) {
                getView<LinearLayout>(R.id.ll_moment_info).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.ll_moment_info).setOnClickListener(listen)

                val moment = momentinfo.moment[0]

                // All three slots and play icons are hidden first, so a recycled row that once
                // showed three images does not keep extras.
                getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.GONE
                getView<FrameLayout>(R.id.fl_moment_info2).visibility = View.GONE
                getView<FrameLayout>(R.id.fl_moment_info3).visibility = View.GONE

                getView<ImageView>(R.id.iv_moment_info_play1).visibility = View.GONE
                getView<ImageView>(R.id.iv_moment_info_play2).visibility = View.GONE
                getView<ImageView>(R.id.iv_moment_info_play3).visibility = View.GONE

                val images = moment.images
                if (images != null && images.isNotEmpty()) {
                    // Up to three images fill the slots in order. A fourth or later image is not
                    // shown.
                    val size = minOf(images.size, 3)
                    for (i in 0 until size) {
                        if (i == 0) {
                            getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.VISIBLE
                            ImageLoader.Companion.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic1), R.drawable.ic_placeholder, -1, -1, true, true)
                        }
                        if (i == 1) {
                            getView<FrameLayout>(R.id.fl_moment_info2).visibility = View.VISIBLE
                            ImageLoader.Companion.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic2), R.drawable.ic_placeholder, -1, -1, true, true)
                        }
                        if (i == 2) {
                            getView<FrameLayout>(R.id.fl_moment_info3).visibility = View.VISIBLE
                            ImageLoader.Companion.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic3), R.drawable.ic_placeholder, -1, -1, true, true)
                        }
                    }
                }

                // A video reuses slot 1 with its play icon. Because it loads after the images, it
                // replaces any image already loaded into slot 1.
                val video = moment.video
                if (video != null && video.isNotEmpty()) {
                    getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.VISIBLE
                    getView<ImageView>(R.id.iv_moment_info_play1).visibility = View.VISIBLE
                    ImageLoader.Companion.loadImage(itemView.context, video, getView<ImageView>(R.id.iv_moment_info_pic1), R.drawable.ic_placeholder, -1, -1, true, true)
                }

                val content = moment.content
                // Only the exact empty string hides the text line.
                if (content != "") {
                    getView<TextView>(R.id.tv_moment_info_text).visibility = View.VISIBLE
                    getView<TextView>(R.id.tv_moment_info_text).text = content
                } else {
                    getView<TextView>(R.id.tv_moment_info_text).visibility = View.GONE
                }
            } else {
                getView<LinearLayout>(R.id.ll_moment_info).visibility = View.GONE
            }
        } else {
            getView<LinearLayout>(R.id.ll_moment_info).visibility = View.GONE
        }
    }

    // --------------------------------------------- 通话记录 -----------------------------------------------
    fun hideCallLayout() {
        // Hides the time header together with the whole call-record block.
        getView<FrameLayout>(R.id.fl_com_time).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.GONE
    }

    fun setPicClickListener(listener: View.OnClickListener) {
        getView<ImageView>(R.id.iv_image_pic).setOnClickListener(listener)
    }

    // Scales the picture to at most 150dp on its longer side, keeping the aspect ratio
    fun resizeImagePic(width: Int, height: Int) {
        // Type 3 rows place the picture in a RelativeLayout, all others in a LinearLayout
        if (contentType == 3) {
            // Type 3 rows hold the picture in a RelativeLayout and all other rows in a
            // LinearLayout. Casting to the wrong params class would throw ClassCastException, so
            // the branch has to match the layout. When width and height are both 0, the else
            // branch gives a 150dp square.
            val view = getView<ImageView>(R.id.iv_image_pic)
            val params = view.layoutParams as RelativeLayout.LayoutParams
            // At density 2, a 600 by 300 picture becomes 300 by 150 px.
            if (width > height) {
                params.width = DeviceInfo.dipToPx(view.context, 150f)
                params.height = DeviceInfo.dipToPx(view.context, 150f) * height / width
            } else {
                params.width = if (height == 0) DeviceInfo.dipToPx(view.context, 150f) else DeviceInfo.dipToPx(view.context, 150f) * width / height
                params.height = DeviceInfo.dipToPx(view.context, 150f)
            }
            view.layoutParams = params
        } else {
            val view = getView<ImageView>(R.id.iv_image_pic)
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (width > height) {
                params.width = DeviceInfo.dipToPx(view.context, 150f)
                params.height = DeviceInfo.dipToPx(view.context, 150f) * height / width
            } else {
                params.width = if (height == 0) DeviceInfo.dipToPx(view.context, 150f) else DeviceInfo.dipToPx(view.context, 150f) * width / height
                params.height = DeviceInfo.dipToPx(view.context, 150f)
            }
            view.layoutParams = params
        }
    }

    // Gift item binding
    fun bindGiftItem(item: GiftBean, listener: View.OnClickListener) {
        // Shows the first-gift layout and hides the plain gift frame. When the gift has no
        // content, its greeting text is used instead.
        getView<FrameLayout>(R.id.fl_gift_item).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_gift_item_first).visibility = View.VISIBLE
        val text = item.content
        getView<TextView>(R.id.tv_gift_item_first_text).text = if (text == "") item.getGreetContent() else text
        // The text is hidden only when the adapter asks to hide gift text and the gift is not a
        // pack gift. Pack-gift text is always shown.
        if (adapter.shouldHideGiftText() && !GiftManager.getPackGiftIds().contains(item.id)) {
            getView<TextView>(R.id.tv_gift_item_first_text).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_gift_item_first_text).visibility = View.VISIBLE
        }
        // In TYPE_INITIATOR chats, a pack gift hides the gift picture and tip. Every other case
        // shows them and fills them by state, using the same state mapping as bindInsertedGift: 0
        // waiting, -1 expired, anything else received.
        if (GiftManager.getPackGiftIds().contains(item.id) && chatType == "TYPE_INITIATOR") {
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).visibility = View.GONE
            getView<TextView>(R.id.tv_gift_item_first_tip).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_gift_item_first_tip).visibility = View.VISIBLE
            val giftImg = GiftManager.getGiftImage(item.id)
            ImageLoader.Companion.loadImage(itemView.context, giftImg, getView<ImageView>(R.id.iv_gift_item_first_gift), R.drawable.ic_placeholder, -1, -1, true, true)
            when (item.state) {
                0 -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_watting)
                    val sender = adapter.getGiftTipName()
                    val giftName = GiftManager.getGiftName(item.id)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_send, sender, giftName)
                }
                -1 -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_close)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_expired, adapter.getGiftTipName(), GiftManager.getGiftName(item.id))
                }
                else -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_send)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_received, adapter.getGiftTipName(), GiftManager.getGiftName(item.id))
                }
            }
            // The click is set only when the gift picture is shown, so a hidden pack gift keeps
            // whatever listener it had before.
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).setOnClickListener(listener)
        }
    }

    /**
     * The match marker row gets no read status. Any other text shows the read or unread label
     * through showReadStatus.
     */
    fun bindTextMessage(message: TextMessage) {
        if (message.text == "「User Matched!」") {
            hideReadStatus()
        } else {
            showReadStatus(message)
        }
    }

    /**
     * Same marker check as bindTextMessage, but non-marker messages get the clickable tip row from
     * showUnreadStatus.
     */
    fun bindTextMessageWithClick(message: TextMessage, listener: View.OnClickListener) {
        if (message.text == "「User Matched!」") {
            hideReadStatus()
        } else {
            showUnreadStatus(message, listener)
        }
    }

    /**
     * Only the first <...> tag in the text decides the layout. With no tag, or a tag whose text
     * key is not "img", the assistant card is hidden and the plain bubble shows the text with its
     * links.
     */
    fun bindContent(text: String, listener: ChatContentListAdapter.LinkTaskListener) {
        val contentMap = extractTagContent(text)
        var showImage = false
        if (contentMap == "") {
            setAssistantVisible(false)
        } else {
            // The tag body is parsed into a map. The keys read here are text, w, h, app and title;
            // the whole map also goes to CommandLinkClickListener.
            val content = parseKeyValueMap(contentMap)
            val type = content["text"]
            if (type == "img") {
                showImage = true
                setAssistantVisible(true)
                // The card image may be as wide as the screen minus 140dp.
                val maxWidth = DeviceInfo.screenWidth(itemView.context) - DeviceInfo.dipToPx(itemView.context, 140f)
                var imgW = 100
                var imgH = 100
                // Missing keys default to "100". h is parsed before w, so h="abc" throws before w
                // is read and both stay 100, while a bad w keeps an h that was already parsed.
                try {
                    val h = content["h"] ?: "100"
                    imgH = h.toInt()
                    val w = content["w"] ?: "100"
                    imgW = w.toInt()
                } catch (e: Exception) {
                }
                // Zero or negative sizes fall back to 100, so the divisions below never divide by
                // zero.
                if (imgW <= 0) {
                    imgW = 100
                }
                if (imgH <= 0) {
                    imgH = 100
                }

                // Fit the picture into the available width, keeping its aspect ratio
                var width: Int
                var height: Int
                // The longer side takes maxWidth and the other side scales. toLong keeps the
                // product from overflowing Int. With maxWidth 700: w 300 and h 600 give 350 by
                // 700, and w 800 and h 400 give 700 by 350. Equal sides take the else branch and
                // give a 700 square.
                if (imgH > imgW) {
                    height = maxWidth
                    width = (imgW.toLong() * maxWidth / imgH).toInt()
                } else {
                    height = (imgH.toLong() * maxWidth / imgW).toInt()
                    width = maxWidth
                }

                val iv = getView<ImageView>(R.id.iv_text_assistant_img)
                val params = iv.layoutParams
                params.height = height
                params.width = width
                getView<ImageView>(R.id.iv_text_assistant_img).layoutParams = params
                // The picture URL comes from the app key and the title from the title key. A
                // missing key gives an empty string.
                ImageLoader.Companion.loadImage(itemView.context, content["app"] ?: "", getView<ImageView>(R.id.iv_text_assistant_img), R.drawable.ic_placeholder, -1, -1, true, true)
                getView<TextView>(R.id.iv_text_assistant_title).text = content["title"] ?: ""
                val view = getView<TextView>(R.id.iv_text_assistant_text)
                // The text is cleared before appendSpannedText rebuilds it, because append adds to
                // whatever a recycled view already held.
                view.text = ""
                appendSpannedText(text, view, listener)
                // LinkMovementMethod is what lets the LinkClickSpan pieces receive taps.
                view.movementMethod = LinkMovementMethod.getInstance()
                // A tap anywhere on the card goes to a CommandLinkClickListener holding the full
                // parsed map.
                getView<LinearLayout>(R.id.ll_text_assistant).setOnClickListener(CommandLinkClickListener(content, listener))
                ChatEventTracker.trackPicMessage()
            } else {
                setAssistantVisible(false)
            }
        }
        // The plain bubble takes the same 130dp cap as type 2 rows in showText, and its text is
        // rebuilt from empty.
        if (!showImage) {
            val view = getView<TextView>(R.id.tv_text_container)
            val maxWidth = DeviceInfo.screenWidth(getView<TextView>(R.id.tv_text_container).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_text_container).context, 130f)
            view.maxWidth = maxWidth
            view.visibility = View.VISIBLE
            view.text = ""
            appendSpannedText(text, view, listener)
            view.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // While the card shows the picture, the plain bubble is hidden so the text does not
            // appear twice.
            getView<TextView>(R.id.tv_text_container).visibility = View.GONE
        }
    }

    /**
     * Appends text to textView one tag at a time. It adds the text before the first tag as plain
     * text, then the tag's text value wrapped in a LinkClickSpan that carries the app value and
     * the whole map, then calls itself on the rest. Example: "Hi <text=Open,app=x> there" appends
     * "Hi ", a clickable "Open", then " there".
     */
    fun appendSpannedText(text: String, textView: TextView, listener: ChatContentListAdapter.LinkTaskListener) {
        val contentB = extractTagContent(text)
        // Text with no usable tag, such as a '>' before any '<', or "<>", ends the recursion and
        // is appended unchanged.
        if (contentB == "") {
            textView.append(text)
            return
        }

        val taskMap = parseKeyValueMap(contentB)
        val contentText = taskMap["text"] ?: ""
        val spannable = SpannableString(contentText)
        val span = LinkClickSpan(taskMap["app"] ?: "", taskMap, listener)
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The tag text was cut from this string, so "<contentB>" is always present and the split
        // with limit 2 always yields exactly two parts. Later tags stay in the second part for the
        // next call.
        val textArray = text.split("<$contentB>", limit = 2)
        textView.append(textArray[0])
        // A tag whose text is "img" adds nothing to the text, because bindContent shows that
        // picture in the card instead.
        if (contentText != "img") {
            textView.append(spannable)
        }
        appendSpannedText(textArray[1], textView, listener)
    }

    /**
     * Returns what lies between the first '<' and the first '>'. It returns an empty string when
     * either bracket is missing, when '>' comes first, or when the brackets are adjacent. Example:
     * "a>b<c>" has '>' at 1 before '<' at 3, so it returns "" even though "<c>" follows.
     */
    fun extractTagContent(text: String): String {
        // indexOf returns -1 for a missing '<', so adding 1 turns "not found" into 0.
        val startIndex = text.indexOf("<") + 1
        if (startIndex == 0) {
            return ""
        }

        val endIndex = text.indexOf(">")
        if (endIndex == -1) {
            return ""
        }

        return if (endIndex < startIndex) {
            ""
        } else {
            text.substring(startIndex, endIndex)
        }
    }

    fun setChatImageClickListener(listener: View.OnClickListener) {
        getView<ImageView>(R.id.iv_chat_image_image).setOnClickListener(listener)
    }

    /**
     * Shows or hides the real-person tip under the cupid content.
     */
    fun setRealAuthVisible(visible: Boolean) {
        getView<TextView>(R.id.tv_cupid_real_tip).visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Binds the first gift as received from the other side. gift.state chooses the layout: 0 shows
     * the no-buddy block with an expiry time, -1 shows a greyed gift effect, and any other value
     * shows the gift effect in colour. Tip texts depend on the signed-in user's gender from
     * getGender2.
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
        getView<View>(R.id.fl_gift_item).visibility = View.GONE
        // A null info, or any gender other than 1, picks the male tip string.
        val tip: String =
            if (info?.gender == 1) itemView.context.resources.getString(R.string.real_person_chat_tips_female) else itemView.context.resources.getString(
                R.string.real_person_chat_tips_male
            )
        val strGiftTip = SpannableString(tip)
        // Only users with vipState 0 get a clickable span running tipsClickListen. It runs from a
        // fixed offset, 21 for the female text and 20 otherwise, to the end, so the resource text
        // must be longer than that offset.
        if (UserInfo.getInstance().vipState == 0) {
            strGiftTip.setSpan(
                ListenerClickSpan(tipsClickListen), if (info?.gender == 1) 21 else 20,
                tip.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The colour filter is cleared first, so a recycled row does not keep the grey from an
        // earlier -1 bind.
        getView<ImageView>(R.id.iv_gift_item_first_gift).colorFilter = null
        when (gift.state) {

            0 -> {
                // State 0 hides the first-gift layout and uses the no-buddy block with a short
                // gift image and the greeting.
                getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.VISIBLE
                getView<TextView>(R.id.tv_gift_item_first_no_buddy_text).text =
                    gift.getGreetContent()

                getView<ImageView>(R.id.iv_gift_item_first_no_buddy_gift).setImageResource(R.drawable.ic_gift_gift_short)

                // seconds to milliseconds, plus three days
                val outTime = seconds * 1000 + 259200000
                // SimpleDateFormat uses the device's default time zone, so "HH:mm" is the local
                // clock time of the expiry. For example, seconds 0 gives an expiry of 259200000 ms
                // after the epoch.
                val timeFormat = SimpleDateFormat("HH:mm")
                val outTimeStr = timeFormat.format(Date(outTime))
                // Users with getGender2 equal to 1 see the guider tip with a tenth of
                // GiftManager's exchange price for 1. Everyone else sees the accept-and-reply text
                // with the expiry time and date.
                if (UserInfo.getInstance().getGender2() == 1) {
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
                            adapter.getGiftTipName(),
                            outTimeStr,
                            TimeFormatter.INSTANCE.formatMonthDay(Date(outTime))
                        )
                }
            }

            -1 -> {
                // State -1 shows the first-gift layout with the expired placeholder and hides the
                // tip icon.
                getView<View>(R.id.ll_gift_item_first).visibility = View.VISIBLE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
                getView<View>(R.id.iv_gift_item_first_gift_tip).visibility = View.GONE
                getView<TextView>(R.id.tv_gift_item_first_text).text =
                    gift.getGreetContent()
                ImageLoader.Companion.loadImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.iv_gift_item_first_gift),
                    R.drawable.ic_gift_gift_out_time_short, -1, -1, true, true
                )
                // Saturation 0 turns the gift effect grey to mark it as expired.
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                getView<ImageView>(R.id.iv_gift_item_first_gift).colorFilter = colorFilter
                if (UserInfo.getInstance().getGender2() == 1) {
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
                            adapter.getGiftTipName(),
                            GiftManager.getGiftName(gift.id)
                        )
                }
            }

            else -> {
                // Any other state shows the gift effect in colour with the received text. The
                // filter was already cleared above.
                getView<View>(R.id.ll_gift_item_first).visibility = View.VISIBLE
                getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
                getView<View>(R.id.iv_gift_item_first_gift_tip).visibility = View.GONE
                getView<TextView>(R.id.tv_gift_item_first_text).text =
                    gift.getGreetContent()
                ImageLoader.Companion.loadImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.iv_gift_item_first_gift),
                    R.drawable.ic_gift_gift_short, -1, -1, true, true
                )
                if (UserInfo.getInstance().getGender2() == 1) {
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
                            adapter.getGiftTipName(),
                            GiftManager.getGiftName(gift.id)
                        )
                }
            }
        }
    }

    /**
     * Binds a received gift in the gift frame and hides both first-gift blocks. State 0 shows a
     * grey gift box with its claim-by time, -1 shows the expired effect, and any other value shows
     * the effect with its count.
     */
    fun bindReceivedGift(
        seconds: Long,
        gift: GiftBean,
        listen: View.OnClickListener
    ) {
        getView<View>(R.id.iv_gift_item_gift).setOnClickListener(listen)

        getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
        getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
        getView<View>(R.id.fl_gift_item).visibility = View.VISIBLE
        // The filter and the tip icon are reset first, so recycled rows do not keep the grey or
        // the icon.
        getView<ImageView>(R.id.iv_gift_item_gift).colorFilter = null
        getView<View>(R.id.iv_gift_item_gift_tip).visibility = View.GONE
        when (gift.state) {

            0 -> {
                // State 0 loads a local gift-box drawable instead of the gift effect, then greys
                // it out.
                ImageLoader.Companion.loadImage(
                    itemView.context,
                    R.drawable.ic_gift_giftbox_short,
                    getView<ImageView>(R.id.iv_gift_item_gift), R.drawable.ic_placeholder, -1, -1, true, true
                )
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                getView<ImageView>(R.id.iv_gift_item_gift).colorFilter = colorFilter

                // seconds to milliseconds, plus three days
                val outTime = seconds * 1000 + 259200000
                // As in bindFirstGiftItem, the expiry is three days after seconds, shown in local
                // time.
                val timeFormat = SimpleDateFormat("HH:mm")
                val outTimeStr = timeFormat.format(Date(outTime))

                // The count stays empty until the gift is accepted.
                getView<TextView>(R.id.iv_gift_item_gift_sum).text = ""
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_accept_click,
                        outTimeStr,
                        TimeFormatter.INSTANCE.formatMonthDay(Date(outTime))
                    )
            }

            -1 -> {
                ImageLoader.Companion.loadImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.iv_gift_item_gift),
                    R.drawable.ic_gift_gift_out_time_short, -1, -1, true, true
                )
                getView<TextView>(R.id.iv_gift_item_gift_sum).text = ""
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_expired,
                        adapter.getGiftTipName(),
                        GiftManager.getGiftName(gift.id)
                    )
            }

            else -> {
                ImageLoader.Companion.loadImage(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.iv_gift_item_gift),
                    R.drawable.ic_gift_gift_short, -1, -1, true, true
                )
                // The count is shown only in the received state, for example "x2".
                getView<TextView>(R.id.iv_gift_item_gift_sum).text =
                    "x${gift.sum}"
                getView<TextView>(R.id.tv_gift_item_tip).text =
                    itemView.context.resources.getString(
                        R.string.chat_gift_tip_other_received,
                        adapter.getGiftTipName(),
                        GiftManager.getGiftName(gift.id)
                    )
            }
        }
    }
    /**
     * Hides the time header and both gift blocks. The no-buddy block is hidden as well unless
     * keepNoBuddy is true.
     */
    fun hideGiftLayouts(keepNoBuddy: Boolean) {
        getView<View>(R.id.fl_com_time).visibility = View.GONE
        getView<View>(R.id.fl_gift_item).visibility = View.GONE
        getView<View>(R.id.ll_gift_item_first).visibility = View.GONE
        if (!keepNoBuddy) {
            getView<View>(R.id.ll_gift_item_first_no_buddy).visibility = View.GONE
        }
    }
    /**
     * Shows an incoming gift request with ok and cancel buttons. Each call sends one tracking
     * event.
     */
    fun bindGiftRequest(
        m: CustomMessage,
        giftId: Int,
        okListen: View.OnClickListener,
        cancelListen: View.OnClickListener
    ) {
        getView<View>(R.id.ll_gift_request).visibility = View.VISIBLE
        ImageLoader.Companion.loadImage(
            itemView.context,
            GiftManager.getGiftEffect(giftId),
            getView<ImageView>(R.id.iv_gift_request_icon),
            R.drawable.ic_placeholder, -1, -1, true, true
        )
        getView<TextView>(R.id.tv_gift_request_tip).text =
            itemView.context.getString(R.string.chat_gift_request_self, GiftManager.getGiftName(giftId))
        getView<TextView>(R.id.tv_gift_request_ok).setOnClickListener(okListen)
        getView<TextView>(R.id.tv_gift_request_cancel).setOnClickListener(cancelListen)

        // The tracked gift name comes from the message's inst_gift_id, while the displayed name
        // comes from the giftId parameter.
        ChatEventTracker.trackGetRequestGiftShow(
            m.rel.toString(),
            GiftManager.getGiftName(m.inst_gift_id),
            m.userID.toString()
        )

    }
    /**
     * isIncoming false puts the end-of-call text in the self bubble, and true puts it in the
     * other-side frame. callId 0 means audio. Like showSelfEndCall, it reserves 167dp for the
     * visible icon, but it hides the incoming panel and leaves rl_request_agore_self alone.
     */
    fun showOtherEndCall(
        callId: Int,
        duration: Long,
        isIncoming: Boolean,
        copyOnCLickListener: View.OnClickListener?
    ) {
        getView<View>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<View>(R.id.ll_agore_request).visibility = View.GONE
        if (!isIncoming) {
            getView<View>(R.id.rl_agore_self).visibility = View.VISIBLE
            getView<View>(R.id.fl_agore_other).visibility = View.GONE
            if (callId == 0) {
                getView<TextView>(R.id.tv_agore_tip_self).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_audio, TimeFormatter.INSTANCE.formatDuration(duration)
                    )
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self)
                    .setImageResource(R.drawable.ic_chat_audio_other)
                getView<View>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_self).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_video, TimeFormatter.INSTANCE.formatDuration(duration)
                    )
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) -
                        DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self)
                    .setImageResource(R.drawable.ic_chat_video_self)
                getView<View>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            }

            getView<TextView>(R.id.tv_agore_tip_self)
                .setOnClickListener(copyOnCLickListener)
        } else {
            getView<View>(R.id.rl_agore_self).visibility = View.GONE
            getView<View>(R.id.fl_agore_other).visibility = View.VISIBLE
            if (callId == 0) {
                getView<TextView>(R.id.tv_agore_tip_other).text =
                    itemView.context.getString(
                        R.string.chat_agore_end_call_audio, TimeFormatter.INSTANCE.formatDuration(duration)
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
                        R.string.chat_agore_end_call_video, TimeFormatter.INSTANCE.formatDuration(duration)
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

    /**
     * 显示挂断状态
     */
    fun showOtherBusy(chatType: Int, name: String, mListener: View.OnClickListener?) {
        // Shows the busy text in the self bubble and hides the incoming panel and the other-side
        // frame. Both chatType branches set the same text and the same 130dp cap.
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        if (chatType == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_call_busy_line)
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_call_busy_line)
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_self).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(mListener)
    }

    /**
     * 显示邀请等待
     */
    fun showInviteWaiting(chatType: Int, mListener: View.OnClickListener?, isPrioPrice: Boolean, gender: Int) {
        // Shows the outgoing request row with a title and waiting text. chatType 0 means voice and
        // any other value video. gender 0 uses "he" and "him", and any other value "she" and
        // "her".
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
        if (chatType == 0) {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "He has been invited for a voice."
            } else {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "She has been invited for a voice."
            }
            // With isPrioPrice, the price comes from PriceManager, cut to an Int and made
            // positive, so a stored -60 shows as 60. Otherwise the CallSettingsManager price is
            // appended as it is returned.
            if (isPrioPrice) {
                getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from ${if (gender == 0) "him" else "her"} and the voice price is ").append(abs(PriceManager.getInstance().priceAudio2.toInt())).append(" gems/min").toString()
            } else {
                if (gender == 0) {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the voice price is ").append(CallSettingsManager.Companion.getInstance().getAudioPrice()).append(" gems/min").toString()
                } else {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from her and the voice price is ").append(CallSettingsManager.Companion.getInstance().getAudioPrice()).append(" gems/min").toString()
                }

            }
        } else {
            if (gender == 0) {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "He has been invited for a video."
            } else {
                getView<TextView>(R.id.tv_title_request_agore_self).text = "She has been invited for a video."
            }
            if (isPrioPrice) {
                getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from ${if (gender == 0) "him" else "her"} and the video price is ").append(abs(PriceManager.getInstance().priceVideo2.toInt())).append(" gems/min").toString()
            } else {
                if (gender == 0) {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from him and the video price is ").append(CallSettingsManager.Companion.getInstance().getVideoPrice()).append(" gems/min").toString()
                } else {
                    getView<TextView>(R.id.tv_request_agore_self).text = StringBuilder("Waiting for a response from her and the video price is ").append(CallSettingsManager.Companion.getInstance().getVideoPrice()).append(" gems/min").toString()
                }
            }

        }
        // The width is measured through tv_agore_tip_other's context, which is the same context as
        // the row's other views.
        getView<TextView>(R.id.tv_request_agore_self).maxWidth = DeviceInfo.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DeviceInfo.dp2px(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
        // The listener goes on the tip text of the request row, which this method shows.
        getView<TextView>(R.id.tv_request_agore_self).setOnClickListener(mListener)
    }

    /**
     * Shows the incoming invite panel with its title and priced sentence, and wires the accept and
     * decline buttons. chatType 0 means voice. The price goes into the sentence as the given Int.
     */
    fun showCallInvite(chatType: Int, clickButtonRequestOK: View.OnClickListener?, clickButtonRequestCancel: View.OnClickListener?, audioPrice: Int, videoPrice: Int, gender: Int) {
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
            // Index 93 is where "(" starts in the voice sentence; "his" and "her" have the same
            // length, so the price suffix in brackets is greyed in both.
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
            // In the video sentence, "(" starts at index 84, so only the bracketed price is
            // greyed.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#909090")), 84, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            getView<TextView>(R.id.tv_gift_request_tip).text = spannableString
        }

        getView<TextView>(R.id.tv_agore_request_cancel).setOnClickListener(clickButtonRequestCancel)
        getView<TextView>(R.id.tv_agore_request_ok).setOnClickListener(clickButtonRequestOK)
    }

    /**
     * An empty ColorDrawable is transparent, so this undoes the white tint that showImage adds on
     * a recycled view. drawView is treated as a video when its toString ends in .mp4, and as an
     * image otherwise. Both load at 400 by 400.
     */
    fun loadChatImage(drawView: Any) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getView<ImageView>(R.id.iv_chat_image_image).foreground = ColorDrawable()
        }
        if (contentType == 9) {
            if (drawView.toString().endsWith(".mp4")) {
                ImageLoader.Companion.loadVideoFrame(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), R.drawable.ic_placeholder, 400, 400, false, 1L)
            } else {
                ImageLoader.Companion.loadImage(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), R.drawable.ic_placeholder, 400, 400, false, false)
            }
        } else {
            if (drawView.toString().endsWith(".mp4")) {
                ImageLoader.Companion.loadVideoFrame(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), R.drawable.ic_placeholder, 400, 400, false, 1L)
            } else {
                ImageLoader.Companion.loadImage(itemView.context, drawView, getView<ImageView>(R.id.iv_chat_image_image), R.drawable.ic_placeholder, 400, 400, false, false)
            }
        }
    }

    /**
     * Same three-state scheme as updateSendStatus, on iv_status: status 1 spins, status 3 shows a
     * clickable error icon, and any other value hides it.
     */
    fun updateFileStatus(status: Int, listen: View.OnClickListener) {
        getView<ImageView>(R.id.iv_status).clearAnimation()
        // 1: sending, 3: send failed
        if (status == 1) {
            getView<ImageView>(R.id.iv_status).visibility = View.VISIBLE
            getView<ImageView>(R.id.iv_status).setImageResource(R.drawable.ic_chat_loading)
            val animation = RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.repeatCount = -1
            animation.interpolator = LinearInterpolator()
            getView<ImageView>(R.id.iv_status).startAnimation(animation)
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
     * Fills a profile card from the message. -1 marks missing height, weight or constellation, and
     * an empty string marks a missing school.
     */
    fun bindCardInfo(message: CustomMessage) {
        getView<TextView>(R.id.tv_card_name).text = message.cardName
        ImageLoader.Companion.loadImage(itemView.context, completeImageUrl200(message.cardAvatar), getView<ImageView>(R.id.iv_card_avatar), R.drawable.ic_placeholder, -1, -1, true, true)
        // cardAuthState 1 shows the verify badge and cardSubscription 1 the VIP badge. Any other
        // value hides them.
        getView<ImageView>(R.id.iv_card_verify).visibility = if (message.cardAuthState == 1) View.VISIBLE else View.GONE
        getView<ImageView>(R.id.iv_card_vip).visibility = if (message.cardSubscription == 1) View.VISIBLE else View.GONE
        setLevelIcon(getView<ImageView>(R.id.iv_card_level), message.cardLevel)
        getView<TextView>(R.id.tv_card_age).text = message.cardAge.toString()
        getView<ImageView>(R.id.iv_card_gender).setImageResource(if (message.cardGender == 0) R.drawable.ic_male_white else R.drawable.ic_female_white)

        // The body block is hidden only when both height and weight are missing. Otherwise each
        // present value is shown with its unit, for example "170cm" or "55kg".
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
        // Any user with getGender2 equal to 0 never sees the tip, whatever the arguments.
        if (UserInfo.getInstance().getGender2() == 0) { // 男性不需要提示
            getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = View.GONE
            return
        }
        getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = if (canReturnDiamond) View.VISIBLE else View.GONE
        // The sentence is built in code with targetName, so it is not localized.
        getView<TextView>(R.id.item_return_diamond_tip).text = "Reply $targetName in 24 hours to get points. You will not be rewarded for replying after the time limit."

        //计算提示的次数
        if (canReturnDiamond) {
            // The tip is limited to five conversation ids kept in messageTipSet. An id already in
            // the set keeps showing the tip. A new id is added and saved while the set holds fewer
            // than five. Otherwise the tip is hidden. Example: with a to e recorded, f is hidden
            // and c is still shown.
            if (UserInfo.getInstance().messageTipSet.contains(id)) {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示")
            } else if (UserInfo.getInstance().messageTipSet.size < 5) {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示+1")
                UserInfo.getInstance().messageTipSet.add(id)
                // The updated set is saved under USER_SEND_MESSAGE_TIMES_TIP in AppLifePref with
                // apply, which writes to disk asynchronously.
                BaseApplication.getInstance().getSharedPreferences("AppLifePref", Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet("USER_SEND_MESSAGE_TIMES_TIP", UserInfo.getInstance().messageTipSet)
                        .apply()
            } else {
                logDebug("对于女性用户，最多在 5 个会话中收到该提示（超出限制）")
                getView<LinearLayout>(R.id.ll_item_return_diamond_tip).visibility = View.GONE
            }
        }
    }

    /**
     * A Runnable that showPicGuide posts on the guide view. run makes the view visible and starts
     * the pulse. The animator fades the view from 0 to 1 and scales it from 0.8 to 1 over 800 ms,
     * then reverses without end, so the guide keeps pulsing until it is cancelled.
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
            // One ObjectAnimator drives all three properties together, so fade and scale stay in
            // step.
            animator = ObjectAnimator.ofPropertyValuesHolder(target, alphaHolder, scaleXHolder, scaleYHolder)
            animator.interpolator = LinearInterpolator()
            animator.duration = 800
            // INFINITE with REVERSE plays the animation forward, then backward, then forward
            // again, instead of jumping back to the start values.
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }

        override fun run() {
            target.visibility = View.VISIBLE
            // The isRunning check keeps a second run, for example after a rebind, from restarting
            // a running pulse from its first frame.
            if (!animator.isRunning) {
                animator.start()
            }
        }
    }
}
