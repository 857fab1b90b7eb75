package com.tech.chat.chat

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.guide.AgoraGuideDialog
import app.chat.guide.AgoraMaleGuideDialog
import app.chat.guide.SecretPhotoGiftGuidePopup
import app.chat.invite.InviteDialog
import app.call.AgoreCallManager
import app.chat.helper.ChatUtils
import app.chat.listener.AddLayoutAnimListener
import app.chat.listener.AddLayoutAnimListener2
import app.chat.listener.AddLayoutAnimator
import app.chat.listener.AddTopicFadeListener
import app.chat.listener.EmojiLayoutAnimator
import app.chat.listener.EmojiLayoutShowListener
import app.chat.listener.EmojiPanelAnimatorListener
import app.chat.listener.EmojiTopicFadeListener
import app.chat.listener.InputScaleTopicListener
import app.chat.listener.TopicLibAnimListener2
import app.chat.listener.TopicLibAnimatorListener
import app.chat.listener.VoiceLayoutAnimator
import app.chat.listener.VoiceLayoutShowListener
import app.chat.listener.VoiceTopicFadeListener
import app.chat.media.AudioPlayer
import app.chat.listener.AddLayoutAnimListener3
import app.chat.listener.AddLayoutAnimatorListener
import app.chat.listener.AudioCallPermissionListener
import app.chat.listener.BannerAdListener
import app.chat.listener.BlockUserAction
import app.chat.listener.CallbackPair
import app.chat.listener.ChatItemClickHandler
import app.chat.listener.ChatPicPreviewHelper
import app.chat.listener.ChatViewUtils
import app.chat.listener.DialogCallbackListener
import app.chat.listener.EmojiAnimatorListener
import app.chat.listener.EmojiDeleteClickListener
import app.chat.listener.EmojiLayoutHideListener
import app.chat.listener.EmojiSelectListener
import app.chat.listener.GiftContainerAnimListener
import app.chat.listener.GiftContainerAnimationListener
import app.chat.listener.GiftPanelBuyListener
import app.chat.listener.GiftPanelSendListener
import app.chat.listener.GiftPanelSendListenerAlt
import app.chat.listener.GiftSelectCallback
import app.chat.listener.GiftSelectContext
import app.chat.listener.GiftSumPopupClickListener
import app.chat.listener.InputBottomMarginAltListener
import app.chat.listener.InputBottomMarginAnimator
import app.chat.listener.InputBottomMarginBackupListener
import app.chat.listener.InputBottomMarginListener
import app.chat.listener.InputBottomMarginPlainListener
import app.chat.listener.InputTextWatcher
import app.chat.listener.InviteDialogOwner
import app.chat.listener.KeyboardShowClickListener
import app.chat.listener.LiveChatGuideAction
import app.chat.listener.MoreLayoutListener
import app.chat.listener.RecordButtonListener
import app.chat.listener.ReportOwner
import app.chat.listener.ReportSubmitCallback
import app.chat.listener.ResultCallback
import app.chat.listener.SendGiftClickListener
import app.chat.listener.SimpleInputBottomMarginAnimator
import app.chat.listener.TargetHolder
import app.chat.listener.TopicLibAdapterListener
import app.chat.listener.TopicLibTabListener
import app.chat.listener.TopicTextWatcher
import app.chat.listener.VideoCallPermissionListener
import app.chat.listener.VoiceLayoutAnimListener
import app.chat.listener.VoiceShowAnimListener
import app.chat.media.MediaMessageUploader
import app.chat.media.SoftKeyboardHelper
import app.chat.media.TopicLibUtil
import app.chat.media.VoiceRecorder
import app.core.chat.ui.media.PhotoPickerHelper
import app.gift.GiftUiHelper
import app.gift.dialog.GiftSendDialog
import app.gift.dialog.GiftSumPopup
import app.gift.dialog.PriceSelectListener
import app.backpack.BackpackManager
import app.gift.send.GiftManager
import app.gift.send.GiftUsageRecorder
import app.wallet.FriendManager
import app.wallet.UserInfo
import app.wallet.WalletManager
import chat.view.ChatListView
import com.nearby.chat.social.online.R
import com.tech.chat.bean.AdsResponse
import com.tech.chat.bean.GiftVo
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.chat.adapter.ChatContentListAdapter
import com.tech.chat.chat.adapter.EmojiListAdapter
import com.tech.chat.chat.adapter.GiftViewPaperAdapter
import com.tech.chat.chat.adapter.MoreLayoutAdapter
import com.tech.chat.chat.adapter.TopicLibAdapter
import com.tech.chat.chat.adapter.TopicLibTabAdapter
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.chat.chat.ui.BannerAdView
import com.tech.chat.chat.ui.SlipMoreRecyclerView
import com.tech.chat.chat.ui.TopicLoadMoreView
import com.tech.chat.chat.ui.VideoPreviewControl
import com.tech.chat.chat.ui.dialog.MessageCardTipDialog
import com.tech.chat.chat.ui.dialog.PrivatePhotoBottomActionDialog
import com.tech.chat.chat.ui.dialog.SetBottomActionDialog
import com.tech.chat.db.UsersDatabase
import com.tech.chat.detail.ui.dialog.ReportDialog
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.SoundMessage
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.dialog.CommonDialog
import kotlinx.android.synthetic.main.activity_chat.*
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

/**
 * The chat screen. FriendChatHelper.openChatWindow starts it with the extras read in initView; the
 * helpers in app.chat.listener, app.chat.media and app.gift drive its panels through the members
 * below.
 */
class ChatActivity : BaseMvpActivity<ChatListView, ChatPresenter>(), ChatListView {

    enum class GiftKind { ordinary, backpack }

    enum class GiftSourceType {
        FromSendGift, FromSendGiftTips, FromSendKissTips, FromSendRelationship,
        FromRequestGift, FromRequestGiftTip, FromRequestRelationship, FromPaidPic
    }

    enum class PanelType { gift, emoji, more, voice, topic }

    /** Handed to SlipMoreRecyclerView, which reaches the presenter through chatActivity. */
    class LoadMoreListener(val chatActivity: ChatActivity) : SlipMoreRecyclerView.LoadListener

    /** Handed to MediaMessageUploader; refreshes the list when an upload ends. */
    inner class MessageUploadListener : MediaMessageUploader.UploadListener {
        fun onFinished() {
            contentAdapter.notifyDataSetChanged()
        }
    }

    /** Room kept above the message list for the ad banner; BannerAdView sets it as it shows and hides. */
    inner class BannerSpace {
        fun setBannerHeight(height: Int) {
            rv_content_list.setPadding(rv_content_list.paddingLeft, height, rv_content_list.paddingRight, rv_content_list.paddingBottom)
        }
    }

    // Extras, as FriendChatHelper.openChatWindow puts them
    var targetUserId: String = ""
    var screenName: String = ""
    var faceUrl: String = ""
    var chatType: String = ""
    var sourcePage: String = ""
    var recommend = false
    var recommendAutoGift = false

    val handler = Handler(Looper.getMainLooper())
    val contentAdapter = ChatContentListAdapter()
    val chatAdapter: ChatContentListAdapter get() = contentAdapter
    val moreLayoutAdapter = MoreLayoutAdapter()
    val topicLibAdapter = TopicLibAdapter()
    val topicLibTabAdapter = TopicLibTabAdapter()
    val normalGiftAdapter = GiftViewPaperAdapter()
    val vipGiftAdapter = GiftViewPaperAdapter()
    val backpackGiftAdapter = GiftViewPaperAdapter()
    val softKeyboardUtils by lazy { SoftKeyboardHelper(this) }
    val giftSendHelper by lazy { GiftSumPopup(this) }
    val messageCardTipDialog by lazy { MessageCardTipDialog(this) }
    val topicLibHelper by lazy { SecretPhotoGiftGuidePopup(this) }
    /** A peer's gift request answered: its OK sends the requested gift, charged, and marks the request handled (GiftAcceptListener). */
    val giftRequestDialog by lazy { GiftSendDialog(this).also { it.sendListener = DialogCallbackListener(it, ResultCallback(this)) } }
    /** The intimate photo's sources: a shot, a video or the album, each sent as private. */
    val privatePhotoDialog by lazy {
        PrivatePhotoBottomActionDialog(this).apply {
            setText1(getString(R.string.chat_private_photo_camera))
            setText2(getString(R.string.chat_private_photo_video))
            setText3(getString(R.string.chat_private_photo_album))
            onText1Click = { presenter?.takePhoto(true) }
            onText2Click = { presenter?.recordVideo(true) }
            onText3Click = { presenter?.pickAlbum(true) }
        }
    }
    /**
     * The call dialog, with the peer's picture and name (and price rows for the one who opened the chat); the call
     * entries show it through GiftUiHelper.showAgoreDialog, whose GiftTipsAction fills in the prices. Its video and
     * voice buttons start the call (CallbackPair).
     */
    val callDialog by lazy {
        InviteDialog(this).also {
            it.listener = CallbackPair(it, InviteDialogOwner(this))
            it.setUserInfo(faceUrl, screenName, userPreviewInfo?.pendant, chatType)
        }
    }
    /** The chat menu's block: its OK blocks the peer and leaves (BlockUserAction). */
    val blockDialog by lazy { CommonDialog(this).also { it.setMessageRes(R.string.message_block_confirm); it.setOkCallback(BlockUserAction(it, TargetHolder(this))) } }
    /** The chat menu's report: the reason goes out through the presenter (ReportSubmitCallback). */
    val reportDialog by lazy { ReportDialog(this, screenName, targetUserId, targetUserId).also { it.setOnReportCallback(ReportSubmitCallback(it, ReportOwner(this)) as (Int, String) -> Unit) } }
    val chatPresenter: InviteDialog get() = callDialog
    var bannerAdView: BannerAdView? = null
    val bannerSpace = BannerSpace()
    var videoPreviewControl: VideoPreviewControl? = null
    var inputPresenter: PriceSelectListener? = null

    // Gift panel state
    var giftKind = GiftKind.ordinary
    var giftSourceType = GiftSourceType.FromSendGift
    val giftSource: GiftSourceType get() = giftSourceType
    val sourceType: GiftSourceType get() = giftSourceType
    var giftSourceId = 0
    var ordinaryGift: GiftVo? = null
    var backpackGift: GiftVo? = null
    /** The first selected-gift slot: the backpack pick (GiftPanelBuyListener), stock-checked by GiftSelectCallback. */
    var selectedGift: GiftVo?
        get() = backpackGift
        set(value) { backpackGift = value }
    var giftVo: GiftVo? = null
    var defaultGift: GiftVo? = null
    var ordinaryGiftCount = 1
    var backpackGiftCount = 1
    /** The ordinary gift's count, as the count popup (GiftSelectCallback) and the gift tips set it. */
    var giftCount: Int
        get() = ordinaryGiftCount
        set(value) { ordinaryGiftCount = value }
    /** The backpack gift's count, as the count popup (GiftSelectCallback) sets it. */
    var pageNumber: Int
        get() = backpackGiftCount
        set(value) { backpackGiftCount = value }
    var balance: BigDecimal = BigDecimal.ZERO
    var relationship: BigDecimal = BigDecimal.ZERO
    var giftSending = false
    /** The gift panel is up, as its slide's listeners name it. */
    var paidPicShown by this::giftPanelShowing
    var callDurationSec = -1
    var videoSeconds = 0
    var videoQuality = 0
    var giftTipMessage: IMMessage? = null
    var pendingMessage: CustomMessage? = null
    var pendingCustomMessage: CustomMessage? = null
    var relationshipMessage: IMMessage? = null
    var playingMessage: IMMessage? = null
    var currentImageMessage: IMMessage? = null
    var currentFileMessage: FileMessage? = null
    var userPreviewInfo: UserPreviewInfo? = null
    val partnerInfo: UserPreviewInfo? get() = userPreviewInfo
    var pendingRequestCode = 0
    var unreadTotal = 0
    val pendingUserIds = ArrayList<Int>()
    val pollTimer = Timer()
    var pollTask: TimerTask? = null

    // Panel and input state
    var keyboardMargin = 0
    var interceptEnabled = false
    /** The more panel is up: its animator listeners keep that here. */
    var inputFocused = false
    /** The emoji panel is up: its animator listeners keep that here. */
    var firstLoad = false
    var addTopicShowing = false
    var topicLibShown = false
    /** The topic library is up, as the listeners that fade it in and out name it. */
    var loading by this::topicLibShown
    var contentLoadable by this::topicLibShown
    var addLayoutVisible by this::topicLibShown
    var voiceLayoutVisible = false
    /** The voice panel is up, as VoiceLayoutShowListener names it. */
    var voiceShown by this::voiceLayoutVisible
    var mediaTipShown = false
    var agoraTipShown: Boolean? = true
    var guideHandled = false
    var typing = false
    var fullscreen = false
    var keyboardVisible2 = false
    var micEnabled = true
    var giftPanelShowing = false
    var extraPanelShowing = false

    // Voice input, driven by RecordButton: isRecordingVoice is set while the button is held
    var isRecordingVoice = false
    var inputHelper: VoiceRecorder? = null
    var recordResult: VoiceRecorder.RecordResult? = null

    // Voice rows play through the app's player: the message is marked while it plays, so its row animates
    val audioPlayer by lazy { AudioPlayer.Companion.getInstance() }
    private val voicePlayListener = object : AudioPlayer.Listener {
        override fun onStart() {
            (playingMessage as? SoundMessage)?.playing = true
            refreshMessages()
        }

        override fun onStop() {
            (playingMessage as? SoundMessage)?.playing = false
            refreshMessages()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun createPresenter(): ChatPresenter = ChatPresenter(this)

    override fun initView(savedInstanceState: Bundle?) {
        targetUserId = intent.getStringExtra("key_user_id") ?: ""
        screenName = intent.getStringExtra("key_name") ?: ""
        faceUrl = intent.getStringExtra("key_face_url") ?: ""
        chatType = intent.getStringExtra("key_type") ?: ""
        sourcePage = intent.getStringExtra("open_chat_from") ?: ""
        recommend = intent.getBooleanExtra("key_recommend", false)
        recommendAutoGift = intent.getBooleanExtra("key_recommend_auto_gift", false)
        super.initView(savedInstanceState)
        presenter?.setTarget(targetUserId)
        presenter?.setSource(sourcePage)
        presenter?.setRecommendFlags(recommend, recommendAutoGift)
        // the one who opened the chat pays for it; a reply is free (isFreeToSend)
        presenter?.updateLiveFriend(chatType == "TYPE_INITIATOR")
        contentAdapter.setClickListener(ChatItemClickHandler(this))
        contentAdapter.setChatType(chatType)
        // the peer's photos, voice messages and files are fetched as their rows show; the name and source fill the tips
        contentAdapter.setMediaDownloader(MediaMessageUploader().also { it.listener = MessageUploadListener() })
        contentAdapter.setPartnerName(screenName)
        contentAdapter.setSourcePage(sourcePage)
        rv_content_list.layoutManager = LinearLayoutManager(this)
        rv_content_list.adapter = contentAdapter
        rv_content_list.loadListen = LoadMoreListener(this)
        rv_emoji_list.layoutManager = GridLayoutManager(this, 8)
        rv_emoji_list.adapter = EmojiListAdapter(this, EmojiSelectListener(this))
        rv_more_layout.layoutManager = GridLayoutManager(this, 4)
        rv_more_layout.adapter = moreLayoutAdapter.also { it.setListener(MoreLayoutListener(this)); it.setItems(moreLayoutItems()) }
        // the "+" panel's topic library: its tabs (the user's gender's titles) and the topics of the picked one
        TopicLibUtil.initTopicLibs()
        rv_topic_lib_tab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_topic_lib_tab.adapter = topicLibTabAdapter.also { it.setTabs(TopicLibUtil.topicTitles); it.setListener(TopicLibTabListener(this)) }
        xrv_topic_lib.layoutManager = LinearLayoutManager(this)
        xrv_topic_lib.adapter = topicLibAdapter.also { it.setListener(TopicLibAdapterListener(this)) }
        xrv_topic_lib.setFootView(TopicLoadMoreView(this), false)
        vp_gift.adapter = normalGiftAdapter
        vp_vip_gift.adapter = vipGiftAdapter
        vp_backpack_gift.adapter = backpackGiftAdapter
        vp_gift.addOnPageChangeListener(GiftPagerPageListener(this))
        vp_vip_gift.addOnPageChangeListener(VipGiftPagerPageListener(this))
        vp_backpack_gift.addOnPageChangeListener(BackpackGiftPagerPageListener(this))
        bannerAdView = banner_ad_view.also { it.setVisibilityListen(BannerAdListener(this)); it.attachLifecycle(this, null) }
    }

    /** The "+" panel's entries, by MoreLayoutAdapter's types: gift, request gift, call, picture, voice, topic, camera (not 7: README). */
    private fun moreLayoutItems() = ArrayList<MoreLayoutAdapter.MoreLayoutItem>().also {
        ChatUtils.addLayoutItem(0, R.drawable.ic_chat_more_gift, R.string.chat_more_gift, false, it)
        ChatUtils.addLayoutItem(1, R.drawable.ic_chat_more_request_gift, R.string.chat_more_request_gift, false, it)
        ChatUtils.addLayoutItem(2, R.drawable.ic_chat_add_agore, R.string.chat_more_call, false, it)
        ChatUtils.addLayoutItem(3, R.drawable.ic_chat_more_picture, R.string.chat_more_picture, false, it)
        ChatUtils.addLayoutItem(4, R.drawable.ic_chat_more_voice, R.string.chat_more_voice, false, it)
        ChatUtils.addLayoutItem(5, R.drawable.ic_chat_more_topic, R.string.chat_more_topic, false, it)
        ChatUtils.addLayoutItem(6, R.drawable.ic_chat_more_camera, R.string.chat_more_camera, false, it)
    }

    override fun initListener() {
        et_input.setHintText(getString(R.string.chat_input_hint))
        et_input.editText.addTextChangedListener(InputTextWatcher(this))
        et_input.setOnClickListener(KeyboardShowClickListener(this))
        et_topic.addTextChangedListener(TopicTextWatcher(this))
        // The new-topic page's Add (clickable once the field holds text): the topic goes first in her greetings, the page slides out
        tv_add_topic_add.setOnClickListener {
            TopicLibUtil.addFemaleGreetTopic(et_topic.text.toString())
            ChatViewUtils.selectTopicLib(this, 0)
            ChatViewUtils.hideAddTopicLayout(this)
        }
        rb_voice_bn.listen = RecordButtonListener(this)
        // The gift panel: a pick in the ordinary or VIP list, the count popup and the send button
        normalGiftAdapter.setListener(GiftPanelSendListenerAlt(this))
        vipGiftAdapter.setListener(GiftPanelSendListener(this))
        backpackGiftAdapter.setListener(GiftPanelBuyListener(this))
        iv_emoji_delete.setOnClickListener(EmojiDeleteClickListener(this))
        // The input bar's emoji and more buttons open their panels (and close them) through the panels' animators
        iv_input_emoji.setOnClickListener { hideKeyboard(); toggleEmojiPanel(200L) }
        iv_input_more.setOnClickListener { hideKeyboard(); toggleAddLayout(200L) }
        tv_gift_sum.setOnClickListener(GiftSumPopupClickListener(this))
        giftSendHelper.listener = GiftSelectCallback(giftSendHelper, GiftSelectContext(this))
        tv_gift_send.setOnClickListener(SendGiftClickListener(this))
        // a tap beside the panel closes it, as GiftSendActivity's mask does, with nothing sent
        vw_gift_mask.setOnClickListener { resetGiftState() }
        // The panel's tabs: the ordinary gifts and the backpack
        fl_ordinary_gift_tab.setOnClickListener { GiftUiHelper.showOrdinaryGift(this) }
        fl_backpack_gift_tab.setOnClickListener { showBackpackGift() }
        // The chat menu: block the peer or report them
        iv_set.setOnClickListener {
            SetBottomActionDialog(this).apply {
                setText1("Block")
                setText2("Report")
                setText3(getString(R.string.chat_clear))
                setAction1 { blockDialog.show() }
                setAction2 { reportDialog.show() }
                setAction3 { presenter?.clearChat() }
                show()
            }
        }
        // The input bar's call button for the one who opened the chat; for the one replying, the intimate photo's sources
        iv_input_private_photo_or_call.setOnClickListener {
            if (chatType == "TYPE_INITIATOR") GiftUiHelper.showAgoreDialog(this, 0) else privatePhotoDialog.show()
        }
        // The intimate photo's page: its gift row opens the gift panel (FromPaidPic), send sends the media, close slides it out
        ChatPicPreviewHelper.initPrivatePhotoPage(this)
        ll_private_photo_select.setOnClickListener { showGiftPanel(GiftSourceType.FromPaidPic) }
        tv_private_photo_send.setOnClickListener {
            ChatPicPreviewHelper.sendPrivatePhoto(this)
            ChatPicPreviewHelper.hidePrivatePhotoPage(this, false)
        }
        iv_private_photo_close.setOnClickListener { ChatPicPreviewHelper.hidePrivatePhotoPage(this, false) }
        // The viewer's lock panel (a paid photo or video): Unlock sends its price to the sender
        tv_chat_image_show_unlock.setOnClickListener { ChatPicPreviewHelper.clickPicPreviewUnlock(this) }
        tv_notification_click_bn.setOnClickListener { closeNotificationTip(); presenter?.openPermissionSettings(this) }
        iv_notification_close.setOnClickListener { closeNotificationTip() }
        iv_input_send.setOnClickListener {
            val text = et_input.editText.text.toString()
            if (text.isNotEmpty()) {
                presenter?.sendMessage(0, text)
                et_input.editText.setText("")
            }
        }
    }

    override fun initData() {
        presenter?.trackEnterSource()
        // the points session comes before the preview, which tells whether the peer's app counts points
        presenter?.enablePointsSystem(!isSpecialChat())
        presenter?.loadFirstHistory()
        presenter?.loadHeat()
        presenter?.loadCallSettings()
        presenter?.loadUserPreview()
        presenter?.loadAdvertisements()
    }

    /** Back closes the picture viewer or the new-topic page first, then the chat. */
    override fun onBackPressed() {
        if (fl_show_pic.visibility == View.VISIBLE) {
            ChatPicPreviewHelper.hidePicPreview(this)
            return
        }
        if (addTopicShowing) {
            ChatViewUtils.hideAddTopicLayout(this)
            return
        }
        super.onBackPressed()
    }

    /** The heat built up here is kept for the next visit; a voice message playing stops, as on the app's other screens that play. */
    override fun onPause() {
        presenter?.saveHeat()
        audioPlayer.stop()
        audioPlayer.removeListener(voicePlayListener)
        super.onPause()
    }

    override fun onResume() {
        audioPlayer.addListener(voicePlayListener)
        super.onResume()
    }

    override fun onDestroy() {
        // leaving the chat settles its points
        if (isFinishing) presenter?.onExit()
        pollTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // ChatListView
    override fun getChatUserId(): String = targetUserId

    override fun hideRefreshing() {}

    override fun hideUnreadNotification() {}

    override fun loadContent() {
        contentAdapter.notifyDataSetChanged()
    }

    override fun isAtBottom(): Boolean =
        !rv_content_list.canScrollVertically(1)

    override fun setupView() {}

    override fun updateItems(start: Int, count: Int, animate: Boolean, scroll: Boolean) {
        contentAdapter.notifyItemRangeChanged(start + 1, count) // the profile card is row 0
        if (scroll) scrollToBottom()
    }

    override fun showGift(giftVo: GiftVo?, count: Int, success: Boolean) {
        if (success) showGiftAnimation(giftVo?.id ?: 0, count, true)
    }

    override fun showMoment(moment: MomentResponse?) {
        contentAdapter.setMomentInfo(moment)
        contentAdapter.notifyDataSetChanged()
    }

    override fun showUserInfo(info: UserPreviewInfo?) {
        userPreviewInfo = info
        contentAdapter.setUserInfo(info)
        contentAdapter.notifyDataSetChanged()
    }

    override fun showPanel(type: PanelType?, first: Int, second: Int) {
        if (type == PanelType.gift) showGiftPanel(giftSourceType)
    }

    override fun showNotice(text: String?, first: Int, second: Int) {
        showToast(text, 0)
    }

    override fun showBalance(balance: BigDecimal?) {
        this.balance = balance ?: BigDecimal.ZERO
    }

    /** An earlier page put in front: the row that stood first stays in view. */
    override fun insertMessages(messages: ArrayList<IMMessage>?, position: Int) {
        setMessages(messages, false)
        rv_content_list.scrollToPosition(position + 1)
    }

    override fun setMessages(messages: ArrayList<IMMessage>?, scroll: Boolean) {
        contentAdapter.setMessages(messages ?: arrayListOf())
        contentAdapter.notifyDataSetChanged()
        if (scroll) scrollToBottom()
        // a page has come: scrolling to the top may ask for the one before it
        rv_content_list.finishLoading()
    }

    override fun appendMessages2(messages: ArrayList<IMMessage>?, scroll: Boolean) {
        setMessages(messages, scroll)
    }

    override fun showAds(ads: List<AdsResponse>?) {
        val banner = bannerAdView
        if (ads == null || banner == null || !banner.shouldShowAd(targetUserId)) return
        banner.showAds(ads, targetUserId)
        // The banner is tip type 3: it waits behind the gift batter and comes back through showNextTips.
        if (ChatViewUtils.canShowTipsImmediately(this, 3)) ChatViewUtils.showAdBanner(this) else { setBannerVisibility(false); ChatViewUtils.setNextShow(this, 3) }
    }

    override fun scrollContentToBottom(count: Int) {
        scrollToBottom()
    }

    override fun setUnreadCount(count: Int) {
        unreadTotal = count
    }

    override fun setRefreshEnabled(enabled: Boolean) {}

    override fun setLoadMoreEnabled(enabled: Boolean) {
        rv_content_list.noMore = !enabled
    }

    override fun scrollToPosition(position: Int) {
        rv_content_list.scrollToPosition(position + 1)
    }

    /** The gift panel slides up (GiftContainerAnimListener) and down (GiftContainerAnimationListener, which hides it). */
    override fun setGiftPanelVisible(visible: Boolean) {
        giftPanelShowing = visible
        interceptEnabled = true
        // the input bar, hidden by the ask-gift action (GiftRequestAction) as the panel opens, shows again as it closes
        if (visible) fl_gift_layout.visibility = View.VISIBLE else ll_input_layout.visibility = View.VISIBLE
        fl_gift_container.startAnimation(TranslateAnimation(1, 0f, 1, 0f, 1, if (visible) 1f else 0f, 1, if (visible) 0f else 1f).apply {
            duration = 200L
            setAnimationListener(if (visible) GiftContainerAnimListener(this@ChatActivity) else GiftContainerAnimationListener(this@ChatActivity))
        })
    }

    override fun showEmptyView() {}

    override fun showGuide() {}

    override fun scrollToBottom() {
        if (contentAdapter.itemCount > 0) rv_content_list.scrollToPosition(contentAdapter.itemCount - 1)
    }

    override fun isInCall(): Boolean = isCallActive()

    /** The peer's calls are known: the call guide tells of them, until it has once been shown (GiftUiHelper.updateNeedShowAgoreDialogSign). */
    override fun onCallSettingsChanged() {
        updateChatState()
        if (agoraTipShown == true && UsersDatabase.getDatabase().otherUserInfoDao().findByKey("keyAgoreRedPointNeedShowAgore").firstOrNull()?.value != "false") {
            LiveChatGuideAction(this).invoke()
        }
    }

    override fun onFriendStatusChanged(friend: Boolean) = updateChatState()

    override fun onLoadMoreFailed(code: Int) {
        rv_content_list.noMore = false
        rv_content_list.finishLoading()
    }

    override fun onNoMoreHistory() {
        setLoadMoreEnabled(false)
    }

    override fun refreshList() {
        contentAdapter.notifyDataSetChanged()
    }

    override fun refreshMessages(messages: ArrayList<IMMessage>?, scroll: Boolean) {
        setMessages(messages, scroll)
    }

    override fun setChatStarted(started: Boolean) {}

    override fun setWaitingReply(waiting: Boolean) {}

    override fun showChatTip(type: Int) {}

    /** Messages or calls wait for a reply and the app may not notify: the tip asks for notifications, and closes itself a while later (ChatActivityTask). */
    override fun showNotificationGuide(type: Int) {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) return
        fl_notification_tip.visibility = View.VISIBLE
        handler.postDelayed(ChatActivityTask(1, this), 5000L)
    }

    override fun showPrivateMediaDialog(path: String?, source: Int, type: Int) {
        if (path != null) ChatPicPreviewHelper.showPrivatePhotoPage(this, path, source, type)
    }

    /** The call entry shows unusable (2) when the peer takes no calls, locked (1) until the chat is unlocked, else normal. */
    override fun updateChatState() {
        val calls = presenter?.isVoiceCallEnabled() == true || presenter?.isVideoCallEnabled() == true
        ChatViewUtils.setLiveChatState(this, if (!calls) 2 else if (!isChatUnlocked()) 1 else 0)
    }

    override fun updateHeat(heat: BigDecimal?) {
        relationship = heat ?: BigDecimal.ZERO
    }

    // Members the chat helpers call
    val aimId: String get() = targetUserId
    val gender: String get() = (userPreviewInfo?.gender ?: 0).toString()
    fun getChatView(): ChatPresenter? = presenter
    fun callDelegate(): String = targetUserId
    fun faceUrlLazy(): String = faceUrl
    fun messageRecorder(): String = screenName
    fun getUserType(): String = chatType
    // the call dialog's guides (GiftTipsAction, LiveChatGuideAction) read the chat's type under this name
    val userNameText: String get() = chatType
    fun getGiftCountValue(): Int = if (giftKind == GiftKind.backpack) backpackGiftCount else ordinaryGiftCount
    fun getNormalGift(): GiftVo? = ordinaryGift
    fun getVideoOrPhoto(): Int = if (videoSeconds > 0) 1 else 0
    fun getPhotoPicker(): PhotoPickerHelper? = presenter?.let { PhotoPickerHelper(it) }

    fun selectOrdinaryGift(gift: GiftVo?) {
        ordinaryGift = gift
    }

    fun setTimerTask(task: TimerTask?) {
        pollTask = task
    }

    fun setImageMessage(message: IMMessage?) {
        currentImageMessage = message
    }

    fun setFileMessage(message: FileMessage?) {
        currentFileMessage = message
    }

    fun isGiftPanelReady(): Boolean = giftPanelShowing
    fun isGiftPanelShowing(): Boolean = giftPanelShowing
    fun isEmojiPanelShowing(): Boolean = firstLoad
    fun isMoreLayoutShowing(): Boolean = inputFocused
    fun isTopicLibShowing(): Boolean = topicLibShown
    fun isVoiceInputShowing(): Boolean = voiceLayoutVisible
    fun isExtraPanelShowing(): Boolean = extraPanelShowing
    fun isPanelOpen(): Boolean = giftPanelShowing || firstLoad || inputFocused || topicLibShown || voiceLayoutVisible
    fun isInteractionLocked(): Boolean = interceptEnabled
    fun isSendButtonVisibleOnEmpty(): Boolean = false
    fun isCallActive(): Boolean = AgoreCallManager.getInstance().isInRoom
    /** The peer blocked us or we blocked the peer (the block lists FriendManager reads from the database). */
    fun isBlocked(): Boolean = targetUserId.toIntOrNull().let { it != null && (it in FriendManager.allUserIds || it in FriendManager.cachedUserIds) }
    fun isVipUser(): Boolean = UserInfo.getInstance().isVipUser()
    fun isMessageValid(): Boolean = checkChatAllowed()
    fun isLiveStatusOn(): Boolean = isChatUnlocked()
    fun isGuidePending(): Boolean = !guideHandled
    /** Until the secret-photo gift guide is once dismissed: its popup keeps that under keyIsSecretPhotoGiftGuiderShow. */
    fun isPrivatePhotoGuideNeeded(): Boolean =
        !topicLibHelper.isSecretPhotoGiftGuiderShowDelegate.getValue(topicLibHelper, SecretPhotoGiftGuidePopup.propertyDelegates[0])
    fun isSpecialChat(): Boolean =
        targetUserId == "assistant_prod" || targetUserId == "customer_service" || targetUserId == "guider_test"
    fun isChatUnlocked(): Boolean = presenter?.friendStatus == true
    fun checkChatAllowed(): Boolean = !isBlocked()
    fun canSendVoice(): Boolean = presenter?.checkCanSend() == true
    fun canRecommendGift(): Boolean = recommend
    fun meetsRecGiftCondition(): Boolean = recommendAutoGift

    fun showGiftPanel(source: GiftSourceType) {
        giftSourceType = source
        // The pages as GiftSendActivity fills them: the ordinary (or request) gifts, the VIP gifts and the backpack
        normalGiftAdapter.setGifts(if (source == GiftSourceType.FromRequestGift) GiftUsageRecorder.getRequestGifts() else GiftUsageRecorder.getCommonGifts())
        vipGiftAdapter.setGifts(GiftUsageRecorder.getTopVipGifts())
        backpackGiftAdapter.setShowPrice(true)
        backpackGiftAdapter.setGifts(BackpackManager.INSTANCE.buildGiftVoList())
        normalGiftAdapter.notifyDataSetChanged()
        vipGiftAdapter.notifyDataSetChanged()
        backpackGiftAdapter.notifyDataSetChanged()
        setGiftPanelVisible(true)
    }

    /** The backpack tab, as GiftSendActivity's: its first item picked with a count of 1; an empty backpack can't send. */
    fun showBackpackGift() {
        giftKind = GiftKind.backpack
        fl_gift.visibility = View.GONE
        fl_vip_gift.visibility = View.GONE
        fl_backpack_gift.visibility = View.VISIBLE
        vw_ordinary_gift_tab.visibility = View.GONE
        vw_vip_gift_tab.visibility = View.GONE
        vw_backpack_gift_tab.visibility = View.VISIBLE
        iv_gift_tip.visibility = View.VISIBLE
        backpackGiftCount = 1
        backpackGift = backpackGiftAdapter.getGifts().firstOrNull()
        backpackGiftAdapter.setMode(backpackGift?.id ?: 0)
        backpackGiftAdapter.notifyDataSetChanged()
        vp_backpack_gift.setCurrentItem(0, false)
        GiftUiHelper.setGiftSumSelectEnable(this, true)
        GiftUiHelper.updateGiftSumSelectShow(this)
        GiftUiHelper.updateGiftDiamondStatus(this)
        GiftUiHelper.updateGiftRelationShip(this)
        GiftUiHelper.setSendLayoutEnable(this, backpackGift != null)
        if (backpackGift == null) fl_backpack_gift.visibility = View.GONE
    }

    fun resetGiftState() {
        giftSending = false
        ordinaryGiftCount = 1
        backpackGiftCount = 1
        setGiftPanelVisible(false)
    }

    fun showGiftAnimation(giftId: Int, count: Int, self: Boolean, fromMessage: Boolean = true) {
        giftVo = GiftManager.getGiftOrDefault(giftId)
    }

    fun showGiftSourceTips(source: GiftSourceType, giftId: Int, count: Int = 1) {
        giftSourceId = giftId
        giftCount = count
        showGiftPanel(source)
    }

    fun setPendingMessage(message: IMMessage) {
        pendingMessage = message as? CustomMessage
    }

    /** Opens the wallet only when the balance can't pay a call minute at the peer's cheaper price. */
    fun checkBalanceAndPay() {
        val presenter = presenter ?: return
        val price = minOf(presenter.voiceCallPrice(), presenter.videoCallPrice())
        if (WalletManager.Companion.getInstance().calculateBalance() < price) presenter.openBalance()
    }

    fun handleSendGiftAction(type: Int) {
        showGiftPanel(if (type == 1) GiftSourceType.FromSendGift else GiftSourceType.FromRequestGift)
    }

    fun acceptGiftRequest(message: CustomMessage) {
        pendingMessage = message
        giftRequestDialog.showGift(message.inst_gift_id, message.inst_gift_sum)
        giftRequestDialog.show()
    }

    /** An image row's tap: the full-screen preview of an ImageMessage. */
    fun previewImage(message: IMMessage) {
        ChatPicPreviewHelper.showPicPreviewOld(this, message as ImageMessage)
    }

    /** A video file row's tap (type "2"): the full-screen video preview. */
    fun openFileMessage(message: FileMessage) {
        ChatPicPreviewHelper.showVideoPreview(this, message)
    }

    /** A picture file row's tap (type "1"): the full-screen picture preview. */
    fun sendFileMessage(message: FileMessage) {
        ChatPicPreviewHelper.showPicPreviewNew(this, message)
    }

    /** A voice row's tap: the message playing stops, and this one's file plays. */
    fun playVoiceMessage(message: SoundMessage) {
        audioPlayer.stop()
        playingMessage = message
        audioPlayer.play(message.originPath ?: message.path)
    }

    fun refreshMessages() {
        contentAdapter.notifyDataSetChanged()
    }

    fun openCamera() {
        presenter?.takePhoto(false)
    }

    fun requestLiveChat(type: Int) {
        startCallByType(type)
    }

    fun startCallByType(type: Int) {
        if (type == 1) startAudioCall(type) else startVideoCall(type)
    }

    fun startVideoCall(type: Int) {
        val permissions = arrayListOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        requestRuntimePermissions(this, permissions, arrayListOf(), VideoCallPermissionListener(this, type, permissions))
    }

    fun startAudioCall(type: Int) {
        val permissions = arrayListOf("android.permission.RECORD_AUDIO")
        requestRuntimePermissions(this, permissions, arrayListOf(), AudioCallPermissionListener(this, type, permissions))
    }

    fun checkMediaPermission(type: Int) {}

    fun closeNotificationTip() {
        fl_notification_tip.visibility = View.GONE
    }

    fun runDelayedAction() {}

    fun hideGuideTip() {}

    fun updateGuideLayout() {}

    fun showGenderHint() {}

    fun setBannerVisibility(visible: Boolean) {
        bannerAdView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showKeyboard(view: View) {
        presenter?.let { view.requestFocus() }
        softKeyboardUtils.keyboardShown = true
    }

    fun hideKeyboard() {
        softKeyboardUtils.setAdjustNothing(this)
        softKeyboardUtils.keyboardShown = false
    }

    /**
     * A panel slides as KeyboardShowClickListener fades the topic library: a 0..1 animator over [duration]
     * moves the input bar (the update listener) while the panel's listener shows or hides it and lifts
     * the touch intercept set here. A panel stands where the keyboard stood: the bar's margin is keyboardMargin.
     */
    private fun animatePanel(show: Boolean, duration: Long, update: ValueAnimator.AnimatorUpdateListener, listener: Animator.AnimatorListener) {
        interceptEnabled = true
        ChatUtils.createFloatAnimator(if (show) floatArrayOf(0f, 1f) else floatArrayOf(1f, 0f), "anim", duration).apply {
            addUpdateListener(update)
            addListener(listener)
            start()
        }
    }

    fun toggleAddLayout(duration: Long) {
        if (inputFocused) animatePanel(false, duration, InputBottomMarginPlainListener(this), AddLayoutAnimatorListener(this))
        else if (topicLibShown) animatePanel(true, duration, AddLayoutAnimator(this), AddLayoutAnimListener2(this))
        else animatePanel(true, duration, InputBottomMarginAltListener(this), AddLayoutAnimListener3(this))
    }

    fun hideMoreLayout(duration: Long) {
        if (inputFocused) toggleAddLayout(duration)
    }

    fun toggleEmojiPanel(duration: Long) {
        if (firstLoad) animatePanel(false, duration, InputBottomMarginListener(this), EmojiLayoutHideListener(this))
        else if (topicLibShown) animatePanel(true, duration, EmojiLayoutAnimator(this), EmojiPanelAnimatorListener(this))
        else animatePanel(true, duration, InputBottomMarginAnimator(this), EmojiAnimatorListener(this))
    }

    fun toggleTopicLib(delay: Long) {
        handler.postDelayed({ topicLibShown = !topicLibShown; fl_topic_lib_layout.visibility = if (topicLibShown) View.VISIBLE else View.GONE }, delay)
    }

    /** The topic library takes the place of the panel that is up: the two cross-fade. */
    fun showTopicLib(delay: Int) {
        ChatViewUtils.selectTopicLib(this, topicLibTabAdapter.selectedPosition)
        handler.postDelayed({
            when {
                inputFocused -> animatePanel(true, 200L, AddTopicFadeListener(this), AddLayoutAnimListener(this))
                firstLoad -> animatePanel(true, 200L, EmojiTopicFadeListener(this), EmojiLayoutShowListener(this))
                voiceLayoutVisible -> animatePanel(true, 200L, VoiceTopicFadeListener(this), VoiceLayoutShowListener(this))
                else -> animatePanel(true, 200L, InputScaleTopicListener(this), TopicLibAnimatorListener(this))
            }
        }, delay.toLong())
    }

    fun toggleVoiceLayout(duration: Long) {
        if (voiceLayoutVisible) animatePanel(false, duration, InputBottomMarginBackupListener(this), VoiceLayoutAnimListener(this))
        else if (topicLibShown) animatePanel(true, duration, VoiceLayoutAnimator(this), TopicLibAnimListener2(this))
        else animatePanel(true, duration, SimpleInputBottomMarginAnimator(this), VoiceShowAnimListener(this))
    }

    /** The more panel's voice item, once RECORD_AUDIO is granted (RecordPermissionCallback). */
    fun toggleVoiceInput() {
        toggleVoiceLayout(200L)
    }

    fun toggleInputLayout(delay: Long) {
        handler.postDelayed({ ll_input_layout.visibility = if (ll_input_layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE }, delay)
    }

    fun showExtraPanel() {
        extraPanelShowing = true
    }

    fun hideExtraPanel(delay: Long) {
        handler.postDelayed({ extraPanelShowing = false }, delay)
    }

    companion object {
        private var guideShown = false

        /** The request code a gift source is reported with. */
        @JvmStatic
        fun getGiftCode(sourceId: Int): Int = sourceId

        @JvmStatic
        fun hasShownGuide(activity: ChatActivity): Boolean = guideShown

        @JvmStatic
        fun getAgoraGuideDialog(activity: Activity): AgoraGuideDialog {
            guideShown = true
            return AgoraGuideDialog(activity)
        }

        @JvmStatic
        fun getAgoraMaleGuideDialog(activity: Activity): AgoraMaleGuideDialog {
            guideShown = true
            return AgoraMaleGuideDialog(activity)
        }

        @JvmStatic
        fun startLiveChat(activity: ChatActivity, type: Int, from: Int) {
            activity.startCallByType(type)
        }

        @JvmStatic
        fun startVideoCall(activity: ChatActivity, type: Int, from: Int) {
            activity.startVideoCall(type)
        }

        @JvmStatic
        fun startVoiceCall(activity: ChatActivity, type: Int, from: Int) {
            activity.startAudioCall(type)
        }
    }
}
