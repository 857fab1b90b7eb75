/*
 * Drives a RecyclerView chat screen from one list of IM messages, framed by a leading profile-card
 * row (messageType -112) and a trailing CustomTipMessage. Each row gets a view type from its
 * message type, its sender side and, for custom messages, its inst code, and onCreateViewHolder
 * inflates a matching layout with fixed margins. Binding dispatches on the type stored in
 * ChatContentListViewHolder and fills text, image, voice, file, gift, call and card rows. It then
 * lays relationship-level tips onto the shared tv_com_tip view through applyReplyTip or
 * applyInitiatorTip, chosen by chatType. Flags set through the setters are read only at bind time,
 * so callers change them before refreshing. Every click is routed to the ClickListener after a
 * cast to ChatItemClickHandler, whose activity serves presenter calls, gift panels and navigation.
 */
package com.tech.chat.chat.adapter

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nearby.chat.social.online.R
import com.tech.chat.authentication.RealAuthenticationIntroActivity
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.chat.ChatActivity
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.ImageType
import com.tech.im.message.bean.SoundMessage
import com.tech.im.message.bean.TextMessage
import com.tencent.imsdk.v2.V2TIMMessage

import app.wallet.ChatRelevel
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.core.client.chat.ChatEntrance
import app.chat.listener.ChatItemClickHandler
import app.chat.listener.RelationTipListener
import app.gift.popup.ClickListener as DebounceClickListener
import app.gift.popup.NoUnderlineSpan
import app.chat.media.ChatEventTracker
import app.chat.media.MediaMessageUploader
import app.gift.send.GiftManager
import chat.click.ActionSpanA
import chat.click.ActionSpanB
import chat.message.special.CustomTipMessage
import app.abtest.AppConfig
import app.image.scan.BitmapHelper
import app.chat.db.UserPreference
import app.track.BaseTrackData
import app.capture.DeviceInfo
import app.capture.LogFile
import app.util.ext.trackInsert104

import java.io.File

/**
 * Keeps no view references of its own. Per-row state lives on the IMMessage objects in messages,
 * and chat-wide state lives in the flags below. A bind therefore reads only those, plus singletons
 * such as UserInfo, GiftManager, AppConfig and ServerTimeSync, which can change between two binds
 * of the same row.
 */
class ChatContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Partner profile. It is bound into the -112 card and checked for authState == 1 and isVip ==
     * 1 on every partner avatar. Its deviceType and appVersion are read to pick call-invite
     * layouts and initiator tip text. Null is accepted at every read, and nullable comparisons
     * such as userInfo?.authState == 1 then yield false.
     */
    private var userInfo: UserPreviewInfo? = null
    /**
     * Partner moments payload, shown on the -112 card. Together with matchedInterests, it decides
     * which of the four profile-card tracking codes fires when that card binds.
     */
    private var momentInfo: MomentResponse? = null

    /**
     * Built lazily by the first -112 bind that sees a non-null userInfo, then reused on every
     * later bind while both lists are non-null.
     */
    private var matchedInterests: ArrayList<String>? = null // 我与对方相匹配的兴趣
    private var otherInterests: ArrayList<String>? = null // 对方独有的兴趣

    /**
     * Stores the profile without notifying the RecyclerView, so the caller must refresh the card
     * and partner rows. The interest lists are recomputed only while one of them is null, so a
     * second profile passed here keeps the interest split worked out from the first.
     */
    fun setUserInfo(userInfo: UserPreviewInfo?) {
        this.userInfo = userInfo
    }

    /**
     * Stored without a refresh; the -112 card picks it up at its next bind.
     */
    fun setMomentInfo(momentInfo: MomentResponse?) {
        this.momentInfo = momentInfo
    }

    /**
     * Receives uploadMessage calls for image, voice and file messages whose local file is absent
     * and whose downloading flag is false. While this is null, those rows stay on their
     * placeholder image and no transfer is started from here.
     */
    private var mediaDownloader: MediaMessageUploader? = null
    /**
     * Typed as the ClickListener interface, but every call site casts it to ChatItemClickHandler.
     * A listener of any other class throws ClassCastException on its first tap. While it is null,
     * every tap and link in the list does nothing.
     */
    private var clickListener: ClickListener? = null

    /**
     * Replaces the row structure but shares the IMMessage objects with the caller; bind code
     * writes back into them, for example originPath on voice messages and the gift-accept flag.
     * Example: a data list of 3 messages yields 5 rows, so getItemCount becomes data.size + 2.
     */
    fun setMessages(data: ArrayList<IMMessage>) {
        messages.clear()
        // The -112 profile card stands first, so data[i] is row i + 1.
        messages.add(IMMessage(-112))
        messages.addAll(data)
        // The appended CustomTipMessage is the last row after every call; setBottomOffset and
        // isSecondLastSelf both count on that. sourceMessages receives only data and never the tip
        // row. Nothing is notified here, so the caller must refresh the RecyclerView after
        // swapping the list.
        messages.add(CustomTipMessage())
        // Mirrors data alone, without the two framing rows, so its indices are one lower than
        // those in messages.
        sourceMessages.clear()
        sourceMessages.addAll(data)
    }

    /**
     * Passed to bindFooter when a -111 row binds; it is 0 until setBottomOffset stores another
     * value.
     */
    private var footerState = 0

    /**
     * Stores the state first, then asks RecyclerView to rebind the last row. Anything
     * notifyItemChanged throws is swallowed, such as the IllegalStateException RecyclerView raises
     * when called while computing a layout. In that case the stored value appears only at the next
     * natural rebind of that row.
     */
    fun setBottomOffset(footerState: Int) {
        this.footerState = footerState
        try {
            notifyItemChanged(messages.size - 1)
        } catch (e: Exception) {
        }
    }

    /**
     * Only stored and read back through setAudioPlaying and isAudioPlaying. Voice rows take their
     * animation state from each SoundMessage's own playing flag instead.
     */
    private var audioPlaying = false
    /**
     * Read only by the partner's first-gift row (view type 8 with firstGift == 1). True binds the
     * regular partner avatar; false binds the small one.
     */
    private var giftTipVisible = false
    /**
     * Inserted into call records, tips, the return-diamond tip and the cupid row. The hard-coded
     * initiator tip also adds this name's length to its span offsets, so the span moves with the
     * name.
     */
    private var partnerName = ""
    /**
     * Forwarded to showReturnDiamondTip and to free-chat-tip tracking; never interpreted here.
     */
    private var sourcePage = ""
    /**
     * In matched chats, own rows hide read status and may show the meet guide. Incoming text shows
     * the match badge instead of the common tip text.
     */
    private var matchedChat = false
    /**
     * Read-only chats hide read status on own rows. They also render incoming text through
     * bindContent, so task links inside it are clickable and reported.
     */
    private var readOnlyMode = false
    /**
     * When true, an own first-gift row shows the own avatar only for gift ids in GiftManager's
     * pack list and hides it for all others. Exposed as shouldHideGiftText.
     */
    private var giftCheckEnabled = false
    /**
     * Behaves like readOnlyMode for read status and for incoming text links, but it has a setter
     * and no getter.
     */
    private var restrictedChat = false
    /**
     * Compared only against "TYPE_INITIATOR" and "TYPE_REPLY". The empty default matches neither,
     * so neither tip helper acts and custom inst 10 maps to view type 12 until setChatType runs.
     */
    private var chatType = ""

    /**
     * Both bounds are handed to showCallInvite for pending incoming call requests. No check keeps
     * ageMin at or below ageMax.
     */
    private var ageMin = 20
    private var ageMax = 40

    /**
     * Passed unchanged to every bindOtherAvatar and bindOtherSmallAvatar call; it stays an empty
     * string until setAvatar runs.
     */
    private var avatar: Any = ""

    fun setGiftTipVisible(show: Boolean) {
        giftTipVisible = show
    }

    fun setSourcePage(source: String) {
        sourcePage = source
    }

    fun setReadOnlyMode(readOnly: Boolean) {
        readOnlyMode = readOnly
    }

    fun setGiftCheckEnabled(enabled: Boolean) {
        giftCheckEnabled = enabled
    }

    /**
     * Exposes the live backing list, framing rows included, not a copy. Structural changes made
     * through it bypass any notify call, and they can break the card-first and tip-last layout
     * that other methods rely on.
     */
    val data: ArrayList<IMMessage>
        get() = messages

    /**
     * Public and mutable. Index 0 holds the profile card and the last index the tip row, as long
     * as contents are replaced only through setMessages.
     */
    val messages = ArrayList<IMMessage>()
    private val sourceMessages = ArrayList<IMMessage>()

    init {
        // Seeds the trailing CustomTipMessage, so messages.size - 1 is a valid index in
        // setBottomOffset even before setMessages runs; the -112 card stands before it.
        messages.add(IMMessage(-112))
        messages.add(CustomTipMessage())
    }

    /**
     * Counts both framing rows, so with only the init seeds it returns 2.
     */
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Plain messages map to odd and even pairs, odd for own and even for partner: messageType 0
     * gives 1/2, 1 gives 3/4, 2 gives 5/6 and 4 gives 9/10. The hex literals for the framing rows
     * become -112 and -111 as Int, matching the negative branches in onCreateViewHolder and
     * onBindViewHolder. Any unmapped value falls to super.getItemViewType, which returns 0. Type 0
     * reaches the generic layout and has no bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].messageType) {
            -112 -> 0xFFFFFF90.toInt()
            -111 -> 0xFFFFFF91.toInt()
            0 -> if (messages[position].isSelf) 1 else 2
            1 -> if (messages[position].isSelf) 3 else 4
            2 -> if (messages[position].isSelf) 5 else 6
            4 -> if (messages[position].isSelf) 9 else 10
            // A messageType 8 row must be a CustomMessage, or the cast throws. On both sides inst
            // 1, 3, 6 and 7 share the universal layouts (11 own, 12 partner), 2 is a gift request
            // (17/18), 4 a gift (7/8) and 5 a call record (13/14). Inst 8 and 9 are mapped only
            // for partner rows (19, 20). In initiator chats inst 10 maps to 21; in any other chat
            // even an own inst 10 row takes the partner layout 12.
            8 -> {
                if (messages[position].isSelf) {
                    val customMessage = messages[position] as CustomMessage
                    when (customMessage.inst) {
                        1, 3, 6, 7 -> 11
                        2 -> 17
                        4 -> 7
                        5 -> 13
                        10 -> if (chatType == "TYPE_INITIATOR") 21 else 12
                        else -> super.getItemViewType(position)
                    }
                } else {
                    when ((messages[position] as CustomMessage).inst) {
                        1, 3, 6, 7 -> 12
                        2 -> 18
                        4 -> 8
                        5 -> 14
                        8 -> 19
                        9 -> 20
                        10 -> if (chatType == "TYPE_INITIATOR") 21 else 12
                        else -> super.getItemViewType(position)
                    }
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    fun setAudioPlaying(value: Boolean) {
        this.audioPlaying = value
    }

    fun isAudioPlaying(): Boolean {
        return audioPlaying
    }

    /**
     * Stores the listener with no type check; the ChatItemClickHandler cast happens only when a
     * tap fires.
     */
    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    /**
     * Callbacks the screen supplies. This adapter reaches them only through a cast to
     * ChatItemClickHandler, and it also calls that handler's activity directly for presenter work,
     * gift panels and navigation.
     */
    interface ClickListener {
        fun onFileClick(message: FileMessage)
        fun onGiftRelationClick(m: IMMessage, giftName: String, relevel: Int)
        fun onRequestGiftClick()
        fun onOtherAvatarClick()
        fun onPriceClick()
        fun onSelfAvatarClick()
        fun onReadStatusClick()
        fun onMeetGuideClick()
        fun onFemaleTipClick(type: Int)
        fun onResendClick(m: IMMessage)
        fun onSendGiftTipClick(m: IMMessage, giftName: String, paid: Int)
        fun onGiftClick(paid: Int, count: Int, amount: Boolean)
        fun onReceiveGiftClick(c: CustomMessage)
        fun onVoiceClick(m: SoundMessage)
        fun onFreeChatTipClick()
        fun onAudioCallClick()
        fun onVideoCallClick()
        fun onAcceptInviteClick(message: CustomMessage)
        fun onDeclineInviteClick(message: CustomMessage)
    }

    /**
     * Receives taps on task links that bindContent renders for incoming text in read-only or
     * restricted chats.
     */
    interface LinkTaskListener {
        fun onTaskClick(task: String, linkId: String)
    }

    fun setMediaDownloader(mediaDownloader: MediaMessageUploader?) {
        this.mediaDownloader = mediaDownloader
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    /**
     * Returns partnerName; there is no separate gift-tip name.
     */
    fun getGiftTipName(): String {
        return partnerName
    }

    fun setPartnerName(name: String) {
        partnerName = name
    }

    fun setAvatar(avatar: Any) {
        this.avatar = avatar
    }

    fun setAgeMin(ageMin: Int) {
        this.ageMin = ageMin
    }

    fun setAgeMax(ageMax: Int) {
        this.ageMax = ageMax
    }

    /**
     * Every holder is cast to ChatContentListViewHolder, so onCreateViewHolder must create only
     * that class. The branch is chosen by the type the holder was created with, and each branch
     * casts messages[position] to the class that type implies. A message whose class changes
     * without a matching notify would therefore fail the cast. Holders are recycled, so branches
     * explicitly hide tips, read states and guides they don't use before the tip helpers may show
     * them again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatContentListViewHolder
        // Pushes the current chat role into the holder before any show call, so the holder's own
        // rendering sees the same chatType as the tip helpers.
        holder.setUserType(chatType)
        val imMessage = messages[position]
        when (holder.getViewType()) {
            1 -> {
                val message = messages[position] as TextMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                // Throws if the TextMessage has null text.
                holder.showText(message.text!!)
                val statusMessage = messages[position]
                // The resend tap passes the IMMessage captured at bind time, but the status passed
                // here is read once. When a send fails or succeeds later, the indicator changes
                // only after the row is notified.
                holder.updateSendStatus(message.status, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onResendClick(statusMessage) }
                    }
                })
                holder.showComTip(imMessage.tip)
                holder.bindSelfAvatar(
                    UserInfo.Companion.getInstance().getFacadesPath()
                ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }

                // Read receipts: they are hidden in read-only, matched and restricted chats. VIP
                // users see the real read state on every own message. Other users get a tappable
                // unread teaser only when this own message is the newest data row, which sits at
                // messages.size - 2 because the tip row is last.
                if (readOnlyMode || matchedChat || restrictedChat) {
                    holder.hideReadStatus()
                } else {
                    if (UserInfo.Companion.getInstance().isVipUser()) {
                        holder.showReadStatus(message)
                    } else if (isSecondLastSelf(message, position)) {
                        holder.showUnreadStatus(message) {
                            clickListener?.let { (it as ChatItemClickHandler).onReadStatusClick() }
                        }
                    } else {
                        holder.hideReadStatus()
                    }
                }

                // The meet guide appears in matched chats when this row's status is 2 and the row
                // just above is a paid partner TextMessage, or when the tip text contains
                // "Congratulations". The position > 1 test keeps row 1 from looking back at the
                // profile card at row 0.
                if ((matchedChat && imMessage.status == 2 && position > 1 && !messages[position - 1].isSelf && messages[position - 1] is TextMessage && messages[position - 1].paid)
                    || (matchedChat && imMessage.tip.contains("Congratulations"))
                ) {
                    holder.showTextMeetGuide { clickListener?.let { (it as ChatItemClickHandler).onMeetGuideClick() } }
                } else {
                    holder.hideMeetGuide()
                }

                // Clears gift, kiss and request-gift tips that an earlier use of this recycled
                // holder may have left. applyInitiatorTip runs right after and may show one again,
                // so the order matters.
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyInitiatorTip(imMessage, holder, position)
            }

            2 -> {
                val message = messages[position] as TextMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                // In read-only or restricted chats a task link reports the task with timestamp *
                // 1000, turning seconds into milliseconds; for example, 1,500 s becomes 1,500,000
                // ms. The link click is tracked even when no listener is set.
                if (readOnlyMode || restrictedChat) {
                    holder.bindContent(message.text!!, object : LinkTaskListener {
                        override fun onTaskClick(task: String, linkId: String) {
                            clickListener?.let {
                                val time = message.timestamp * 1000
                                val handler = it as ChatItemClickHandler
                                handler.activity.getPresenter()?.reportTask(task, time)
                            }
                            ChatEventTracker.trackLinkClick(linkId)
                        }
                    })
                } else {
                    holder.showText(message.text!!)
                }
                // The code from getFamaleTipType (0 to 3) both selects what showFemaleTip draws
                // and is passed back unchanged through onFemaleTipClick.
                val tipType = getFamaleTipType(message)
                holder.showFemaleTip(tipType, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onFemaleTipClick(tipType) }
                    }
                })
                // In matched chats, only a paid message or that exact sentence shows the match
                // badge, and the common tip text is not applied. Outside matched chats the tip
                // text is shown and the badge is not touched.
                if (matchedChat) {
                    if (message.text == "You're the most beautiful girl I've ever met in the world." || message.paid) {
                        holder.showMatchBadge()
                    }
                } else {
                    holder.showComTip(imMessage.tip)
                }
                // For the partner's first message, when the partner's authState is 1, the
                // real-person tip overwrites whatever showComTip just put into tv_com_tip.
                if (imMessage.isFirstMsg && userInfo != null && userInfo!!.authState == 1) {
                    showRealAuthTip(holder)
                }
                // The two Booleans become false when userInfo is null, so badges disappear rather
                // than failing.
                holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }

                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                // Runs after the hide calls, so a reply-chat tip is the last writer of tv_com_tip
                // for this row.
                applyReplyTip(imMessage, holder, position)

                // Shown only for paid messages or from == 1. The first flag is true only for the
                // first message of a reply chat.
                if (message.paid || message.from == 1) {
                    holder.showReturnDiamondTip(
                        imMessage.isFirstMsg && chatType == "TYPE_REPLY",
                        partnerName,
                        sourcePage
                    )
                }
            }

            3 -> {
                val message = messages[position] as ImageMessage
                holder.showTime(position, imMessage.timestamp.toLong())

                // Own image source order: a local original file wins. Otherwise each Origin-typed
                // entry in imageList chooses between its file on disk, the error image for illegal
                // content, or a placeholder plus a transfer request. If imageList has no Origin
                // entry, the SDK message's image element path is loaded as is.
                val originPath = message.originPath
                if (!originPath.isNullOrEmpty() && File(originPath).exists()) {
                    holder.loadImage(originPath)
                } else {
                    var pathShow = false
                    // Several Origin entries each rebind the image, so the last one decides what
                    // is shown.
                    for (imageItem in message.imageList) {
                        if (imageItem.imageType == ImageType.Origin) {
                            if (File(imageItem.path).exists() && !message.downloading) {
                                holder.loadImage(imageItem.path)
                            } else if (imageItem.illegal) {
                                holder.showErrorImage()
                            } else {
                                // The downloading flag guards against asking for the same transfer
                                // again on every rebind while one is running.
                                if (!message.downloading) {
                                    mediaDownloader?.uploadMessage(message)
                                }
                                holder.showPlaceholderImage()
                            }
                            pathShow = true
                        }
                    }
                    if (!pathShow) {
                        holder.loadImage((message.originMessage as V2TIMMessage).imageElem.path)
                    }
                }
                // Sizing pass. Illegal images get a fixed 200x200. Otherwise the decoded bitmap
                // size is used, falling back to the width and height stored on the entry when
                // decoding reports 0. For example, a file not yet on disk measures 0x0, so the
                // stored dimensions apply.
                var sizeShow = false
                for (imageItem in message.imageList) {
                    if (imageItem.imageType == ImageType.Origin) {
                        if (imageItem.illegal) {
                            holder.resizeImagePic(200, 200)
                        } else {
                            val imageSize = BitmapHelper.INSTANCE.getImageSize(imageItem.path)
                            if (imageSize.width != 0 && imageSize.height != 0) {
                                holder.resizeImagePic(imageSize.width, imageSize.height)
                            } else {
                                holder.resizeImagePic(imageItem.width, imageItem.height)
                            }
                        }
                        sizeShow = true
                    }
                }
                // Without an Origin entry, the SDK path is measured, and 200x200 is used when it
                // can't be measured.
                if (!sizeShow) {
                    val filePath = (message.originMessage as V2TIMMessage).imageElem.path
                    val size = BitmapHelper.INSTANCE.getImageSize(filePath)
                    if (size.width != 0 && size.height != 0) {
                        holder.resizeImagePic(size.width, size.height)
                    } else {
                        holder.resizeImagePic(200, 200)
                    }
                }

                // Preview goes through the handler's activity and receives the whole ImageMessage,
                // not a path.
                holder.setPicClickListener(object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).activity.previewImage(message) }
                    }
                })
                val statusMessage = messages[position]
                holder.updateImageStatus(statusMessage.status, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onResendClick(statusMessage) }
                    }
                })
                holder.showComTip(imMessage.tip)
                holder.bindSelfAvatar(
                    UserInfo.Companion.getInstance().getFacadesPath()
                ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                // Unlike text rows, this image row applies the initiator tip before deciding read
                // status.
                applyInitiatorTip(imMessage, holder, position)

                if (readOnlyMode || matchedChat || restrictedChat) {
                    holder.hideReadStatus()
                } else {
                    if (UserInfo.Companion.getInstance().isVipUser()) {
                        holder.showReadStatus(message)
                    } else if (isSecondLastSelf(message, position)) {
                        holder.showUnreadStatus(message) {
                            clickListener?.let { (it as ChatItemClickHandler).onReadStatusClick() }
                        }
                    } else {
                        holder.hideReadStatus()
                    }
                }
            }

            // Partner image: same Origin-entry rules as the own image, but without the
            // local-original check or the SDK-path fallback.
            4 -> {
                val message = messages[position] as ImageMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                for (imageItem in message.imageList) {
                    if (imageItem.imageType == ImageType.Origin) {
                        if (File(imageItem.path).exists() && !message.downloading) {
                            holder.loadImage(imageItem.path)
                        } else if (imageItem.illegal) {
                            holder.showErrorImage()
                        } else {
                            if (!message.downloading) {
                                mediaDownloader?.uploadMessage(message)
                            }
                            holder.showPlaceholderImage()
                        }
                    }
                }
                // Same sizing rules as the own image, minus the 200x200 default for a message
                // without an Origin entry.
                for (imageItem in message.imageList) {
                    if (imageItem.imageType == ImageType.Origin) {
                        if (imageItem.illegal) {
                            holder.resizeImagePic(200, 200)
                        } else {
                            val imageSize = BitmapHelper.INSTANCE.getImageSize(imageItem.path)
                            if (imageSize.width != 0 && imageSize.height != 0) {
                                holder.resizeImagePic(imageSize.width, imageSize.height)
                            } else {
                                holder.resizeImagePic(imageItem.width, imageItem.height)
                            }
                        }
                    }
                }
                holder.setPicClickListener(object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).activity.previewImage(message) }
                    }
                })
                val tipType = getFamaleTipType(message)
                holder.showFemaleTip(tipType, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onFemaleTipClick(tipType) }
                    }
                })
                holder.showComTip(imMessage.tip)
                if (imMessage.isFirstMsg && userInfo != null && userInfo!!.authState == 1) {
                    showRealAuthTip(holder)
                }
                // The partner avatar uses the same avatar value and auth/VIP flags as every other
                // partner row.
                holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyReplyTip(imMessage, holder, position)
            }

            5 -> {
                val message = messages[position] as SoundMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                // Duration comes straight from the message; formatting is left to the holder.
                holder.setVoiceTime(message.duration)

                // Asks for the voice file only when path is missing on disk and no transfer is
                // running.
                if (!File(message.path).exists() && !message.downloading) {
                    mediaDownloader?.uploadMessage(message)
                }
                // Playback path: originPath if set. Otherwise path, unless path lacks the .aac
                // suffix and the SDK message has a sound element; then that element's path is used
                // and cached in originPath, so the next bind takes the first branch. Example: path
                // "a.amr" with element path "b" plays "b" and stores "b" as originPath.
                var path: String
                if (message.originPath != null) {
                    path = message.originPath!!
                } else {
                    path = message.path
                    if (!path.endsWith(".aac")) {
                        if ((message.originMessage as V2TIMMessage).soundElem != null) {
                            path = (message.originMessage as V2TIMMessage).soundElem.path
                            message.originPath = path
                        }
                    }
                }
                // Copied into a val so the click lambda captures the path chosen now. Taps do
                // nothing until that file exists on disk.
                val voicePath = path
                holder.setItemClickListener(object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        if (File(voicePath).exists()) {
                            clickListener?.let { (it as ChatItemClickHandler).onVoiceClick(message) }
                        }
                    }
                })
                val statusMessage = messages[position]
                holder.setVoiceStatus(message.status, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onResendClick(statusMessage) }
                    }
                })
                // Animation state follows message.playing, so the player must flip that flag and
                // notify the row for the icon to change.
                holder.setVoicePlaying(message.playing)
                holder.showComTip(imMessage.tip)
                holder.bindSelfAvatar(
                    UserInfo.Companion.getInstance().getFacadesPath()
                ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }

                // Same meet-guide rule as own text rows.
                if ((matchedChat && imMessage.status == 2 && position > 1 && !messages[position - 1].isSelf && messages[position - 1] is TextMessage && messages[position - 1].paid)
                    || (matchedChat && imMessage.tip.contains("Congratulations"))
                ) {
                    holder.showTextMeetGuide { clickListener?.let { (it as ChatItemClickHandler).onMeetGuideClick() } }
                } else {
                    holder.hideMeetGuide()
                }

                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyInitiatorTip(imMessage, holder, position)

                if (readOnlyMode || matchedChat || restrictedChat) {
                    holder.hideReadStatus()
                } else {
                    if (UserInfo.Companion.getInstance().isVipUser()) {
                        holder.showReadStatus(message)
                    } else if (isSecondLastSelf(message, position)) {
                        holder.showUnreadStatus(message) {
                            clickListener?.let { (it as ChatItemClickHandler).onReadStatusClick() }
                        }
                    } else {
                        holder.hideReadStatus()
                    }
                }
            }

            6 -> {
                val message = messages[position] as SoundMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.setVoiceTime(message.duration)

                // Same transfer trigger as own voice: only when path is absent and nothing is
                // downloading.
                if (!File(message.path).exists() && !message.downloading) {
                    mediaDownloader?.uploadMessage(message)
                }
                // Partner voice takes originPath or path without the .aac check, so no SDK path is
                // cached here.
                val path: String = if (message.originPath != null) {
                    message.originPath!!
                } else {
                    message.path
                }
                holder.setItemClickListener(object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        if (File(path).exists()) {
                            clickListener?.let { (it as ChatItemClickHandler).onVoiceClick(message) }
                        }
                    }
                })
                holder.setVoicePlaying(message.playing)
                holder.showComTip(imMessage.tip)
                if (imMessage.isFirstMsg && userInfo != null && userInfo!!.authState == 1) {
                    showRealAuthTip(holder)
                }
                val tipType = getFamaleTipType(message)
                holder.showFemaleTip(tipType, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onFemaleTipClick(tipType) }
                    }
                })
                holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyReplyTip(imMessage, holder, position)
                // Unlike incoming text, the return-diamond tip here is shown whatever the paid and
                // from values are.
                holder.showReturnDiamondTip(
                    imMessage.isFirstMsg && chatType == "TYPE_REPLY",
                    partnerName,
                    sourcePage
                )
            }

            7 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)

                // Free gifts, those whose id is in GiftManager's free list, hide the gift layouts
                // and return before any avatar, tip or click is bound.
                if (message.inst == 4) {
                    if (GiftManager.getFreeGiftIds().contains(message.gift?.id)) {
                        holder.hideGiftLayouts(true)
                        return
                    }
                }

                if (message.inst == 4) {
                    // gift must be non-null for inst 4, or the !! throws. firstGift == 1 gets the
                    // full gift card; any other value gets the compact inserted view. Both taps
                    // report the gift id and sum with the flag set to true.
                    if (message.gift!!.firstGift == 1) {
                        holder.bindGiftItem(message.gift!!) {
                            clickListener?.let {
                                (it as ChatItemClickHandler).onGiftClick(
                                    message.gift!!.id, message.gift!!.sum, true
                                )
                            }
                        }
                        // With gift checking off, every first gift shows the own avatar. With it
                        // on, only pack-list gifts do and the rest hide it. Compact inserted gifts
                        // bind no avatar at all.
                        if (!giftCheckEnabled || GiftManager.getPackGiftIds().contains(message.gift!!.id)) {
                            holder.bindSelfAvatar(
                                UserInfo.Companion.getInstance().getFacadesPath()
                            ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        } else {
                            holder.hideSelfAvatar()
                        }
                    } else {
                        holder.bindInsertedGift(message.gift!!) {
                            clickListener?.let {
                                (it as ChatItemClickHandler).onGiftClick(
                                    message.gift!!.id, message.gift!!.sum, true
                                )
                            }
                        }
                    }
                    // Both helpers run, but only the one matching chatType does anything.
                    // applyInitiatorTip returns early for view type 7 on relevels 1, 4, 6 and 7.
                    applyReplyTip(imMessage, holder, position)
                    applyInitiatorTip(imMessage, holder, position)
                }
            }

            8 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)

                // Gift state is captured once per bind: 0 claims the gift and 1 opens it with the
                // flag false; other values leave the tap doing nothing. After a claim, the row
                // must be rebound for the tap to switch to viewing.
                val giftState = message.gift!!.state
                if (message.gift!!.firstGift == 1) {
                    // The first-gift card also takes a second listener that opens the real-person
                    // authentication intro.
                    holder.bindFirstGiftItem(message.timestamp, message.gift!!, userInfo, object : DebounceClickListener {
                        override fun onClickEvent(view: View) {
                            if (giftState == 0) {
                                LogFile.logEvent("about_chat", "点击领取礼物")
                                clickListener?.let { (it as ChatItemClickHandler).onReceiveGiftClick(message) }
                            } else if (giftState == 1) {
                                LogFile.logEvent("about_chat", "查看礼物")
                                clickListener?.let {
                                    (it as ChatItemClickHandler).onGiftClick(
                                        message.gift!!.id, message.gift!!.sum, false
                                    )
                                }
                            }
                        }
                    }, object : DebounceClickListener {
                        override fun onClickEvent(view: View) {
                            clickListener?.let {
                                val activity = (it as ChatItemClickHandler).activity
                                activity.startActivity(Intent(activity, RealAuthenticationIntroActivity::class.java))
                            }
                        }
                    })
                    // giftTipVisible chooses between the regular and the small partner avatar; the
                    // compact received-gift style binds none.
                    if (giftTipVisible) {
                        holder.bindOtherAvatar(
                            avatar,
                            userInfo?.authState == 1,
                            userInfo?.isVip == 1
                        ) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                    } else {
                        holder.bindOtherSmallAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                    }
                } else {
                    holder.bindReceivedGift(message.timestamp, message.gift!!, object : DebounceClickListener {
                        override fun onClickEvent(view: View) {
                            if (giftState == 0) {
                                LogFile.logEvent("about_chat", "点击领取礼物")
                                clickListener?.let { (it as ChatItemClickHandler).onReceiveGiftClick(message) }
                            } else if (giftState == 1) {
                                clickListener?.let {
                                    (it as ChatItemClickHandler).onGiftClick(
                                        message.gift!!.id, message.gift!!.sum, false
                                    )
                                }
                            }
                        }
                    })
                    // Only the compact received-gift style adds the real-person tip and the
                    // relationship tips.
                    if (message.isFirstMsg && userInfo != null && userInfo!!.authState == 1) {
                        showRealAuthTip(holder)
                    }
                    applyReplyTip(imMessage, holder, position)
                    applyInitiatorTip(imMessage, holder, position)
                }
                // The cupid marker applies to both gift styles and reads gift again through !!.
                holder.showGiftCupid(message.gift!!.isCupid)
            }

            9 -> {
                val message = messages[position] as FileMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                // fileType "2" rows show video controls and a duration, and "1" rows hide them.
                // Any other value falls to the unsupported layout but still gets the common tip
                // and guide handling below.
                when (message.fileType) {
                    "2" -> {
                        holder.showFileSelfLayout()
                        // 已读或者过期（超过 7 天且本地文件不存在）
                        if (message.isPrivate && message.fileRead ||
                            ServerTimeSync.getInstance().currentServerTime() - message.timestamp * 1000 > 604800000 && !File(message.path).exists()
                        ) {
                            // 8 and 0 are the raw values of View.GONE and View.VISIBLE. The
                            // destroyed placeholder is sized 150x105 dp, and an empty listener
                            // replaces any tap handler left on the recycled holder.
                            holder.setVideoControlsVisibility(8)
                            holder.loadChatImage(R.drawable.ic_chat_photo_destroy)
                            holder.updateMediaSize(
                                DeviceInfo.dipToPx(holder.itemView.context, 150f),
                                DeviceInfo.dipToPx(holder.itemView.context, 105f)
                            )
                            holder.setChatImageClickListener(View.OnClickListener { })
                        } else if (message.isPrivate) {
                            holder.showReadTip(true)
                            holder.setVideoControlsVisibility(0)
                            holder.setVideoTime(message.duration.toInt())

                            if (File(message.filePath).exists()) {
                                holder.showImage(message.filePath)
                                holder.updateMediaSize(message.width, message.height)
                                holder.setChatImageClickListener(object : DebounceClickListener {
                                    override fun onClickEvent(view: View) {
                                        clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                    }
                                })
                            } else {
                                if (File(message.path).exists()) {
                                    holder.showImage(message.path)
                                } else {
                                    message.getFileUrl {
                                        holder.showImage(
                                            it
                                        )
                                    }
                                }

                                holder.updateMediaSize(message.width, message.height)
                                holder.setChatImageClickListener(object : DebounceClickListener {
                                    override fun onClickEvent(view: View) {
                                        clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                    }
                                })
                            }
                        } else {
                            // Non-private video uses loadChatImage rather than showImage, with the
                            // same filePath, path, URL order.
                            holder.setVideoControlsVisibility(0)
                            holder.setVideoTime(message.duration.toInt())

                            if (File(message.filePath).exists()) {
                                holder.loadChatImage(message.filePath)
                            } else if (File(message.path).exists()) {
                                holder.loadChatImage(message.path)
                            } else {
                                message.getFileUrl {
                                    holder.loadChatImage(
                                        it
                                    )
                                }
                            }

                            holder.updateMediaSize(message.width, message.height)
                            holder.setChatImageClickListener(object : DebounceClickListener {
                                override fun onClickEvent(view: View) {
                                    clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                }
                            })
                        }
                        val statusMessage = messages[position]
                        // The resend tap passes the message as it was at bind time, like the other
                        // own rows.
                        holder.updateFileStatus(statusMessage.status, object : DebounceClickListener {
                            override fun onClickEvent(view: View) {
                                clickListener?.let { (it as ChatItemClickHandler).onResendClick(statusMessage) }
                            }
                        })
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                    }

                    "1" -> {
                        holder.showFileSelfLayout()
                        holder.setVideoControlsVisibility(8)
                        // Same expiry test as video, evaluated after the video controls were
                        // already hidden.
                        if (message.isPrivate && message.fileRead ||
                            ServerTimeSync.getInstance().currentServerTime() - message.timestamp * 1000 > 604800000 && !File(message.path).exists()
                        ) {
                            //已读或者过期
                            holder.loadChatImage(R.drawable.ic_chat_photo_destroy)
                            holder.updateMediaSize(
                                DeviceInfo.dipToPx(holder.itemView.context, 150f),
                                DeviceInfo.dipToPx(holder.itemView.context, 105f)
                            )
                            holder.setChatImageClickListener(View.OnClickListener { })
                        } else if (message.isPrivate) {
                            //私密图片
                            holder.showReadTip(true)
                            // A non-empty filePath is trusted as a local image without an
                            // existence check. Otherwise the unzipPath directory decides: if it is
                            // missing, a transfer is requested, an empty image and a no-op tap are
                            // set; if it is present, its first file is shown.
                            if (message.filePath != "") {
                                holder.showImage(message.filePath)
                                val size = BitmapHelper.INSTANCE.getImageSize(message.filePath)
                                holder.updateMediaSize(size.width, size.height)
                                holder.setChatImageClickListener(object : DebounceClickListener {
                                    override fun onClickEvent(view: View) {
                                        clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                    }
                                })
                            } else {
                                val tmp: String = message.unzipPath
                                if (!File(tmp).exists()) {
                                    if (!message.downloading) {
                                        mediaDownloader?.uploadMessage(message)
                                    }
                                    holder.loadChatImage("")
                                    holder.setChatImageClickListener(View.OnClickListener { })
                                } else {
                                    // findFirstFilePath returns "" for an empty directory, and
                                    // getImageSize then measures that empty path.
                                    val path = findFirstFilePath(tmp)
                                    holder.showImage(path)
                                    val size = BitmapHelper.INSTANCE.getImageSize(path)
                                    holder.updateMediaSize(size.width, size.height)
                                    holder.setChatImageClickListener(object : DebounceClickListener {
                                        override fun onClickEvent(view: View) {
                                            clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                        }
                                    })
                                }
                            }
                        } else if (message.filePath != "") {
                            holder.loadChatImage(message.filePath)
                            val size = BitmapHelper.INSTANCE.getImageSize(message.filePath)
                            holder.updateMediaSize(size.width, size.height)
                            holder.setChatImageClickListener(object : DebounceClickListener {
                                override fun onClickEvent(view: View) {
                                    clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                }
                            })
                        } else {
                            val tmp: String = message.unzipPath
                            if (!File(tmp).exists()) {
                                if (!message.downloading) {
                                    mediaDownloader?.uploadMessage(message)
                                }
                                holder.loadChatImage("")
                                holder.setChatImageClickListener(View.OnClickListener { })
                            } else {
                                val path: String = findFirstFilePath(tmp)
                                holder.loadChatImage(path)
                                val size = BitmapHelper.INSTANCE.getImageSize(path)
                                holder.updateMediaSize(size.width, size.height)
                                holder.setChatImageClickListener(object : DebounceClickListener {
                                    override fun onClickEvent(view: View) {
                                        clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                    }
                                })
                            }
                        }
                        val statusMessage = messages[position]
                        holder.updateFileStatus(statusMessage.status, object : DebounceClickListener {
                            override fun onClickEvent(view: View) {
                                clickListener?.let { (it as ChatItemClickHandler).onResendClick(statusMessage) }
                            }
                        })
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                    }

                    else -> holder.showUnsupportedFileSelf()
                }
                // After the file branch, the common tip, meet guide and initiator tip are applied
                // in the same way as on own text rows.
                holder.showComTip(imMessage.tip)
                if ((matchedChat && imMessage.status == 2 && position > 1 && !messages[position - 1].isSelf && messages[position - 1] is TextMessage && messages[position - 1].paid)
                    || (matchedChat && imMessage.tip.contains("Congratulations"))
                ) {
                    holder.showTextMeetGuide { clickListener?.let { (it as ChatItemClickHandler).onMeetGuideClick() } }
                } else {
                    holder.hideMeetGuide()
                }
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyInitiatorTip(imMessage, holder, position)
            }

            // Partner file rows; the avatar is bound inside each known fileType branch, so the
            // unsupported layout gets none.
            10 -> {
                val message = messages[position] as FileMessage

                holder.showTime(position, imMessage.timestamp.toLong())
                when (message.fileType) {
                    "2" -> {
                        holder.showFileOtherLayout()
                        holder.showPicGuide(false)
                        // Private partner videos count as destroyed only when both fileRead and
                        // fileVideoRead are set, unlike the own-side rule. The age test matches
                        // the own side.
                        if (message.isPrivate && message.fileRead && message.fileVideoRead ||
                            ServerTimeSync.getInstance().currentServerTime() - message.timestamp * 1000 > 604800000 && !File(
                                message.path
                            ).exists()
                        ) {
                            //已读或者过期
                            holder.setVideoControlsVisibility(8)
                            holder.showReadTip(false)
                            holder.loadChatImage(R.drawable.ic_chat_photo_destroy)
                            holder.updateMediaSize(
                                DeviceInfo.dipToPx(holder.itemView.context, 150f),
                                DeviceInfo.dipToPx(holder.itemView.context, 105f)
                            )
                            holder.setChatImageClickListener(View.OnClickListener { })
                        } else {
                            // Private or paid media not yet read shows the read tip. The picture
                            // guide shows only while the stored preference says it has not been
                            // shown.
                            if ((message.isPrivate || message.filePaid) && !message.fileRead) {
                                holder.showPicGuide(!isPrivatePicGuideShown())
                                holder.showReadTip(true)
                            } else {
                                holder.showPicGuide(false)
                                holder.showReadTip(false)
                            }
                            if (!message.isPrivate && !message.filePaid) {
                                holder.setVideoControlsVisibility(0)
                            } else {
                                holder.setVideoControlsVisibility(0)
                            }
                            holder.setVideoTime(message.duration.toInt())
                            // Free media goes through loadChatImage and private or paid media
                            // through showImage, both for a local file and for the URL fetched
                            // later.
                            if (File(message.path).exists()) {
                                if (!message.isPrivate && !message.filePaid) {
                                    holder.loadChatImage(message.path)
                                } else {
                                    holder.showImage(message.path)
                                }
                            } else {
                                message.getFileUrl {
                                    if (!message.isPrivate && !message.filePaid) {
                                        holder.loadChatImage(it)
                                    } else {
                                        holder.showImage(it)
                                    }
                                }
                            }
                            holder.updateMediaSize(message.width, message.height)
                            holder.setChatImageClickListener(object : DebounceClickListener {
                                override fun onClickEvent(view: View) {
                                    clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                }
                            })
                        }

                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                    }

                    "1" -> {
                        holder.setVideoControlsVisibility(8)
                        holder.showFileOtherLayout()
                        holder.showPicGuide(false)
                        if (message.isPrivate && message.fileRead ||
                            ServerTimeSync.getInstance().currentServerTime() - message.timestamp * 1000 > 604800000 && !File(
                                message.path
                            ).exists()
                        ) {
                            //已读或者过期
                            holder.showReadTip(false)
                            holder.loadChatImage(R.drawable.ic_chat_photo_destroy)
                            holder.updateMediaSize(
                                DeviceInfo.dipToPx(holder.itemView.context, 150f),
                                DeviceInfo.dipToPx(holder.itemView.context, 105f)
                            )
                            holder.setChatImageClickListener(View.OnClickListener { })
                        } else {

                            if ((message.isPrivate || message.filePaid) && !message.fileRead) {
                                holder.showPicGuide(!isPrivatePicGuideShown())
                                holder.showReadTip(true)
                            } else {
                                holder.showPicGuide(false)
                                holder.showReadTip(false)
                            }

                            // Partner images always come from the unzipPath directory. While it is
                            // missing, a transfer is requested and a 150x150 dp empty placeholder
                            // with a no-op tap is shown.
                            val tmp: String = message.unzipPath
                            if (!File(tmp).exists()) {
                                if (!message.downloading) {
                                    mediaDownloader?.uploadMessage(message)
                                }
                                holder.loadChatImage("")
                                val width =
                                    DeviceInfo.dipToPx(holder.itemView.context, 150f)
                                val height = DeviceInfo.dipToPx(
                                    holder.itemView.context,
                                    150f
                                )
                                holder.updateMediaSize(width, height)
                                holder.setChatImageClickListener(View.OnClickListener { })
                            } else {
                                // The first file in the directory is both shown and measured; free
                                // versus private/paid again picks loadChatImage or showImage.
                                val path = findFirstFilePath(tmp)
                                if (!message.isPrivate && !message.filePaid) {
                                    holder.loadChatImage(path)
                                    val size = BitmapHelper.INSTANCE.getImageSize(path)
                                    holder.updateMediaSize(size.width, size.height)
                                    holder.setChatImageClickListener(object : DebounceClickListener {
                                        override fun onClickEvent(view: View) {
                                            clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                        }
                                    })
                                } else {
                                    holder.showImage(path)
                                    val size = BitmapHelper.INSTANCE.getImageSize(path)
                                    holder.updateMediaSize(size.width, size.height)
                                    holder.setChatImageClickListener(object : DebounceClickListener {
                                        override fun onClickEvent(view: View) {
                                            clickListener?.let { (it as ChatItemClickHandler).onFileClick(message) }
                                        }
                                    })
                                }
                            }
                        }

                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                    }

                    else -> holder.showUnsupportedFileOther()
                }
                // Computed after the fileType branch, so unsupported files still get the female
                // tip.
                val famaleType = getFamaleTipType(
                    message
                )
                holder.showFemaleTip(famaleType, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let { (it as ChatItemClickHandler).onFemaleTipClick(famaleType) }
                    }
                })

                // The real-person tip runs before showComTip here, so the common tip text set next
                // replaces it.
                if (imMessage.isFirstMsg && userInfo != null && userInfo!!.authState == 1) {
                    showRealAuthTip(holder)
                }
                holder.showComTip(imMessage.tip)
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyReplyTip(imMessage, holder, position)
                // Like partner voice, the return-diamond tip is shown without a paid or from
                // check.
                holder.showReturnDiamondTip(
                    imMessage.isFirstMsg && chatType == "TYPE_REPLY",
                    partnerName,
                    sourcePage
                )
            }

            11, 12 -> {
                // The cast result is unused; the line only makes a non-CustomMessage row fail
                // fast.
                messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                // The time is shown and then the common time is hidden; the effect depends on what
                // the holder wires each call to.
                holder.hideComTime()
                holder.showComTip(imMessage.tip)
                holder.hideGiftTip()
                holder.hideKissTips()
                holder.hideRequestGiftTips()
                applyReplyTip(imMessage, holder, position)
                applyInitiatorTip(imMessage, holder, position)
            }

            13 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)
                // inst_agore_inst picks the own call-record variant; unknown values hide the call
                // layout. Each redial tap treats invite_type 0 as an audio call and any other
                // value as video.
                when (message.inst_agore_inst) {
                    "cancel_call" -> {
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        holder.showSelfCancelCall(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "refuse" -> {
                        // A refusal binds the partner avatar even on this own-side row, matching
                        // the busy branch.
                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                        holder.showSelfRefused(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "busy" -> {
                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                        holder.showSelfBusy(message.inst_agore_invite_type) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "request" -> {
                        holder.bindSelfAvatarForRequest(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        // 对方客户端版本过低
                        val isOld = (userInfo?.deviceType == 1 && (userInfo?.appVersion ?: Int.MAX_VALUE) <= 43)
                                || (userInfo?.deviceType == 2 && (userInfo?.appVersion ?: Int.MAX_VALUE) <= 206)
                        holder.showInviteWaiting(
                            message.inst_agore_invite_type,
                            {
                                clickListener?.let {
                                    if (message.inst_agore_invite_type == 0) {
                                        (it as ChatItemClickHandler).onAudioCallClick()
                                    } else {
                                        (it as ChatItemClickHandler).onVideoCallClick()
                                    }
                                }
                            },
                            isOld,
                            userInfo?.gender ?: 0,
                        )
                    }

                    "end_call" -> {
                        // On own records the avatar follows who placed the call. The partner-side
                        // branch reverses this, so the caller's avatar is always shown.
                        if (message.inst_agore_call_form_self) {
                            holder.bindSelfAvatar(
                                UserInfo.Companion.getInstance().getFacadesPath()
                            ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        } else {
                            holder.bindOtherAvatar(
                                avatar, userInfo?.authState == 1, userInfo?.isVip == 1
                            ) { clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() } }
                        }
                        holder.showSelfEndCall(
                            message.inst_agore_invite_type,
                            message.inst_agore_end_time,
                            message.inst_agore_call_form_self,
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "cancel_call_time_out" -> {
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        holder.showSelfCallTimeout(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    else -> holder.hideCallLayout()
                }
            }

            14 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)
                // Partner-side call records use the same keys with the avatars swapped relative to
                // the own side.
                when (message.inst_agore_inst) {
                    "cancel_call" -> {
                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                        holder.showOtherCancelCall(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "refuse" -> {
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        holder.showOtherRefused(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "busy" -> {
                        holder.bindSelfAvatar(
                            UserInfo.Companion.getInstance().getFacadesPath()
                        ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        holder.showOtherBusy(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "request" -> {
                        // A handled request collapses the call layout. A pending one shows accept
                        // and decline with the adapter's age range and the partner's gender,
                        // defaulting to 0.
                        if (message.inst_agore_request_deal) {
                            holder.hideCallLayout()
                        } else {
                            holder.bindOtherSmallAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                                clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                            }
                            holder.showCallInvite(
                                message.inst_agore_invite_type,
                                {
                                    clickListener?.let { (it as ChatItemClickHandler).onAcceptInviteClick(message) }
                                },
                                {
                                    clickListener?.let { (it as ChatItemClickHandler).onDeclineInviteClick(message) }
                                },
                                ageMin,
                                ageMax,
                                userInfo?.gender ?: 0
                            )
                        }
                        // This tracking event is built and sent on every bind of a "request" row,
                        // handled or not, so scrolling back over it counts again. The entrance
                        // field holds the invite type as text.
                        val inviteType = message.inst_agore_invite_type
                        val event = BaseTrackData()
                        event.operateCode = "f000_chat_livechat_invite"
                        event.entrance = inviteType.toString()
                        event.statisticsObj = ChatEntrance.getCurrent().toString()
                        event.trackInsert104()
                    }

                    "end_call" -> {
                        if (!message.inst_agore_call_form_self) {
                            holder.bindSelfAvatar(
                                UserInfo.Companion.getInstance().getFacadesPath()
                            ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
                        } else {
                            holder.bindOtherAvatar(
                                avatar, userInfo?.authState == 1, userInfo?.isVip == 1
                            ) { clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() } }
                        }
                        // The end time and the self-call flag are passed through for the holder to
                        // word the record.
                        holder.showOtherEndCall(
                            message.inst_agore_invite_type,
                            message.inst_agore_end_time,
                            message.inst_agore_call_form_self,
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    "cancel_call_time_out" -> {
                        holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                            clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                        }
                        holder.showOtherCallTimeout(
                            message.inst_agore_invite_type, partnerName
                        ) {
                            clickListener?.let {
                                if (message.inst_agore_invite_type == 0) {
                                    (it as ChatItemClickHandler).onAudioCallClick()
                                } else {
                                    (it as ChatItemClickHandler).onVideoCallClick()
                                }
                            }
                        }
                    }

                    else -> holder.hideCallLayout()
                }
            }

            16 -> {
                messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)
                // This row shows only time, common tip and the fixed private-photo tip; no
                // listener is involved.
                holder.showPrivatePhotoTip()
            }

            17 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)
                // Shows the requested gift by inst_gift_id; no tap is bound on the own side.
                holder.showGiftRequest(message.inst_gift_id)
                holder.bindSelfAvatar(
                    UserInfo.Companion.getInstance().getFacadesPath()
                ) { clickListener?.let { (it as ChatItemClickHandler).onSelfAvatarClick() } }
            }

            18 -> {
                val message = messages[position] as CustomMessage
                holder.showTime(position, imMessage.timestamp.toLong())
                holder.showComTip(imMessage.tip)
                // A request already dealt with hides both time and request, and returns before the
                // partner avatar binds.
                if (message.accept_gift_deal) {
                    holder.hideTimeAndGiftRequest()
                    return
                }
                // Accepting logs the event, delegates to the activity, and tracks the
                // relationship, gift name and source page.
                holder.bindGiftRequest(message, message.inst_gift_id, object : DebounceClickListener {
                    override fun onClickEvent(view: View) {
                        clickListener?.let {
                            val handler = it as ChatItemClickHandler
                            LogFile.logEvent("about_chat", "请求礼物点击ok")
                            handler.activity.acceptGiftRequest(message)
                            ChatEventTracker.trackGiftRequestAccept(
                                handler.activity.relationship.toString(),
                                GiftManager.getGiftName(message.inst_gift_id),
                                handler.activity.sourcePage
                            )
                        }
                    }
                }, object : DebounceClickListener {
                    // Declining sets the accept-deal flag on the shared message first, so the full
                    // refresh through the activity's chatAdapter rebinds this row in its collapsed
                    // form. It then persists through updateMessage and sends replyGift.
                    override fun onClickEvent(view: View) {
                        clickListener?.let {
                            val handler = it as ChatItemClickHandler
                            message.upDataGiftAcceptDealStatus(true)
                            handler.activity.chatAdapter.notifyDataSetChanged()
                            handler.activity.getPresenter()?.updateMessage(message)
                            // during a call the peer is told the request was declined
                            handler.activity.getPresenter()?.replyGift(message)
                            ChatEventTracker.trackGiftRequestCancel(
                                handler.activity.relationship.toString(),
                                GiftManager.getGiftName(message.inst_gift_id),
                                handler.activity.sourcePage
                            )
                        }
                    }
                })

                holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }
            }

            19 -> {
                val message = messages[position] as CustomMessage
                // Card rows bind both the regular and the small partner avatar, each opening the
                // partner profile.
                holder.bindCardContent(message.cardContent)
                holder.bindOtherAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }

                holder.bindOtherSmallAvatar(avatar, userInfo?.authState == 1, userInfo?.isVip == 1) {
                    clickListener?.let { (it as ChatItemClickHandler).onOtherAvatarClick() }
                }
                holder.bindCardInfo(message)
                // Card taps open the detail page with the constant 14 and the card's user id, then
                // track the view.
                holder.setCardClickListener { //跳转到用户详情
                    clickListener?.let {
                        val userId = message.cardUserId
                        UserDetailActivity.startDetailPage(
                            (it as ChatItemClickHandler).activity, 14, userId = userId
                        )
                        ChatEventTracker.trackViewProfileClick()
                    }
                }
            }

            20 -> {
                // The cupid recommendation row needs only the partner name and whether the
                // partner's authState is 1.
                holder.showCupidReco(partnerName)
                holder.setRealAuthVisible(userInfo?.authState == 1)
            }

            21 -> {
                // The amount is read from the CustomMessage and passed through unformatted.
                holder.showReturnDiamond((messages[position] as CustomMessage).maleRuturnDiamondAmount)
            }

            -111 -> {
                // The footer row takes only footerState; it reads nothing from its message.
                holder.bindFooter(footerState)
            }

            -112 -> {
                // Interests split on commas without trimming. Example: partner "music,travel,food"
                // and own "food" give matched [food] and other [music, travel]. When the own
                // string is empty, every partner interest lands in otherInterests. With a null
                // userInfo both lists stay null.
                if (userInfo != null && (matchedInterests == null || otherInterests == null)) {
                    matchedInterests = ArrayList()
                    otherInterests = ArrayList()
                    val tmp: String = userInfo?.interests ?: ""
                    var interests: List<String> = ArrayList()
                    if (tmp != "") {
                        interests = tmp.split(",")
                    }
                    var myInterests: List<String> = ArrayList()
                    if (UserInfo.Companion.getInstance().getInterests() != "") {
                        myInterests = UserInfo.Companion.getInstance().getInterests().split(",")
                    }
                    for (interest in interests) {
                        if (myInterests.contains(interest)) {
                            matchedInterests?.add(interest)
                        } else {
                            otherInterests?.add(interest)
                        }
                    }
                }

                // Both taps track first and then open the partner detail or moments through the
                // presenter; they do nothing without a listener.
                holder.bindUserDetail(
                    userInfo,
                    momentInfo,
                    matchedInterests,
                    otherInterests,
                    object : DebounceClickListener {
                        override fun onClickEvent(view: View) {
                            ChatEventTracker.trackProfileClick()
                            clickListener?.let {
                                val other = it as ChatItemClickHandler
                                other.activity.getPresenter()?.openUserDetail(other.activity, null)
                            }
                        }
                    })

                // The moments block is told whether a profile is present, so it can render even
                // before userInfo arrives.
                holder.showMoments(
                    userInfo != null,
                    momentInfo,
                    object : DebounceClickListener {
                        override fun onClickEvent(view: View) {
                            ChatEventTracker.trackMomentsClick()
                            clickListener?.let {
                                val other = it as ChatItemClickHandler
                                other.activity.getPresenter()?.openUserMoment(other.activity)
                            }
                        }
                    })

                // Tracking code 1 means matched interests and non-empty moments, 2 matched and an
                // empty moments list, 3 no matches and moments, 4 neither. A null moments list
                // fires nothing, and the event fires on every bind of the card.
                if (userInfo != null && momentInfo != null) {
                    val moments = momentInfo?.moment
                    if (!matchedInterests.isNullOrEmpty() && !moments.isNullOrEmpty()) {
                        ChatEventTracker.trackProfileCardShow(1)
                    } else if (!matchedInterests.isNullOrEmpty() && moments != null && moments.isEmpty()) {
                        ChatEventTracker.trackProfileCardShow(2)
                    } else if (matchedInterests != null && matchedInterests!!.isEmpty() && !moments.isNullOrEmpty()) {
                        ChatEventTracker.trackProfileCardShow(3)
                    } else if (matchedInterests != null && matchedInterests!!.isEmpty() && moments != null && moments.isEmpty()) {
                        ChatEventTracker.trackProfileCardShow(4)
                    }
                }
            }
        }
    }

    /**
     * Views are inflated with a null parent, so root layout params from XML are dropped and
     * RecyclerView.LayoutParams(-1, -2), meaning MATCH_PARENT width and WRAP_CONTENT height, are
     * set by hand. Message rows get 10 dp side margins and a 5 dp bottom margin. Each holder
     * receives this adapter and the viewType that onBindViewHolder reads back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ChatContentListViewHolder
        when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_text_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            3 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_image_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            4 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_image_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            5 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_voice_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            6 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_voice_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            7 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_gift_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            8 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_gift_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_file_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_file_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            11 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_universal_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            12 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_universal_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            13 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_agore_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            14 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_agore_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            16 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_cust_private_photo_other, null
                )
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            17 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_request_gift_self, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            18 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_request_gift_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            19 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_card_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            20 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_cupid_reco, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                // The cupid row is inset more (37.5 dp per side) and is the only row with a top
                // margin.
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 37.5f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 37.5f))
                params.topMargin = DeviceInfo.dipToPx(parent.context, 5f)
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            21 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cust_return_diamond, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                // The return-diamond row uses 30 dp side insets.
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 30.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 30.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            -112 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user_info_show, null)
                // Both framing rows keep full width with no margins.
                val params = RecyclerView.LayoutParams(-1, -2)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            -111 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_bottom_white, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_other, null)
                val params = RecyclerView.LayoutParams(-1, -2)
                params.setMarginStart(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.setMarginEnd(DeviceInfo.dipToPx(parent.context, 10.0f))
                params.bottomMargin = DeviceInfo.dipToPx(parent.context, 5.0f)
                view.layoutParams = params
                holder = ChatContentListViewHolder(this, viewType, view)
            }
        }
        return holder
    }

    fun applyReplyTip(message: IMMessage, holder: ChatContentListViewHolder, index: Int) {
        // Acts only in reply chats and only until the message's tip action is marked as dealt.
        if (chatType == "TYPE_REPLY" && !message.isTipsActionDeal) {
            when (message.relevel) {
                2 -> {
                    // The live-chat tip is limited to own gender 1.
                    if (UserInfo.Companion.getInstance().getGender() == 1) {
                        // index - 1 > 0 means index is at least 2. At index 1 the row above is the
                        // profile card, so the tip shows without comparison. Example: a relevel-2
                        // row after a relevel-1 row shows the tip, but after another relevel-2 row
                        // it doesn't, so only the first row of a run gets it.
                        if (index - 1 > 0) {
                            val lastMessage = messages[index - 1]
                            if (lastMessage.relevel < 2) {
                                showLiveChatTip(holder)
                            }
                        } else {
                            showLiveChatTip(holder)
                        }
                    }
                }

                3, 5 -> {
                    // Config values are parsed as float and truncated, so "3.0" or "3.7" give 3. A
                    // missing or unparsable value falls back to 3 for relevel 3 and 4 for relevel
                    // 5.
                    var giftId = 1
                    if (message.relevel == 3) {
                        giftId = AppConfig.getRequestGiftConfig()
                            .getValue("request_gifts_1")?.toFloatOrNull()?.toInt() ?: 3
                    } else if (message.relevel == 5) {
                        giftId = AppConfig.getRequestGiftConfig()
                            .getValue("request_gifts_3")?.toFloatOrNull()?.toInt() ?: 4
                    }
                    // The first button requests one gift through the presenter with a
                    // RelationTipListener; the second stores the message as giftTipMessage before
                    // opening the gift panel.
                    holder.showRequestGiftTip(
                        giftId,
                        message.relevel,
                        View.OnClickListener {
                            clickListener?.let {
                                val name = GiftManager.getGiftName(giftId)
                                val other = it as ChatItemClickHandler
                                ChatEventTracker.trackRequestGiftSendClick()
                                // Requests one gift of the configured id directly; the second button
                                // opens the gift panel instead.
                                other.activity.getPresenter()
                                    ?.requestGift(giftId, 1, RelationTipListener(other, message))
                            }
                        },
                        View.OnClickListener {
                            clickListener?.let {
                                val other = it as ChatItemClickHandler
                                ChatEventTracker.trackRequestGiftMoreClick()
                                other.activity.giftTipMessage = message
                                other.activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGiftTip)
                            }
                        })
                }

                // Unlike the initiator side, the reply-side free-chat tip does not depend on
                // status.
                8 -> showFreeChatTip(holder)
            }
        }
    }

    fun applyInitiatorTip(message: IMMessage, holder: ChatContentListViewHolder, index: Int) {
        // Same guard as applyReplyTip, for initiator chats.
        if (chatType == "TYPE_INITIATOR" && !message.isTipsActionDeal) {
            when (message.relevel) {
                0 -> {
                    // There is no predecessor at index 1 or below. The tip shows when there is
                    // none, or when the row above is the matched marker text, any CustomMessage,
                    // the card row, or a row with non-zero relevel, so a run of relevel-0 rows
                    // tips only on its first row. It also requires free chat to be still locked.
                    val lastMessage = if (index - 1 > 0) messages[index - 1] else null
                    var showTip = lastMessage == null
                    if (lastMessage != null) {
                        showTip = (lastMessage is TextMessage && lastMessage.text == "「User Matched!」")
                                || lastMessage is CustomMessage
                                || lastMessage.messageType == -112
                                || lastMessage.relevel != 0
                    }
                    if (showTip && !UserInfo.Companion.getInstance().isFreeChatUnlocked()) {
                        // The hard-coded text is used for deviceType 2 above 179 or deviceType 1
                        // above 40. A missing appVersion counts as new, while a null userInfo
                        // gives false and the resource text.
                        val ret = if (userInfo?.deviceType == 2 && (userInfo?.appVersion ?: Int.MAX_VALUE) > 179) {
                            true
                        } else {
                            userInfo?.deviceType == 1 && (userInfo?.appVersion ?: Int.MAX_VALUE) > 40
                        }

                        if (ret) {
                            // The clickable span lies in the second sentence, after the first
                            // occurrence of partnerName and before the second, so exactly one name
                            // length is added to its fixed offsets.
                            val tips = "To show sincere interest, you're going to pay gems to chat. Your gems will be returned if " +
                                    partnerName + " doesn't reply within 24 hours, Chats are free when your relationship value with " +
                                    partnerName + " reaches 10.0."

                            val spannable = SpannableString(tips)
                            spannable.setSpan(
                                ActionSpanA(this),
                                partnerName.length + 146,
                                partnerName.length + 165,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            (holder.getView(R.id.tv_com_tip) as TextView).movementMethod = LinkMovementMethod.getInstance()
                            (holder.getView(R.id.tv_com_tip) as TextView).visibility = View.VISIBLE
                            (holder.getView(R.id.tv_com_tip) as TextView).text = spannable
                        } else {
                            val tips = holder.itemView.context.resources.getString(
                                R.string.new_message_relationship_tips,
                                partnerName,
                                ChatRelevel.getUnlockFreeChatLimit2()
                            )
                            val spannable = SpannableString(tips)
                            // The span uses fixed offsets 88 to 106 in the formatted resource
                            // text, so that text must be at least 106 characters long or setSpan
                            // throws IndexOutOfBoundsException.
                            spannable.setSpan(ActionSpanB(this), 88, 106, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            (holder.getView(R.id.tv_com_tip) as TextView).movementMethod = LinkMovementMethod.getInstance()
                            (holder.getView(R.id.tv_com_tip) as TextView).visibility = View.VISIBLE
                            (holder.getView(R.id.tv_com_tip) as TextView).text = spannable
                        }
                    }
                }

                1, 4, 6, 7 -> {
                    // Gift and own universal rows (types 7, 8, 11) never get a send-gift tip.
                    if (holder.getViewType() == 7 || holder.getViewType() == 8 || holder.getViewType() == 11) {
                        return
                    }
                    // Each relevel reads its own send-gift key, truncated from float, with its own
                    // fallback id.
                    val giftId = when (message.relevel) {
                        1 -> AppConfig.getSendGiftConfig()
                            .getValue("send_gifts_0p1")
                            ?.toFloatOrNull()?.toInt() ?: 1

                        4 -> AppConfig.getSendGiftConfig()
                            .getValue("send_gifts_2")
                            ?.toFloatOrNull()?.toInt() ?: 4

                        6 -> AppConfig.getSendGiftConfig()
                            .getValue("send_gifts_5")
                            ?.toFloatOrNull()?.toInt() ?: 4

                        7 -> AppConfig.getSendGiftConfig()
                            .getValue("send_gifts_9")
                            ?.toFloatOrNull()?.toInt() ?: 5

                        else -> 1
                    }
                    // Partner universal rows: a CustomMessage whose inst is outside INST_LIST is
                    // judged by the row above. The tip shows when status isn't 2, when the judged
                    // message isn't a CustomMessage, or when its inst is 1. This branch always
                    // returns, so the status == 2 rule below applies only to other view types.
                    if (holder.getViewType() == 12) {
                        var tmp: IMMessage = message
                        if (message is CustomMessage && !CustomMessage.INST_LIST.contains(message.inst) && messages.size > 1 && index > 0)
                            tmp = messages[index - 1]
                        if (message.status != 2 || tmp !is CustomMessage || tmp.inst == 1) {
                            holder.showSendGiftTip(giftId, message.relevel,
                                View.OnClickListener {
                                    clickListener?.let {
                                        (it as ChatItemClickHandler).onSendGiftTipClick(
                                            message, GiftManager.getGiftName(giftId), giftId
                                        )
                                    }
                                },
                                View.OnClickListener {
                                    clickListener?.let {
                                        val other = it as ChatItemClickHandler
                                        other.activity.giftTipMessage = message
                                        other.activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGiftTip)
                                    }
                                }
                            )
                        }
                        return
                    }
                    // On other rows the send-gift tip appears only when status equals 2.
                    if (message.status == 2) {
                        holder.showSendGiftTip(giftId, message.relevel,
                            View.OnClickListener {
                                clickListener?.let {
                                    (it as ChatItemClickHandler).onSendGiftTipClick(
                                        message, GiftManager.getGiftName(giftId), giftId
                                    )
                                }
                            },
                            View.OnClickListener {
                                clickListener?.let {
                                    val other = it as ChatItemClickHandler
                                    other.activity.giftTipMessage = message
                                    other.activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGiftTip)
                                }
                            }
                        )
                    }
                }

                2 -> {
                    if (UserInfo.Companion.getInstance().getGender() == 1) {
                        showLiveChatTip(holder)
                    }
                }

                3 -> {
                    if (message.status == 2) {
                        // The failure tip always offers gift id 5, whatever config says.
                        holder.showRequestGiftFailTip(message.relevel, partnerName, View.OnClickListener {
                            clickListener?.let {
                                val name = GiftManager.getGiftName(5)
                                (it as ChatItemClickHandler).onSendGiftTipClick(message, name, 5)
                            }
                        })
                    }
                }

                8 -> {
                    // Free-chat tip for initiators requires status 2.
                    if (message.status == 2) {
                        showFreeChatTip(holder)
                    }
                }

                else -> {
                    holder.showComTip(message.tip)
                    holder.hideGiftTip()
                    holder.hideKissTips()
                    holder.hideRequestGiftTips()
                }
            }
        }
    }

    /**
     * The whole text is one clickable span, so any tap on the view triggers it. Underline and
     * color cover 17 characters from prefixLength, which is 8 for initiators and 0 otherwise, so
     * the formatted text must be at least that long. The click starts live chat directly when the
     * activity's user type is TYPE_REPLY and requests one otherwise.
     */
    fun showLiveChatTip(holder: ChatContentListViewHolder) {
        var prefixLength = 0
        val tips: String
        if (chatType == "TYPE_INITIATOR") {
            tips = holder.itemView.context.resources.getString(
                R.string.show_live_chat_tips_male,
                partnerName
            )
            prefixLength = 8
        } else {
            tips =
                holder.itemView.context.resources.getString(R.string.show_live_chat_tips_female)
        }
        val spannableString = SpannableString(tips)
        spannableString.setSpan(
            object : NoUnderlineSpan() {
                override fun onClick(widget: View) {
                    clickListener?.let {
                        val other = it as ChatItemClickHandler
                        if (other.activity.getUserType() == "TYPE_REPLY") {
                            ChatActivity.startLiveChat(other.activity, 0, 1)
                        } else {
                            other.activity.requestLiveChat(0)
                        }
                    }
                }
            },
            0,
            tips.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            UnderlineSpan(),
            prefixLength,
            prefixLength + 17,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#F3AF6B")),
            prefixLength,
            prefixLength + 17,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        (holder.getView(R.id.tv_com_tip) as TextView).movementMethod =
            LinkMovementMethod.getInstance()
        (holder.getView(R.id.tv_com_tip) as TextView).visibility = View.VISIBLE
        (holder.getView(R.id.tv_com_tip) as TextView).text = spannableString
    }

    /**
     * Returns "" when dir is a regular file, when listing fails or when the directory is empty.
     * Otherwise it returns the first entry of listFiles, whose order java.io.File does not
     * guarantee.
     */
    fun findFirstFilePath(dir: String): String {
        if (File(dir).isFile) {
            return ""
        }
        val tmpDirFiles = File(dir).listFiles()
        return if (tmpDirFiles == null || tmpDirFiles.isEmpty()) "" else tmpDirFiles[0].path
    }

    /**
     * Initiators get the last 10 characters as a tap target for onFreeChatTipClick; others get
     * plain text through showComTip. Tracking fires on every call, so every rebind is counted.
     */
    fun showFreeChatTip(holder: ChatContentListViewHolder) {
        if (chatType == "TYPE_INITIATOR") {
            val tip = holder.itemView.context.resources.getString(
                R.string.free_chat_male,
                partnerName,
                ChatRelevel.getUnlockFreeChatLimit2()
            )
            val spannableString = SpannableString(tip)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.let {
                        (it as ChatItemClickHandler).onFreeChatTipClick()
                    }
                }
            }, tip.length - 10, tip.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            (holder.getView(R.id.tv_com_tip) as TextView).movementMethod =
                LinkMovementMethod.getInstance()
            (holder.getView(R.id.tv_com_tip) as TextView).visibility = View.VISIBLE
            (holder.getView(R.id.tv_com_tip) as TextView).text = spannableString
        } else {
            val tip = holder.itemView.context.resources.getString(
                R.string.free_chat_female,
                partnerName,
                ChatRelevel.getUnlockFreeChatLimit2()
            )
            holder.showComTip(tip)
        }

        ChatEventTracker.trackFreeChatTipShow(sourcePage)
    }

    fun setMatchedChat(matchedChat: Boolean) {
        this.matchedChat = matchedChat
    }

    fun isMatchedChat(): Boolean {
        return matchedChat
    }

    fun isReadOnlyMode(): Boolean {
        return readOnlyMode
    }

    fun shouldHideGiftText(): Boolean {
        return giftCheckEnabled
    }

    fun setRestrictedChat(restrictedChat: Boolean) {
        this.restrictedChat = restrictedChat
    }

    fun setChatType(chatType: String) {
        this.chatType = chatType
    }

    /**
     * The text is chosen by partner gender, and gender 0 takes the male resource. The span from 19
     * or 20 to the end is clickable only while the own authState is 0, so already-authenticated
     * users see plain text. A click opens the intro and tracks the own gender.
     */
    fun showRealAuthTip(holder: ChatContentListViewHolder) {
        val tip = if (userInfo?.gender == 0) holder.itemView.context.resources.getString(
            R.string.real_person_chat_tips_male
        ) else holder.itemView.context.resources.getString(R.string.real_person_chat_tips_female)
        val spannableString = SpannableString(tip)

        if (UserInfo.Companion.getInstance().getAuthState() == 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.let {
                        val activity = (it as ChatItemClickHandler).activity
                        val intent =
                            Intent(activity, RealAuthenticationIntroActivity::class.java)
                        activity.startActivity(intent)
                    }
                    ChatEventTracker.trackRealAuthClick(UserInfo.Companion.getInstance().getGender())
                }
            }, if (userInfo?.gender == 0) 19 else 20, tip.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        (holder.getView(R.id.tv_com_tip) as TextView).movementMethod =
            LinkMovementMethod.getInstance()
        (holder.getView(R.id.tv_com_tip) as TextView).visibility = View.VISIBLE
        (holder.getView(R.id.tv_com_tip) as TextView).text = spannableString
    }

    //判断他是否是倒数第二条消息
    fun isSecondLastSelf(message: IMMessage, index: Int): Boolean {
        // Example: 4 data messages make 6 rows, so only index 4, the newest message, qualifies,
        // and only when it is own.
        return message.isSelf && index == messages.size - 2
    }

    // 0: no tip, 1: finished or still within 24 hours, 2: unpaid with from == 1, 3: expired
    fun getFamaleTipType(
        familyMessage: IMMessage
    ): Int {
        // Messages not flagged for the tip return 0 before any time is read.
        if (!familyMessage.isShowFamaleTip) {
            return 0
        }
        // Server time is turned from milliseconds to seconds to match message timestamps.
        val time = ServerTimeSync.getInstance().currentServerTime() / 1000
        if (familyMessage is TextMessage) {
            // The matched marker text, even if paid, skips to the from check.
            if (familyMessage.paid && familyMessage.text != "「User Matched!」") {
                if (familyMessage.famalefinishStatus == 1) {
                    return 1
                }
                if (familyMessage.famalefinishStatus == 2) {
                    return 3
                }
                // Example: sent at 1,000 s and now 87,401 s gives 86,401, which exceeds 86,400 and
                // returns 3; exactly 86,400 still returns 1.
                val timeStamp = time - familyMessage.timestamp
                return if (timeStamp <= 86400) 1 else 3
            }
        } else if (familyMessage.paid) {
            if (familyMessage.famalefinishStatus == 1) {
                return 1
            }
            if (familyMessage.famalefinishStatus == 2) {
                return 3
            }
            val timeStamp = time - familyMessage.timestamp
            return if (timeStamp <= 86400) 1 else 3
        }
        // Unpaid messages with from == 1 return 2; every other case returns 0.
        if (familyMessage.from == 1) {
            return 2
        }
        return 0
    }

    fun isPrivatePicGuideShown(): Boolean {
        return isUserPrivatePicGuideShow
    }

    /**
     * Stored through the UserPreference delegate under a fixed key and defaulting to false; this
     * adapter only reads it.
     */
    private val isUserPrivatePicGuideShow: Boolean by UserPreference("keyUserShowPrivateGuideInPic", false)
}
