/*
 * Drives a one-to-one chat screen. It holds the message list and the state of one conversation:
 * the target, the friend type, heat, call prices and an optional points session. It listens for
 * incoming IM messages and read receipts, loads history in pages of pageSize, and sends text,
 * media and gifts through the model and the gift, wallet and backpack managers. setTarget must run
 * before most other calls, because targetId!! and targetUserId() depend on it. History results
 * reach the UI thread as posted runnables, and onHistoryLoaded then works out the friend status,
 * notification hints and strike-up state from historyMessages. While historyLoaded is false,
 * incoming messages wait in pendingMessages. When points are enabled, the session counts paid
 * messages, and onPause, onExit and checkStrikeUpBroken settle those counts through the model.
 */
package com.tech.chat.chat.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.album.media.MediaItem
import app.network.RetrofitClient
import net.network.NetworkUtils
import android.net.Uri
import app.ui.dialog2.PermissionHelper
import android.provider.Settings
import app.capture.AppStorage
import app.log.Logger2
import app.capture.MediaCapture
import app.capture.Preference
import app.capture.PreferenceDelegate
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.base.im.conversation.ConversationService
import app.wallet.AccountManager
import app.chat.api.ChatApi
import app.backpack.BackpackManager
import app.wallet.FriendManager
import app.base.main.chat.contract.ChatDataSource
import chat.view.ChatListView
import app.base.main.chat.contract.ChatPresenterApi
import app.base.main.chat.doSendMessage
import app.core.client.chat.ChatEntrance
import app.chat.listener.subscribeBaseResponse
import app.base.main.chat.getHistoryMessages
import app.chat.media.ChatEventTracker
import app.chat.media.FemaleGuideManager
import app.chat.media.MessageSender
import app.chat.media.DeepLinkRouter
import app.chat.media.LittleHelperNavigator
import app.base.main.chat.manager.gift.CallState
import app.gift.send.GiftManager
import app.base.main.chat.receiveGift
import app.base.main.chat.refreshMessageFlags
import app.base.main.chat.showExternalMessage
import app.base.main.chat.showTips
import app.base.main.chat.startGiftCall
import app.base.main.chat.support.AcceptGiftCallback
import app.base.main.chat.support.OnFirstHistoryLoaded
import app.base.main.chat.support.OnGiftRecordsLoaded
import app.base.main.chat.support.OnMoreHistoryLoaded
import app.base.main.chat.support.OnStrikeUpHistoryLoaded
import app.base.main.chat.support.RequestGiftCallback
import app.chat.gift.callback.PointsTracker
import app.chat.gift.callback.ResendMessageCallback
import app.base.main.chat.support.SendBackpackGiftCallback
import app.base.main.chat.support.SendGiftCallback
import app.base.main.chat.verifyGift
import app.base.main.chat.verifyGuideGift
import app.base.main.chat.zipFile
import app.base.main.config.HeatConfig
import app.wallet.PriceManager
import app.capture.ServerClock
import app.base.main.config.UserCache
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.event.bean.UpDataMeCancelLike
import app.event.bean.ExternalImSend
import app.event.bean.UpDataCupidRead
import app.pay.goods.PayManager2
import app.base.main.vip.VipManager
import com.chat.albumlib.AlbumActivity
import com.nearby.chat.social.online.R
import com.tech.chat.bean.GetAdvertisementRequest
import com.tech.chat.bean.GiftGivingRecordVo
import com.tech.chat.bean.GiftVo
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.PayMessageListResponse
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.box.balance.BalanceActivity
import com.tech.chat.chat.model.ChatModel
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.chat.moment.ui.activity.UserMomentActivity
import com.tech.chat.setting.FeedbackActivity
import com.tech.chat.widget.WebViewActivity
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.MessageReceipt
import com.tech.im.message.bean.TextMessage
import com.tech.mvpframework.base.BasePresenter
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.zip.ZipOutputStream

/**
 * Implements ChatPresenterApi on BasePresenter, with ChatListView as the view and the ChatModel
 * built in createModel as the model. activity is used for UI-thread posting, toasts, permission
 * requests and starting other screens.
 */
class ChatPresenter(val activity: Activity) : BasePresenter<ChatListView, ChatDataSource>(),
    ChatPresenterApi {

    /**
     * Read through the Preference delegate under "USER_ID", defaulting to 0. It is used as the
     * sender id in every gift call made here.
     */
    val userId: Int by Preference("USER_ID", 0)

    // 为 false 时发送消息免费
    var liveFriend = true
        /**
         * Changed only through updateLiveFriend. It selects the charging path in isFreeToSend,
         * checkCanSend and addHeatFor, and when it is false each incoming message shows chat tip
         * 2.
         */
        private set
    /**
     * Derived in setTarget: the three special ids map to themselves and any other id maps to
     * "friend". Heat, liking, relation checks and the numeric targetUserId act only for "friend".
     */
    var friendType = "friend"
        private set
    /**
     * The list handed to the view. Live messages are appended at the end, and element 0 is the
     * anchor for loadMoreHistory.
     */
    var messages: ArrayList<IMMessage> = arrayListOf()
    /**
     * Buffers messages that arrive before historyLoaded is true, so they are not appended ahead of
     * the history that has not been merged yet.
     */
    val pendingMessages = arrayListOf<IMMessage>()

    /**
     * Added in onCreate and removed in onDestroy. Each callback filters by targetId and then posts
     * its list and view work through runOnUiThread, so messages and the view are touched only on
     * the UI thread.
     */
    private val messageListener = object : MessageCallbacks.MessageReceiptListener {
        override fun onMessageReceived(message: IMMessage?) {
            // Null messages and messages from other conversations are ignored.
            if (message == null || message.userID != targetId)
                return
            Logger2.companion.debug("about_chat", "\u5728\u804a\u5929\u754c\u9762\u6536\u5230\u4fe1\u606f")
            activity.runOnUiThread {
                if (historyLoaded) {
                    addMessageFromAccept(message)
                } else {
                    pendingMessages.add(message)
                }
                // Set before anything else, so the next sendReadReceipt sends a real C2C read
                // report instead of only updating Cupid messages locally.
                pendingReadSync = true
                // May settle the initiator's pending diamond charge and end the strike-up state;
                // trackUnreadMessages then logs unread invites, Cupid items or videos in the new
                // message.
                checkStrikeUpBroken(message)
                trackUnreadMessages(listOf(message))
            }
        }

        override fun onReceiptsReceived(receipts: List<MessageReceipt>?) {
            if (receipts == null || receipts.isEmpty())
                return
            // Only the first receipt that belongs to targetId is used, and its timestamp marks how
            // far the peer has read.
            val messageReceipt = receipts.find { r ->
                val id = r.userID
                id != null && id == targetId
            }
            if (messageReceipt != null) {
                Logger2.companion.debug(
                    "about_chat",
                    "\u5728\u804a\u5929\u754c\u9762\u6536\u5230\u4fe1\u606f\u5df2\u8bfb,\u5237\u65b0\u4e00\u4e0b\u5168\u90e8\u5df2\u8bfb\u72b6\u6001"
                )
                activity.runOnUiThread {
                    if (historyLoaded) {
                        readCount = 0
                        // Walks from the newest message back. readCount counts messages already
                        // marked read, and the loop stops on the 51st of them, so older messages
                        // are not revisited. For example, if the newest 60 messages are all read,
                        // the walk ends at the 51st from the end.
                        for (i in messages.size - 1 downTo 0) {
                            val msg = messages[i]
                            if (msg.isPeerRead) {
                                readCount++
                                if (readCount > 50)
                                    break
                            }
                            // Only status 2 messages change, and the flag can also be cleared.
                            // With a receipt timestamp of 1000, messages stamped up to 1010 become
                            // read and one stamped 1011 becomes unread.
                            if (msg.status == 2)
                                msg.isPeerRead = msg.timestamp <= messageReceipt.timestamp + 10
                        }
                        // Receipts that arrive before history has loaded are dropped without a
                        // refresh.
                        getView()?.refreshList()
                    }
                }
            }
        }

        // Revocations are ignored on this screen.
        override fun onMessageRevoked(s: String?) {
        }
    }

    /**
     * Page size for every history request: the first page, loading more, and the strike-up search.
     */
    val pageSize = 40
    /**
     * Its last element is the anchor for searchStrikeUpMessages, so the list must be non-empty
     * before that call.
     */
    var searchMessages: ArrayList<IMMessage> = arrayListOf()
    /**
     * The list that onHistoryLoaded inspects and that historyList() returns.
     */
    var historyMessages: ArrayList<IMMessage> = arrayListOf()
    /**
     * Set only through setRecommendFlags. Together with inRecommendFlow and historyEmpty it lets
     * onExit send the automatic greeting gift.
     */
    var autoSend: Boolean = true
        private set

    // 聊天记录是否为空
    var historyEmpty: Boolean = true
        set(value) {
            // Any counted message sets this to false, the match notice excepted. onExit reads it
            // with inRecommendFlow to decide on tracking and the auto greeting.
            Logger2.companion.debug(
                "about_chat",
                "\u63a8\u8350\u597d\u53cb\uff0c\u804a\u5929\u8bb0\u5f55\u53d1\u751f\u53d8\u5316\uff0c\u73b0\u5728\u662f\u5426\u4e3a\u7a7a\uff08" + value + "\uff09"
            )
            field = value
        }
    /**
     * In the guider_test path of onHistoryLoaded this receives the pending gift's giftID string;
     * it starts as "0".
     */
    var currentText = "0"
    /**
     * These three request codes are matched in onActivityResult to route album, camera and video
     * results.
     */
    val requestSelectPhoto = 1111
    val requestCamera = 1112
    val requestVideo = 1113
    /**
     * Holds the media extras built by zipAndSendPhoto or copyAndSendVideo while the private-media
     * dialog is open. sendPrivateMedia adds its flags to them and sends them.
     */
    private var extraParams = hashMapOf<String, Any>()
    val customMessages = arrayListOf<CustomMessage>()
    /**
     * isSentByMe counts a status 3 message as the user's own only if its id is in this list.
     */
    val sentMsgIds = arrayListOf<String>()
    /**
     * Set by onHeatLoaded, raised by addHeat, stored by saveHeat, and compared against
     * HeatConfig.freeThreshold in isFreeToSend.
     */
    var heat: BigDecimal = BigDecimal(0.0)
        set(value) {
            field = value
            Logger2.companion.debug("about_chat", "\u70ed\u5ea6\u53d1\u751f\u53d8\u5316" + field.toDouble())
        }
    /**
     * Both prices start from PriceManager and are replaced when onCallSettings delivers the peer's
     * settings.
     */
    private var voicePrice = PriceManager.getInstance().priceAudio2
    private var videoPrice = PriceManager.getInstance().priceVideo2
    /**
     * Set through setSource. trackEnterSource and the one-time entrance upload in sendMessage read
     * it.
     */
    private var fromSource: String = ""

    /**
     * Set by onHistoryLoaded and read by isFirstContact.
     */
    var replyRequired = false
    /**
     * pendingGiftId, giftLocked and pendingGiftMessage are filled by the gift-verification branch
     * of onHistoryLoaded. giftLocked makes acceptGift and realRequestGift show a toast instead of
     * acting.
     */
    var pendingGiftId = 0
    var giftLocked = false
    var pendingGiftMessage: CustomMessage? = null
    /**
     * Set when the history holds no message of the user's own and starts with an inst 9 custom
     * message. It blocks acceptGift just as giftLocked does.
     */
    var blockGifts = false
    var inRecommendFlow = false
        private set
    var lastCustomMessage: CustomMessage? = null
    /**
     * Set in the guider_test path while the single incoming gift is verified; realRequestGift
     * refuses while it is true.
     */
    var guideGiftPending = false
    var giftLoading = false
    var chatPrice = ""
    /**
     * Raised when a guider_test conversation holds an incoming paid message that has not been
     * answered.
     */
    var needReplyNotice = false
        set(value) {
            Logger2.companion.debug("about_chat", "\u5973\u6027\u5f15\u5bfc\u5b58\u5728\u8981\u56de\u590d\u7684\u8bdd")
            field = value
        }

    // 将要发送的原始图片或视频路径
    var mediaPath: String? = null

    // 是否是阅后即焚照片
    var mediaIsPrivate = false

    // 已读照片记录
    var readPhotoReceipts: ArrayList<PayMessageListResponse>? = null
    /**
     * Raised by every incoming message. It chooses which of the two modes sendReadReceipt runs.
     */
    var pendingReadSync = false
    /**
     * Scratch counter for the receipt loop, reset on each receipt.
     */
    var readCount = 0
    /**
     * Set by onUserPreview. Its deviceType and appVersion gate video sending and
     * peerSupportsPoints.
     */
    var userPreviewInfo: UserPreviewInfo? = null
        private set
    var giftGivingRecords: ArrayList<GiftGivingRecordVo>? = null
    /**
     * Set as soon as onGiftRecordsLoaded is called, before the posted UI work runs.
     */
    var giftRecordsLoaded = false
    /**
     * Null until enablePointsSystem(true), which replaces it with a new tracker on every such
     * call.
     */
    var pointsSession: PointsTracker? = null
        private set
    var pointsEnabled = false
        private set
    private var voiceEnabled = false
    private var videoEnabled = false
    /**
     * Set only by setTarget. Many methods use targetId!!, so calling them before setTarget throws.
     */
    var targetId: String? = null
        private set
    /**
     * In onExit, firstCount is reported as the sound count, pointsCardCount as the picture count
     * and thirdCount as the message count.
     */
    var firstCount: Int = 0
    var pointsCardCount: Int = 0
    var thirdCount: Int = 0
    var secondCount: Int = 0
    /**
     * Reported from onExit only while liveFriend is true.
     */
    var relationTypeId: Int = 0
    /**
     * Changed through updateFriendStatus, which ignores repeated values, and set directly by a
     * successful likeIfNeeded.
     */
    var friendStatus = false
    /**
     * When true for a "friend", onUserPreview and likeIfNeeded save the preview into UserCache.
     */
    var friendLinked = false
    /**
     * Gates how incoming messages are handled, the receipt refresh and sendReadIfVisible.
     */
    var historyLoaded = false
    var resumed = false
    /**
     * Read from the model in loadFirstHistory. filterDeleted cuts history at the first message
     * older than this time.
     */
    var deleteTime: Long = 0
    var reachedDeletedHistory = false
        private set
    /**
     * When true, the next sendMessage uploads the conversation entrance once and then clears the
     * flag.
     */
    var pendingSetup = false
    var noMoreHistory = false
        private set

    /**
     * 已加载历史记录后收到的新消息
     */
    private fun addMessageFromAccept(message: IMMessage) {
        // The points session sees received types 0 (except the match notice), 1, 2 and 4. For type
        // 8 custom messages, inst 1 reloads gift records and inst 7 or 3 reload the user preview.
        when (message.messageType) {
            0 -> if ((message as TextMessage).text != "「User Matched!」") pointsSession?.onMessageReceived(message)
            1, 2, 4 -> pointsSession?.onMessageReceived(message)
            8 -> if (message is CustomMessage) {
                when (message.inst) {
                    1 -> loadGiftRecords()
                    7, 3 -> loadUserPreview()
                }
            }
        }
        // Appended before any auto-accept, so the view refresh below already shows the gift
        // message.
        messages.add(message)

        // 女性用户自动接受礼物
        if (message is CustomMessage && message.inst == 4) {
            val gift = message.gift
            // Only gifts with firstGift 0 are considered. If a call with this peer is running, the
            // gift is received with false and no gift call starts. In every other case the view
            // must report isInCall and the gift must be pay type two; then it is received with
            // true and a female gift call starts. A missing gift id or sum falls back to 1.
            if (gift != null && gift.firstGift == 0) {
                if (CallState.isCalling()) {
                    if (CallState.peerId() == targetId) {
                        Logger2.companion.debug(
                            "about_chat",
                            "\u804a\u5929\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269(\u6b63\u5728\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u6536)"
                        )
                        receiveGift(message, false)
                    } else if (getView()?.isInCall() == true
                        && GiftManager.isPayTypeTwo(message.gift?.id ?: 1)
                    ) {
                        Logger2.companion.debug(
                            "about_chat",
                            "\u804a\u5929\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269(\u7b2c\u4e09\u65b9\u901a\u8bdd\u4e2d,\u6ee1\u8db3\u81ea\u52a8\u63a5\u6536\u7684\u793c\u7269\u7684\u6761\u4ef6)"
                        )
                        receiveGift(message, true)
                        getView()?.startGiftCall(
                            message.gift?.id ?: 1,
                            message.gift?.sum ?: 1, isMale = false
                        )
                    }
                } else if (getView()?.isInCall() == true
                    && GiftManager.isPayTypeTwo(message.gift?.id ?: 1)
                ) {
                    Logger2.companion.debug(
                        "about_chat",
                        "\u804a\u5929\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269(\u4e0d\u5728\u901a\u8bdd,\u6ee1\u8db3\u81ea\u52a8\u63a5\u6536\u7684\u793c\u7269\u7684\u6761\u4ef6)"
                    )
                    receiveGift(message, true)
                    getView()?.startGiftCall(
                        message.gift?.id ?: 1,
                        message.gift?.sum ?: 1, isMale = false
                    )
                }
            }
        }
        // Flags are refreshed before the whole list is pushed again, so the new row is drawn with
        // its current state.
        refreshMessageFlags(false)
        getView()?.setMessages(messages, false)
        if (!liveFriend) {
            getView()?.showChatTip(2)
        }
        getView()?.updateChatState()
        // The match notice neither marks the chat as started nor clears historyEmpty; any other
        // message does both.
        val isText = message is TextMessage
        if (!isText || (message as TextMessage).text != "「User Matched!」") {
            getView()?.setChatStarted(true)
        }
        if (!isText || (message as TextMessage).text != "「User Matched!」") {
            historyEmpty = false
        }
        // In the guider_test conversation an incoming paid message asks for a reply notice.
        if (friendType == "guider_test" && message.paid) {
            needReplyNotice = true
        }
        // Heat is added first, and the read report follows only if the screen is resumed and
        // history has loaded.
        addHeatFor(message)
        sendReadIfVisible()
    }

    /**
     * Runs on the lifecycle ON_CREATE event and attaches the message listener, so receipts and
     * messages reach this presenter from then on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        Logger2.companion.debug("about_chat", "\u6ce8\u518c\u4f1a\u8bdd\u76d1\u542c")
        ImManager.messageManager.addListener(messageListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        Logger2.companion.debug("about_chat", "\u53d6\u6d88\u4f1a\u8bdd\u76d1\u542c")
        ImManager.messageManager.removeListener(messageListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // If the app is paused while a session is unsettled, an initiator's pending totals are
        // recorded through the model. Each total is the in-flight ids plus the already counted
        // messages; for example, 2 paid ids in flight and paidCount 3 record 5.
        val session = pointsSession
        if (session != null && !session.isSettled) {
            Logger2.companion.debug("about_chat", "*\u79ef\u5206\u7cfb\u7edf* \u7528\u6237\u53ef\u80fd\u60f3\u6740\u540e\u53f0")
            if (session.isInitiator) {
                // 直接记账
                session.presenter.getModel()?.upDataMaleChat(
                    session.paidMsgIds.size + session.paidCount,
                    session.presenter.targetUserId()
                )
                session.presenter.getModel()?.upDataMaleChatCard(
                    session.chatCardMsgIds.size + session.responderCount,
                    session.presenter.targetUserId()
                )
                Logger2.companion.debug(
                    "about_chat",
                    "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u6263\u8d39\u6d88\u606f\u8bb0\u8d26\u6210\u529f "
                            + "\u82b1\u8d39\u94bb\u77f3\uff1a"
                            + (session.paidMsgIds.size + session.paidCount)
                            + "\u82b1\u8d39\u804a\u5929\u5361\uff1a"
                            + (session.chatCardMsgIds.size + session.responderCount)
                )
            }
        }
        // Cleared so sendReadIfVisible sends nothing while the screen is in the background.
        resumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Set before the call, because sendReadIfVisible needs both resumed and historyLoaded.
        resumed = true
        sendReadIfVisible()
    }

    /**
     * A non-numeric targetId removes user 0 from FriendManager. onUserPreview calls this when the
     * user no longer exists.
     */
    override fun removeConversation() {
        FriendManager.removeUser(targetId?.toIntOrNull() ?: 0)
        getModel()?.blacklist(targetUserId())
    }

    /**
     * 离开聊天界面时结算积分系统并上报统计
     */
    override fun onExit() {
        val session = pointsSession
        if (session != null) {
            // Marked settled first, so a later onPause does not record the same counts again.
            session.isSettled = true
            Logger2.companion.debug(
                "about_chat",
                "*\u79ef\u5206\u7cfb\u7edf* \u79ef\u5206\u7cfb\u7edf\u7ed3\u8d26 \u662f\u5426\u53d1\u8d77\u65b9" + session.isInitiator
                        + " \u6d88\u606f\u6570" + session.paidCount
                        + "(\u53d1\u8d77\u65b9\u4e3a\u5f85\u6263\u8d39\uff0c\u54cd\u5e94\u65b9\u4e3a\u542b\u79ef\u5206\u6d88\u606f)"
            )
            val presenter = session.presenter
            if (session.isInitiator) {
                // An online initiator counts in-flight messages as charged. For example,
                // paidMsgIds of size 2 plus paidCount 1 deducts 3 diamonds. The count is then
                // zeroed and the stored count reset to 0, and chat cards are handled the same way.
                if (NetworkUtils.isOnline(presenter.activity)) {
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u9000\u51fa(\u6709\u7f51),\u6b63\u5728loading\u7684\u6263\u94bb\u77f3\u4fe1\u606f\u6570\uff1a"
                                + session.paidMsgIds.size
                                + " \u6b63\u5728loading\u7684\u6d88\u606fid" + session.paidMsgIds
                                + " \u5168\u90e8\u7b97\u4e0a\u94b1\uff08\u56e0\u4e3a\u79bb\u5f00\u9875\u9762\u540e\uff0c\u65e0\u56de\u8c03\uff0c\u4e14\u6210\u529f\u6982\u7387\u9ad8\uff09"
                    )
                    session.paidCount = session.paidMsgIds.size + session.paidCount
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u9000\u51fa(\u6709\u7f51) \u7ed3\u8d26\u603b\u6263\u8d39\u6d88\u606f\u6570\u91cf " + session.paidCount
                    )
                    if (session.paidCount > 0) {
                        presenter.getModel()?.deductDiamond(presenter.targetUserId(), session.paidCount)
                        // Friend message ids are uploaded only for "friend" and only when
                        // something was charged; the id list is cleared either way.
                        if (presenter.friendType == "friend") {
                            presenter.getModel()?.uploadSendMsg(presenter.targetUserId(), session.friendMessageIds)
                        }
                    }
                    session.friendMessageIds.clear()
                    session.paidCount = 0
                    presenter.getModel()?.upDataMaleChat(0, presenter.targetUserId())
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u9000\u51fa(\u6709\u7f51),\u6b63\u5728loading\u7684\u6263\u804a\u5929\u5361\u4fe1\u606f\u6570\uff1a"
                                + session.chatCardMsgIds.size
                                + " \u6b63\u5728loading\u7684\u6d88\u606fid" + session.chatCardMsgIds
                                + " \u5168\u90e8\u7b97\u4e0a\uff08\u56e0\u4e3a\u79bb\u5f00\u9875\u9762\u540e\uff0c\u65e0\u56de\u8c03\uff0c\u4e14\u6210\u529f\u6982\u7387\u9ad8\uff09"
                    )
                    session.responderCount = session.chatCardMsgIds.size + session.responderCount
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u9000\u51fa(\u6709\u7f51) \u7ed3\u8d26\u603b\u6263\u804a\u5929\u5361\u6570\u91cf " + session.responderCount
                    )
                    if (session.responderCount > 0) {
                        presenter.getModel()?.deductChatCard(presenter.targetUserId(), session.responderCount)
                    }
                    session.responderCount = 0
                    presenter.getModel()?.upDataMaleChatCard(0, presenter.targetUserId())
                } else {
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u9000\u51fa(\u65e0\u7f51),\u4f7f\u7528\u8bb0\u8d26(\u6216\u8005\u53ef\u80fd\u662f\u9003\u7968\u64cd\u4f5c) \u6263\u94bb\u77f3\u6570\u91cf\u4e3a:"
                                + session.paidCount + " \u6263\u804a\u5929\u5361\u6570\u91cf\u4e3a:" + session.responderCount
                    )
                    // Offline, nothing is charged. Both counts are saved per target and become
                    // session.paidCount and session.responderCount on the next
                    // enablePointsSystem.
                    presenter.getModel()?.upDataMaleChat(session.paidCount, presenter.targetUserId())
                    presenter.getModel()?.upDataMaleChatCard(session.responderCount, presenter.targetUserId())
                }
            } else if (session.paidMsgIds.isNotEmpty()) {
                Logger2.companion.debug(
                    "about_chat",
                    "*\u79ef\u5206\u7cfb\u7edf*  \u54cd\u5e94\u65b9\u9000\u51fa\u65f6\u5b58\u5728\u6b63\u5728loading\u7684\u6d88\u606f\uff0c\u6570\u91cf\u4e3a"
                            + session.paidMsgIds.size + " \u5177\u4f53\u4e3a" + session.paidMsgIds
                )
                if (NetworkUtils.isOnline(presenter.activity)) {
                    presenter.getModel()?.loadingMessages(presenter.targetId!!, session.paidMsgIds)
                    session.settleLoadingMessages()
                    if (session.paidCount > 0) {
                        // Gender 1 in the guider_test conversation also sends the reply guide.
                        if (UserInfo.Companion.getInstance().getGender() == 1 && presenter.friendType == "guider_test") {
                            FemaleGuideManager.getInstance().sendReplyGuide()
                        }
                        Logger2.companion.debug(
                            "about_chat",
                            "*\u79ef\u5206\u7cfb\u7edf* \u54cd\u5e94\u65b9\u9000\u51fa\uff08\u6709\u7f51\u4e14\u5b58\u5728loading\u4e2d\u7684\u6d88\u606f\uff09 \u7ed3\u7b97\u603b\u542b\u6709\u79ef\u5206\u6d88\u606f" + session.paidCount
                        )
                        presenter.getModel()?.addPoints(presenter.targetUserId(), session.paidCount)
                        if (presenter.friendType == "friend") {
                            presenter.getModel()?.uploadReplyMsg(presenter.targetUserId(), session.strikeUpIds)
                        }
                    }
                    session.paidCount = 0
                    session.messages.clear()
                    session.strikeUpIds.clear()
                } else {
                    Logger2.companion.debug(
                        "about_chat",
                        "*\u79ef\u5206\u7cfb\u7edf* \u54cd\u5e94\u65b9\u9000\u51fa\uff08\u65e0\u7f51 \u5b58\u5728loading\u4e2d\u7684\u6d88\u606f\uff09 \u7531\u4e8e\u7f51\u7edc\u4e0d\u597d\u4e0d\u5904\u7406 \u6b64\u65f6\u542b\u6709\u79ef\u5206\u6d88\u606f" + session.paidCount
                    )
                }
            }
        }
        // Runs after settlement; the tracker calls below need a non-null targetId.
        sendReadIfVisible()
        ChatEventTracker.INSTANCE.trackSendSoundNum(firstCount.toString(), targetId!!)
        ChatEventTracker.INSTANCE.trackSendPictureNum(pointsCardCount.toString(), targetId!!)
        ChatEventTracker.INSTANCE.trackSendMessageNum(thirdCount.toString(), targetId!!)
        if (liveFriend) {
            ChatEventTracker.trackRelationType(relationTypeId.toString(), targetId!!)
        }
        if (inRecommendFlow && historyEmpty) {
            ChatEventTracker.trackRecommendExit()
        }
        // The automatic greeting needs network, a logged-in IM session, the recommend flow, an
        // empty history and autoSend. It sends the free gift with type 6 and a fixed text.
        if (NetworkUtils.isNetworkAvailable(activity)
            && (ImManager.instance as ImManager).loggedIn
            && inRecommendFlow
            && historyEmpty
            && autoSend
        ) {
            ChatEventTracker.trackAutoGreet()
            val sendGiftId: Int = GiftManager.getFreeGiftId()
            Logger2.companion.error(
                "about_chat",
                "\u804a\u5929\u5bf9\u8c61\u662f\u63a8\u8350\u597d\u53cb\uff0c\u4f46\u662f\u4ed6\u4eec\u6ca1\u6709\u804a\u5929\uff0c\u73b0\u5728\u4e3b\u52a8\u5e2e\u4ed6\u6253\u62db\u547c,\u53d1\u9001\u7684\u793c\u7269ID\u662f" + sendGiftId
            )
            GiftManager.sendGiftFull(
                userId,
                targetUserId(),
                6,
                sendGiftId,
                1,
                GiftManager.getGiftName(sendGiftId),
                true,
                "Ouch! We both just got shot by Cupid's love arrows.",
                giftSource = false,
                positionTag = true
            )
        }
    }

    override fun videoCallPrice(): Float {
        return videoPrice
    }

    override fun isVideoCallEnabled(): Boolean {
        return videoEnabled
    }

    override fun loadFirstHistory() {
        // deleteTime must exist before history arrives, because filtering depends on it. The !!
        // throws if there is no model or no value.
        deleteTime = getModel()?.getRelationship(targetId!!)!!
        Logger2.companion.debug("about_chat", "\u83b7\u5f97\u804a\u5929\u8bb0\u5f55\u5220\u9664\u65f6\u95f4: " + deleteTime)
        Logger2.companion.debug(
            "about_chat",
            "\u62c9\u53d6\u8ddf\u8be5\u7528\u6237\u7684\u5386\u53f2\u4fe1\u606f(\u8fdb\u6765\u9996\u6b21)"
        )
        ImManager.messageManager.getHistoryMessages(
            targetId!!,
            pageSize,
            callback = object : ConversationService.ValueCallback<List<IMMessage>> {
                // Failure is only logged, so historyLoaded keeps its value and incoming messages
                // stay buffered.
                override fun onError(code: Int, error: String) {
                    Logger2.companion.debug(
                        "about_chat",
                        "\u62c9\u53d6\u8ddf\u7528\u6237id" + targetId
                                + "\u7684\u5386\u53f2\u4fe1\u606f\u5931\u8d25\uff0c\u5931\u8d25code\uff1a" + code
                                + ",\u5931\u8d25\u7684\u4fe1\u606f\uff1a" + error
                    )
                }

                override fun onSuccess(t: List<IMMessage>) {
                    // The page is handed to OnFirstHistoryLoaded on the UI thread, where it can
                    // touch messages and the view.
                    activity.runOnUiThread(OnFirstHistoryLoaded(this@ChatPresenter, t))
                }
            })
    }

    override fun loadGiftRecords() {
        // The records come back through onGiftRecordsLoaded.
        getModel()?.loadGiftStatus(targetUserId().toString())
    }

    override fun voiceCallPrice(): Float {
        return voicePrice
    }

    /**
     * Sending is free when the chat is not live, when the user is VIP, or for a "friend" whose
     * heat is strictly above the free threshold. With a threshold of 10, heat 10 is charged and
     * heat 10.5 is free.
     */
    fun isFreeToSend(): Boolean {
        if (!liveFriend) return true
        if (UserInfo.Companion.getInstance().isVipUser() && liveFriend) return true
        return friendType == "friend" && heat.compareTo(BigDecimal(HeatConfig.freeThreshold())) > 0
    }

    override fun checkCanSend(): Boolean {
        // Only charged sends are checked. One chat card is enough. Otherwise the balance must
        // cover abs(priceSend2); with a price of -2 and a balance of 1.5, recharge opens with
        // source 1 and false is returned.
        if (liveFriend && !isFreeToSend()) {
            if (BackpackManager.INSTANCE.hasEnoughProp("chat_card", 1)) {
                return true
            }
            if (WalletManager.Companion.getInstance().calculateBalance() < Math.abs(PriceManager.getInstance().priceSend2)) {
                ChatEventTracker.trackNoDiamond()
                openRecharge(activity, 1, true, Math.abs(PriceManager.getInstance().priceSend2))
                return false
            }
        }
        return true
    }

    fun searchStrikeUpMessages() {
        Logger2.companion.debug(
            "about_chat",
            "\u54cd\u5e94\u8005\u8fdb\u5165\u7b2c\u4e8c\u6b21\u5bfb\u627e\u542b\u6709\u79ef\u5206\u7684\u6d88\u606f"
        )
        // Pages back from the last element of searchMessages; errors are swallowed and the search
        // stops.
        ImManager.messageManager.getHistoryMessages(
            targetId!!,
            pageSize,
            lastMessage = searchMessages[searchMessages.size - 1],
            callback = object : ConversationService.ValueCallback<List<IMMessage>> {
                override fun onError(code: Int, error: String) {
                }

                override fun onSuccess(t: List<IMMessage>) {
                    activity.runOnUiThread(OnStrikeUpHistoryLoaded(this@ChatPresenter, t))
                }
            })
    }

    override fun isVoiceCallEnabled(): Boolean {
        return voiceEnabled
    }

    fun sendReadIfVisible() {
        // Read reports need both a visible screen and loaded history; otherwise nothing is sent.
        if (resumed && historyLoaded) {
            sendReadReceipt()
        }
    }

    override fun clearChat() {
        // Clears the local history through the model first, then removes the conversation by
        // numeric id.
        getModel()?.clearHistory(targetId!!)
        getModel()?.clearConversation(targetUserId().toString())
    }

    /**
     * This method has two modes. Without pendingReadSync it only updates Cupid-style custom
     * messages locally and posts UpDataCupidRead. With pendingReadSync it sends a read report for
     * targetId, which must be non-null.
     */
    fun sendReadReceipt() {
        if (!pendingReadSync) {
            // 只把最近几条丘比特消息标记为已读
            var count = 0
            // Newest first: each inst 9 or Cupid-gift custom message is marked read locally, and
            // an UpDataCupidRead event is posted for each one when targetId is set.
            for (message in messages.asReversed()) {
                if (message is CustomMessage) {
                    if (message.inst == 9 || message.gift?.isCupid == true) {
                        message.upDataCupidRead(true)
                        val target = targetId
                        if (target != null) {
                            EventBus.getDefault().post(UpDataCupidRead(target))
                        }
                    }
                }
                // The counter increases for every message, whatever its type. So only the last
                // four entries of messages are examined, counting back from the newest.
                if (++count > 3)
                    break
            }
            return
        }
        // The real report marks the whole C2C conversation read, with no callback.
        ImManager.messageManager.markC2CAsRead(targetId!!, null)
        Logger2.companion.debug("about_chat", "\u901a\u77e5\u5bf9\u65b9\u6d88\u606f\u5df2\u8bfb")
    }

    override fun loadHeat() {
        // Heat exists only for "friend", so other types skip the request.
        if (friendType != "friend") return
        getModel()?.prepareHeat(targetUserId().toString())
    }

    fun isFirstContact(): Boolean {
        // A first contact is a live "friend" where no reply is required or heat is exactly 0.
        // realSendGift passes it to the gift call.
        return friendType == "friend" && liveFriend && (!replyRequired || heat.toDouble() == 0.0)
    }

    fun trackEnterSource() {
        // Each source adds its own tracking event; any other source adds none.
        if (fromSource == "FROM_SAME_CITY") {
            ChatEventTracker.trackFromSameCity()
        }
        if (fromSource == "FROM_BROADCAST_GIFT") {
            ChatEventTracker.trackFromBroadcastGift()
        }
    }

    /**
     * 把后台记录的阅后即焚照片标记为已读
     */
    fun updatePhotoReadStatus() {
        // Does nothing until onPaidPhotosLoaded has given a receipt list.
        if (readPhotoReceipts == null) return
        val currentTime = ServerClock.getInstance().getCurrentTime()
        for (message in messages) {
            if (message is FileMessage) {
                val list = readPhotoReceipts ?: ArrayList()
                for (receipt in list) {
                    // A receipt matches on either the wrapper's msgID or the original message's
                    // id; the cast expects originMessage to be a V2TIMMessage.
                    if (receipt.mags == message.msgID
                        || receipt.mags == (message.originMessage as V2TIMMessage).msgID
                    ) {
                        message.upDataFileReadStatus(true)
                        break
                    }
                }
                // 占位图的过期时间为5天
                if (currentTime - message.timestamp * 1000 > 432000000) {
                    message.upDataFileReadStatus(true)
                }
            }
        }
    }

    fun checkStrikeUpBroken(message: IMMessage) {
        val session = pointsSession
        // An existing session that is already out of strike-up returns here. With no session the
        // method goes on, and only the log at the end has an effect.
        if (session != null && !session.isStrikeUp) return
        if (message is CustomMessage && message.inst == 9) return
        if (message is CustomMessage && message.gift?.isCupid == true) return
        if (message is TextMessage && message.text == "「User Matched!」") return
        val current = pointsSession
        // Only an initiator in strike-up with a positive count is charged. The diamonds are
        // deducted, friend ids uploaded, the counters cleared and the stored count reset before
        // the strike-up ends.
        if (current != null && current.isInitiator && current.isStrikeUp && current.paidCount > 0) {
            Logger2.companion.debug(
                "about_chat",
                "*\u79ef\u5206\u7cfb\u7edf* \u53d1\u8d77\u65b9\u7ed3\u8d26\u6263\u8d39\u6d88\u606f \u6570\u91cf" + current.paidCount
            )
            current.presenter.getModel()?.deductDiamond(current.presenter.targetUserId(), current.paidCount)
            if (current.presenter.friendType == "friend") {
                current.presenter.getModel()?.uploadSendMsg(current.presenter.targetUserId(), current.friendMessageIds)
            }
            current.paidCount = 0
            current.friendMessageIds.clear()
            current.presenter.getModel()?.upDataMaleChat(0, current.presenter.targetUserId())
        }
        pointsSession?.isStrikeUp = false
        Logger2.companion.error("about_chat", "\u642d\u8baa\u72b6\u6001\u4e2d\u65ad\uff01\uff01\uff01")
    }

    override fun recordVideo(isPrivate: Boolean) {
        // Video is refused when deviceType 2 has appVersion at most 168, or deviceType 1 has
        // appVersion at most 37. A missing version counts as Int.MAX_VALUE and a missing preview
        // passes.
        if ((userPreviewInfo?.deviceType == 2 && (userPreviewInfo?.appVersion ?: Int.MAX_VALUE) <= 168)
            || (userPreviewInfo?.deviceType == 1 && (userPreviewInfo?.appVersion ?: Int.MAX_VALUE) <= 37)
        ) {
            getView()?.showTips("Recipient's app version is too low to receive video messages.")
            return
        }
        // After the camera permission is granted, the private flag and capture path are stored;
        // the result comes back in onActivityResult under requestVideo.
        PermissionHelper.requestPermissions(activity, listOf("android.permission.CAMERA"), ArrayList<String>(),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted(permissions: ArrayList<String>) {
                    if (permissions.isNotEmpty()) {
                        mediaIsPrivate = isPrivate
                        mediaPath = MediaCapture.INSTANCE.captureVideo(activity, AppStorage.rootDir(), requestVideo)
                        getView()?.showTips("Maximum of 15 seconds for shooting the video")
                        ChatEventTracker.trackVideoRecord(if (mediaIsPrivate) 2 else 1)
                    }
                }

                override fun cancel() {}
            })
    }

    override fun setTarget(id: String?) {
        // Assigned before friendType, which is derived from the same id.
        targetId = id
        friendType = when (id) {
            "assistant_prod" -> "assistant_prod"
            "customer_service" -> "customer_service"
            "guider_test" -> "guider_test"
            else -> "friend"
        }
        Logger2.companion.debug(
            "about_chat",
            "\u8fdb\u5165\u804a\u5929\uff0c\u804a\u5929\u5bf9\u8c61id\uff1a" + id + "  \u597d\u53cb\u7c7b\u578b\uff1a" + friendType
        )
    }

    fun onGiftRecordsLoaded(gifts: List<GiftGivingRecordVo>) {
        // The flag is set at once, and the list work is posted to the UI thread.
        giftRecordsLoaded = true
        activity.runOnUiThread(OnGiftRecordsLoaded(this, gifts))
    }

    override fun takePhoto(isPrivate: Boolean) {
        // Stores the private flag and capture path for onActivityResult under requestCamera; a
        // denied or cancelled request changes nothing.
        PermissionHelper.requestPermissions(activity, listOf("android.permission.CAMERA"), ArrayList<String>(),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted(permissions: ArrayList<String>) {
                    if (permissions.isNotEmpty()) {
                        mediaIsPrivate = isPrivate
                        mediaPath = MediaCapture.INSTANCE.captureImage(activity, AppStorage.rootDir(), requestCamera)
                    }
                }

                override fun cancel() {}
            })
    }

    override fun enablePointsSystem(enabled: Boolean) {
        pointsEnabled = enabled
        Logger2.companion.debug("about_chat", "*\u79ef\u5206\u7cfb\u7edf* \u662f\u5426\u4f7f\u7528\u79ef\u5206\u7cfb\u7edf" + pointsEnabled)
        // Turning points off only records the flag and keeps any existing session.
        if (!enabled) return
        // Every call that enables points creates a new PointsTracker, which drops any counters held
        // by a previous session object.
        pointsSession = PointsTracker(this)
        val session = pointsSession
        if (session != null) {
            Logger2.companion.debug(
                "about_chat",
                "***********\u4f7f\u7528\u79ef\u5206\u7cfb\u7edf\uff0c\u521d\u59cb\u79ef\u5206\u7cfb\u7edf**********"
            )
            // An initiator reloads counts stored for this target. A stored 3 and 2 add 3.0 to the
            // wallet's pending amount and mark 2 chat cards as used, and onExit settles them
            // later.
            if (session.isInitiator) {
                session.paidCount =
                    session.presenter.getModel()?.getMaleChatCount(session.presenter.targetUserId()) ?: 0
                WalletManager.Companion.getInstance().onPendingChanged(session.paidCount.toFloat())
                session.responderCount =
                    session.presenter.getModel()?.getMaleChatCardCount(session.presenter.targetUserId()) ?: 0
                BackpackManager.INSTANCE.addUsedProp("chat_card", session.responderCount)
                Logger2.companion.debug(
                    "about_chat",
                    "*\u79ef\u5206\u7cfb\u7edf* \u521d\u59cb\u5316\u79ef\u5206\u7cfb\u7edf(\u53d1\u8d77\u65b9) "
                            + "\u9700\u8981\u6263\u8d39\u7684\u6d88\u606f\u6570\u91cf\uff1a" + session.paidCount
                            + "\uff08\u975e0\u5373\u4e0a\u6b21\u9003\u7968\uff09"
                            + "\u9700\u8981\u6263\u8d39\u7684\u804a\u5929\u5361\uff1a" + session.responderCount
                            + "\uff08\u975e0\u5373\u4e0a\u6b21\u9003\u7968\uff09"
                )
            } else {
                Logger2.companion.debug(
                    "about_chat",
                    "*\u79ef\u5206\u7cfb\u7edf* \u521d\u59cb\u5316\u79ef\u5206\u7cfb\u7edf(\u54cd\u5e94\u8005) \u9700\u8981\u901a\u8fc7\u804a\u5929\u79ef\u5206\u5224\u65ad\u5b58\u5728\u591a\u5c11\u672a\u6536\u7684\u542b\u79ef\u5206\u7684\u6d88\u606f"
                )
            }
        }
    }

    override fun updateLiveFriend(live: Boolean) {
        this.liveFriend = live
    }

    fun targetUserId(): Int {
        // A "friend" id is parsed as an Int and throws if it is null or not numeric. guider_test
        // has a fixed id, and every other type maps to 0.
        when (friendType) {
            "friend" -> return targetId!!.toInt()
            "guider_test" -> return 100000000
        }
        return 0
    }

    override fun historyList(): ArrayList<IMMessage> {
        return historyMessages
    }

    fun updateFriendStatus(status: Boolean) {
        // Repeated values return early, so the view and relation calls fire only on a real change.
        if (friendStatus == status)
            return
        friendStatus = status
        Logger2.companion.debug("about_chat", "\u597d\u53cb\u72b6\u6001\u53d8\u5316 " + status)
        getView()?.onFriendStatusChanged(status)
        // Becoming a friend without a cache entry sets friendLinked and refreshes the relation, so
        // a later preview is cached.
        if (friendStatus && friendType == "friend") {
            if (UserCache.find(targetId ?: "") == null) {
                friendLinked = true
                getModel()?.checkRelation(targetUserId().toString()) {}
            }
        }
    }

    /**
     * Delivered by EventBus on the main thread, which isEventBusEnabled permits. Only this
     * conversation's messages are shown, and inst 4 and 6 refresh the list first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upImFromExternal(event: ExternalImSend) {
        val message = event.m
        if (message.userID == targetId) {
            if (message is CustomMessage && message.inst == 4)
                getView()?.refreshList()
            if (message is CustomMessage && message.inst == 6)
                getView()?.refreshList()
            showExternalMessage(message)
        }
    }

    override fun loadCallSettings() {
        // Fire-and-forget version of prepareCall; the settings arrive through onCallSettings.
        getModel()?.syncCallConfig(targetUserId().toString()) {}
    }

    /** Brings the call settings up to date, then runs action (which starts the call). */
    fun prepareCall(action: Function0<*>) {
        getModel()?.syncCallConfig(targetUserId().toString()) { action.invoke() }
    }

    override fun acceptGift(message: CustomMessage, callBack: GiftAcceptCallback) {
        // The gift's giftID must parse as an Int. When gifts are locked or blocked, the user is
        // told to reply first and loading is hidden.
        if (!giftLocked && !blockGifts) {
            GiftManager.addGiftAssets(
                userId,
                Integer.parseInt(message.gift!!.giftID),
                message.gift!!.id,
                friendType,
                AcceptGiftCallback(this, message, callBack)
            )
        } else {
            Toast.makeText(activity, "Reply the message before receiving gifts", Toast.LENGTH_SHORT)
                .show()
            getView()?.hideLoading()
        }
    }

    fun isSentByMe(message: IMMessage): Boolean {
        // && binds tighter than ||. A message is the user's own if it is self, not status 3, not
        // type 8 and not the match notice, or if it is status 3 with an id in sentMsgIds.
        return message.isSelf && message.status != 3 && message.messageType != 8
                && (if (message.messageType == 0) (message as TextMessage).text != "「User Matched!」" else true)
                || message.status == 3 && sentMsgIds.contains(message.msgID)
    }

    override fun createModel(): ChatDataSource {
        return ChatModel(this)
    }

    override fun openFeedback(context: Context) {
        FeedbackActivity.launch(context, "fromChatActivity")
    }

    override fun saveHeat() {
        // Only "friend" heat is saved, keyed by the numeric target id.
        if (friendType != "friend") return
        getModel()?.updateRelationShip(targetUserId().toString(), heat)
    }

    override fun openPermissionSettings(context: Context) {
        // Opens the system app-details screen for this package.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    fun filterDeleted(list: List<IMMessage>): ArrayList<IMMessage> {
        val validMessages = ArrayList<IMMessage>()
        // Stops at the first message older than deleteTime and drops everything after it. With
        // deleteTime 100, timestamps 300, 200, 50, 400 keep only 300 and 200 and set
        // reachedDeletedHistory.
        for (msg in list) {
            if (msg.timestamp < deleteTime) {
                reachedDeletedHistory = true
                break
            }
            validMessages.add(msg)
        }
        return validMessages
    }

    override fun setSource(from: String) {
        fromSource = from
        // Also records the entrance globally in ChatEntrance.
        ChatEntrance.setCurrent(from)
    }

    /** Puts a changed row back in the list and redraws it. */
    fun updateMessage(message: IMMessage) {
        // The lookup uses equality. An unknown message is ignored, and a known one redraws just
        // its row.
        val index = messages.indexOf(message)
        if (index >= 0) {
            messages[index] = message
            getView()?.updateItems(index, 1, false, false)
        }
    }

    override fun loadAdvertisements() {
        // Requests ads of kind 1 for the current user; an empty or null list shows nothing and
        // errors have no handler.
        RetrofitClient.createService(ChatApi::class.java)
            .getAppAdvertisements(GetAdvertisementRequest(1), UserInfo.Companion.getInstance().getUserId())
            .subscribeBaseResponse(getView(), false, { list ->
                if (!(list == null || list.isEmpty())) {
                    getView()?.showAds(list)
                }
            }, null)
    }

    override fun openHelp(context: Context) {
        // Both the help address and its title come from string resources.
        WebViewActivity.start(
            context,
            context.resources.getString(R.string.help_url),
            context.resources.getString(R.string.setting_help)
        )
    }

    override fun loadUserPreview() {
        // Triggers both the profile and the moments requests for the target.
        getModel()?.loadUserInfo(targetUserId().toString())
        getModel()?.loadUserMoments(targetUserId().toString())
    }

    fun reportRepeatedText(text: String) {
        getModel()?.checkDuplicate(text)
    }

    fun hasNormalMessage(list: List<IMMessage>): Boolean {
        // Returns true on the first message that is neither an inst 9 custom message nor a Cupid
        // gift; an empty list returns false.
        for (message in list) {
            if (message is CustomMessage) {
                if (message.inst == 9) continue
                if (message.gift?.isCupid == true) continue
            }
            return true
        }
        return false
    }

    fun isPaidIncoming(message: IMMessage): Boolean {
        // An incoming message counts as paid when its type is 0 (other than the match notice), 1,
        // 2 or 4, and it is flagged paid or has from == 1.
        return !message.isSelf && (message.messageType == 0
                && (message as TextMessage).text != "「User Matched!」"
                || message.messageType == 1 || message.messageType == 2 || message.messageType == 4)
                && (message.paid || message.from == 1)
    }

    override fun loadMoreHistory() {
        Logger2.companion.debug(
            "about_chat",
            "\u62c9\u53d6\u8ddf\u8be5\u7528\u6237\u7684\u5386\u53f2\u4fe1\u606f\uff08\u5230\u9876\u62c9\u53d6\u66f4\u591a\uff09"
        )
        // Pages back from the oldest loaded message; an empty list gives a null anchor. Failure
        // reports code 1 to the view.
        val first = if (messages.isNotEmpty()) messages[0] else null
        ImManager.messageManager.getHistoryMessages(
            targetId!!,
            pageSize,
            lastMessage = first,
            callback = object : ConversationService.ValueCallback<List<IMMessage>> {
                override fun onError(code: Int, error: String) {
                    Logger2.companion.debug(
                        "about_chat",
                        "\u62c9\u53d6\u8ddf\u7528\u6237id" + targetId
                                + "\u7684\u5386\u53f2\u4fe1\u606f\u5931\u8d25\uff08\u5230\u9876\u62c9\u53d6\u66f4\u591a\uff09"
                                + "\uff0c\u5931\u8d25code\uff1a" + code
                                + ",\u5931\u8d25\u7684\u4fe1\u606f\uff1a" + error
                    )
                    getView()?.onLoadMoreFailed(1)
                }

                override fun onSuccess(t: List<IMMessage>) {
                    activity.runOnUiThread(OnMoreHistoryLoaded(this@ChatPresenter, t))
                }
            })
    }

    fun addHeatFor(message: IMMessage) {
        // Only "friend" heat changes, and the match notice never adds any.
        if (friendType != "friend") return
        if (message is TextMessage && message.text == "「User Matched!」") return
        // A paid non-custom message in a non-live chat adds the heat of the send price. An inst 1
        // gift adds its degree times its sum, so degree 2.5 and sum 4 add 10.
        if (!liveFriend && message !is CustomMessage && message.paid) {
            addHeat(HeatConfig.heatOfPrice(PriceManager.getInstance().priceSend2))
        } else if (message is CustomMessage) {
            if (message.inst == 1) {
                addHeat(
                    GiftManager.getGiftDegree(message.inst_gift_id)
                        .multiply(BigDecimal(message.inst_gift_sum))
                )
            }
        }
    }

    fun zipAndSendPhoto(path: String, source: Int): Boolean {
        // Zips the file, or each child of a folder, into a timestamped archive under the zip
        // directory. The folder path throws if listFiles returns null, and the catch below turns
        // that into failure.
        getView()?.showLoading()
        // 生成目录
        File(AppStorage.rootDir() + File.separator + "zip" + File.separator).mkdirs()
        // 压缩后的文件保存地址
        var srcZipPath =
            AppStorage.rootDir() + File.separator + "zip" + File.separator + System.currentTimeMillis() + ".zip"
        var zipOutputStream: ZipOutputStream? = null
        var result = false
        try {
            val targetFile = File(srcZipPath)
            val srcFile = File(path)
            zipOutputStream = ZipOutputStream(FileOutputStream(targetFile))
            if (srcFile.isFile) {
                zipFile(zipOutputStream, srcFile, "")
            } else {
                val fileArray = srcFile.listFiles()
                for (file in fileArray!!) {
                    zipFile(zipOutputStream, file, "")
                }
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.companion.debug("xx", "\u56fe\u7247\u538b\u7f29\u9519\u8bef")
        } finally {
            try {
                zipOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Loading is hidden on both outcomes. Failure clears the path, which leads to the toast
        // and false.
        if (result) {
            getView()?.hideLoading()
        } else {
            getView()?.hideLoading()
            srcZipPath = ""
        }
        if (srcZipPath == "") {
            Toast.makeText(activity, "unknown mistake", Toast.LENGTH_SHORT).show()
            return false
        }
        val extra = hashMapOf<String, Any>()
        extra["pic"] = path
        extra["zip"] = srcZipPath
        // A public photo is sent at once as type 4 with the pic and zip paths. A private one keeps
        // the extras and opens the dialog with kind 1.
        if (!mediaIsPrivate) {
            ChatEventTracker.trackPhotoSend()
            sendMessage(4, extra)
        } else {
            extraParams = extra
            getView()?.showPrivateMediaDialog(path, source, 1)
        }
        return true
    }

    fun copyAndSendVideo(path: String, source: Int): Boolean {
        // Copies the video in 1 KB chunks to a timestamped mp4 file. A missing, non-file or
        // unreadable source is only logged, leaves result false and ends in the toast.
        getView()?.showLoading()
        File(AppStorage.rootDir() + File.separator + "video" + File.separator).mkdirs()
        var dstPath =
            AppStorage.rootDir() + File.separator + "video" + File.separator + System.currentTimeMillis() + ".mp4"
        var os: FileOutputStream? = null
        var input: FileInputStream? = null
        var result = false
        try {
            val srcFile = File(path)
            if (!srcFile.exists()) {
                Logger2.companion.error("xx", "copy:  srcFile not exist.")
            } else if (!srcFile.isFile) {
                Logger2.companion.error("xx", "copy:  srcFile not file.")
            } else if (!srcFile.canRead()) {
                Logger2.companion.error("xx", "copy:  srcFile cannot read.")
            } else {
                input = FileInputStream(path)
                os = FileOutputStream(dstPath)
                val bytes = ByteArray(1024)
                while (true) {
                    val len = input.read(bytes)
                    if (-1 == len) break
                    os.write(bytes, 0, len)
                }
                input.close()
                os.flush()
                os.close()
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (result) {
            getView()?.hideLoading()
        } else {
            getView()?.hideLoading()
            dstPath = ""
        }
        if (dstPath == "") {
            Toast.makeText(activity, "unknown mistake", Toast.LENGTH_SHORT).show()
            return false
        }
        val extra = hashMapOf<String, Any>()
        extra["pic"] = path
        extra["zip"] = dstPath
        // Type "2" marks the extras as video; private videos open the dialog with kind 2.
        extra["type"] = "2"
        if (!mediaIsPrivate) {
            sendMessage(4, extra)
        } else {
            this.extraParams = extra
            getView()?.showPrivateMediaDialog(path, source, 2)
        }
        return true
    }

    fun onPaidPhotosLoaded(msgIds: List<PayMessageListResponse>) {
        Logger2.companion.debug("about_chat", "\u62c9\u53d6\u5230\u7684\u5df2\u8bfb\u7167\u7247\u6570\u76ee\u4e3a" + msgIds.size)
        // Replaces the receipt list with the fresh one, then re-marks the photos and redraws all
        // of them.
        if (readPhotoReceipts == null) {
            readPhotoReceipts = ArrayList()
        }
        readPhotoReceipts?.clear()
        readPhotoReceipts?.addAll(msgIds)
        updatePhotoReadStatus()
        getView()?.refreshMessages(messages, false)
    }

    override fun openDatingStrategy(context: Context) {
        // Unlike openHelp, the address and title are literals here, not resources.
        WebViewActivity.start(
            context,
            "http://www.dating.example/welcome/index.html",
            "Dating Strategy"
        )
    }

    override fun pickAlbum(isPrivate: Boolean) {
        mediaIsPrivate = isPrivate
        // Stores the private flag for the upload that follows; the selection comes back in
        // onActivityResult under requestSelectPhoto.
        AlbumActivity.start(activity, ArrayList<Any>(), 3, 1, requestSelectPhoto, true, 2, 30999L)
    }

    fun trackUnreadMessages(list: List<IMMessage>) {
        // Logs one event per unread invite, Cupid item or video message in the list.
        for (message in list) {
            if (message is CustomMessage && message.inst == 8 && !message.isRead) {
                ChatEventTracker.trackUnreadInvite()
            }
            if (message is CustomMessage && message.inst == 9 && !message.isRead) {
                ChatEventTracker.trackUnreadCupid()
            }
            if (message is CustomMessage && message.inst == 4) {
                val gift = message.gift
                if (gift != null && gift.isCupid && !message.isRead) {
                    ChatEventTracker.trackUnreadCupid()
                }
            }
            if (message is FileMessage && message.fileType == "2" && !message.isRead) {
                ChatEventTracker.trackUnreadVideo()
            }
        }
    }

    override fun openUserDetail(activity: Activity, view: View?) {
        // Does nothing until the preview has loaded.
        val info = userPreviewInfo
        if (info != null) {
            UserDetailActivity.start(activity, 1, UserDetailActivity.buildArgs(targetUserId(), info), 0, null)
        }
    }

    override fun openUserMoment(activity: Activity) {
        UserMomentActivity.Companion.start(activity, targetUserId(), userPreviewInfo?.nickName ?: "")
    }

    override fun openBalance() {
        // Returns early when AccountManager does not allow the balance screen.
        if (!AccountManager.canOpenBalance()) return
        val intent = Intent(activity, BalanceActivity::class.java)
        activity.startActivity(intent)
    }

    fun addHeat(count: BigDecimal) {
        // Ignored for other friend types; otherwise the sum is shown at once.
        if (friendType != "friend") return
        heat = heat.add(count)
        getView()?.updateHeat(heat)
    }

    override fun sendGift(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?) {
        // Without network or login, the result is 5. A payType 3 gift without VIP opens VIP and
        // returns 6. If the user cannot afford it, recharge opens and 2 is returned with the
        // total; price 10 times count 3 gives 30.
        if (NetworkUtils.isNetworkAvailable(activity) && (ImManager.instance as ImManager).loggedIn) {
            if (!UserInfo.Companion.getInstance().isVipUser() && gift.payType == 3) {
                openVip(activity, 7)
                callback?.onResult(6, null, 0f)
                return
            }
            if (!GiftManager.canAffordGift(gift.id, count)) {
                openRecharge(activity, 2, false, GiftManager.getGiftPrice(gift.id) * count)
                callback?.onResult(2, null, GiftManager.getGiftPrice(gift.id) * count)
                return
            }
            likeIfNeeded { realSendGift(gift, count, callback) }
            return
        }
        getView()?.showNetworkError()
        callback?.onResult(5, null, 0f)
    }

    private fun realSendGift(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?) {
        getView()?.showLoading()
        Logger2.companion.debug(
            "about_chat",
            "\u53d1\u9001\u793c\u7269 \u793c\u7269id:" + gift.id + ", \u6570\u91cf:" + count
        )
        ChatEventTracker.trackDiamondSpend()
        // Counted as a recommend gift only while the recommended chat is still empty.
        if (inRecommendFlow && historyEmpty)
            ChatEventTracker.trackRecommendGift(2)
        // Type 1 paid gift, carrying the current heat and first-contact flag; SendGiftCallback
        // handles the outcome.
        GiftManager.sendGiftFull(
            userId, targetUserId(), 1, gift.id, count, gift.name, false, "",
            heat, isFirstContact(), SendGiftCallback(this, gift, count, callback)
        )
    }

    override fun openVip(context: Context, source: Int) {
        VipManager.open(context, source)
    }

    override fun checkRelation(callBack: () -> Unit) {
        getModel()?.checkRelation(targetUserId().toString(), callBack)
    }

    override fun setRecommendFlags(recommend: Boolean, autoSend: Boolean) {
        inRecommendFlow = recommend
        this.autoSend = autoSend
    }

    override fun likeIfNeeded(callBack: () -> Unit) {
        // Only a non-friend "friend" outside the recommend flow is liked first. The action runs
        // only after a successful like, and a failure shows a network error instead.
        if (!friendStatus && !inRecommendFlow && friendType == "friend") {
            getView()?.showLoading()
            getModel()?.addDirectFriend(targetUserId().toString()) { ok ->
                if (ok) {
                    getView()?.hideLoading()
                    friendStatus = true
                    callBack()
                    if (friendType == "friend") {
                        friendLinked = true
                        val info = userPreviewInfo
                        if (info != null) {
                            UserCache.save(targetUserId(), info)
                        }
                    }
                } else {
                    getView()?.hideLoading()
                    getView()?.showNetworkError()
                }
            }
        } else {
            callBack()
        }
    }

    override fun sendMessage(type: Int, message: Any) {
        // The entrance upload happens once, on the first send after pendingSetup is raised.
        if (pendingSetup) {
            pendingSetup = false
            getModel()?.uploadConversationEntrance(targetId?.toIntOrNull() ?: 0, fromSource)
        }
        if (type == 0) {
            val text = message as String
            // For gender 1, text is stripped of everything except ASCII letters, digits and
            // whitespace. "Hello there!" (12 chars) becomes "Hello there"; if that equals the
            // stored last text it is reported, and the stored value is then replaced.
            if (UserInfo.Companion.getInstance().getGender() == 1) {
                var lastText: String by Preference("USER_LAST_SEND_MESSAGE", "")
                val filtered = Regex("[^a-zA-Z0-9\\s]").replace(text, "")
                if (text.length > 10 && filtered.length > 0 && filtered == lastText) {
                    reportRepeatedText(text)
                }
                lastText = filtered
            }
            if (!BackpackManager.INSTANCE.hasEnoughProp("chat_card", 1)) {
                ChatEventTracker.trackDiamondSpend()
            }
            doSendMessage(type, message)
            return
        }
        // Non-text sends are tracked as diamond spend when no chat card is left, then passed to
        // the same sender.
        if (!BackpackManager.INSTANCE.hasEnoughProp("chat_card", 1)) {
            ChatEventTracker.trackDiamondSpend()
        }
        doSendMessage(type, message)
    }

    override fun resendMessage(message: IMMessage) {
        val strikeUp = pointsSession?.isStrikeUp ?: false
        var from = 0
        val isCharge: Boolean
        // A charged resend with no chat card, or to a non-friend, costs diamonds (paid true, from
        // 0). Otherwise it uses a card (from 1), and a free resend keeps from 0.
        if (!isFreeToSend()) {
            if (!BackpackManager.INSTANCE.hasEnoughProp("chat_card", 1) || friendType != "friend") {
                Log.e("about_chat", "\u53d1\u9001\u8be5\u6761\u6d88\u606f\u6d88\u8017\u4e00\u5f20\u94bb\u77f3")
                isCharge = true
            } else {
                Log.e(
                    "about_chat",
                    "\u53d1\u9001\u8be5\u6761\u6d88\u606f\u6d88\u8017\u4e00\u5f20\u804a\u5929\u5361(\u5269\u4f59:" + BackpackManager.INSTANCE.getChatCardCount() + ")"
                )
                from = 1
                isCharge = false
            }
        } else {
            Log.e("about_chat", "\u53d1\u9001\u8be5\u6761\u6d88\u606f\u514d\u8d39")
            from = 0
            isCharge = false
        }
        message.from = from
        message.paid = isCharge
        message.setStrikeup(strikeUp)
        // from 1 spends one of the user's chat cards
        MessageSender.INSTANCE.sendMessage(message, targetId, null, 0, message.nickname, "", ResendMessageCallback(this, message), "", from == 1)
        // The status and a seconds-based timestamp are set after the send is started. The
        // list then refreshes and the points session counts the message.
        message.status = 1
        message.timestamp = ServerClock.getInstance().getCurrentTime() / 1000
        getView()?.refreshList()
        pointsSession?.trackSending(message)
        if (message is FileMessage) {
            if (message.fileType == "2") {
                ChatEventTracker.trackVideoResend(if (message.isPrivate || message.filePaid) 2 else 1)
            }
        }
        Logger2.companion.debug("about_chat", "\u6b63\u5728\u91cd\u53d1\u4fe1\u606f")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Album results use result code 200 and only the first selected item. mediaType 1 is
        // zipped as a photo, and anything else goes through the video version check first.
        if (requestCode == requestSelectPhoto && resultCode == 200) {
            val extra = data?.getSerializableExtra("key_select_data")
            val list: ArrayList<*> = (extra as? ArrayList<*>) ?: ArrayList<Any>()
            if (list.isNotEmpty()) {
                val item = list[0] as MediaItem
                if (item.mediaType != 1) {
                    if ((userPreviewInfo?.deviceType == 2 && (userPreviewInfo?.appVersion ?: Int.MAX_VALUE) <= 168)
                        || (userPreviewInfo?.deviceType == 1 && (userPreviewInfo?.appVersion ?: Int.MAX_VALUE) <= 37)
                    ) {
                        getView()?.showTips("Recipient's app version is too low to receive video messages.")
                        return
                    }
                    copyAndSendVideo(item.path, 2)
                    ChatEventTracker.trackAlbumVideo()
                } else {
                    zipAndSendPhoto(item.path, 2)
                }
            }
        }
        // Camera and video results need a stored path. RESULT_OK processes it, and any other
        // result deletes the captured file.
        if ((requestCode == requestCamera || requestCode == requestVideo) && mediaPath != null) {
            val callback = object : MediaCapture.Callback2 {
                override fun onFailure() {
                    File(mediaPath ?: "").delete()
                }

                override fun onSuccess() {
                    Logger2.companion.debug("about_chat", "\u62cd\u7167\u56de\u4f20\uff0c\u8def\u52b2" + mediaPath)
                    if (requestCode == requestCamera) {
                        zipAndSendPhoto(mediaPath!!, 1)
                    } else if (requestCode == requestVideo) {
                        copyAndSendVideo(mediaPath!!, 3)
                        ChatEventTracker.trackVideoCaptured(if (mediaIsPrivate) 2 else 1)
                    }
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess()
            } else {
                callback.onFailure()
            }
        }
    }

    override fun sendPrivateMedia(isPrivate: Boolean, paid: Boolean, giftId: Int, sum: Int) {
        // Adds the dialog choices to the extras stored by the media step, then sends them as type
        // 4.
        extraParams["private"] = isPrivate
        extraParams["paid"] = paid
        extraParams["giftId"] = giftId.toString()
        extraParams["sum"] = sum.toString()
        sendMessage(4, extraParams)
    }

    override fun markPhotoRead(msgId: String, type: Int) {
        // Records the read locally at once and uploads it with the target and type.
        readPhotoReceipts?.add(PayMessageListResponse(9, msgId))
        getModel()?.uploadReadMessage(msgId, targetUserId().toString(), type)
    }

    fun onUserPreview(code: Int, info: UserPreviewInfo?) {
        userPreviewInfo = info
        // 第三方用户不存在
        if (code == 1004) {
            getView()?.showTips("User does not exist.")
            removeConversation()
            EventBus.getDefault().post(UpDataMeCancelLike(targetId ?: "0"))
            activity.finish()
            return
        }
        getView()?.showUserInfo(info)
        // A peer supports points when deviceType 2 has appVersion above 179 or deviceType 1 above
        // 40; a missing version counts as Int.MAX_VALUE.
        if (info != null && info.deviceType == 2 && (info.appVersion ?: Int.MAX_VALUE) > 179
            || info != null && info.deviceType == 1 && (info.appVersion ?: Int.MAX_VALUE) > 40
        ) {
            pointsSession?.peerSupportsPoints = true
        }
        if (friendStatus && friendType == "friend" && friendLinked && info != null) {
            UserCache.save(targetUserId(), info)
        }
    }

    fun onMoment(response: MomentResponse?) {
        getView()?.showMoment(response)
    }

    override fun openMyDetail(activity: Activity, view: View?) {
        UserDetailActivity.start(activity, 2, UserDetailActivity.buildSelfArgs(), 0, null)
    }

    override fun reportTask(taskCode: String, time: Long) {
        DeepLinkRouter.INSTANCE.route(taskCode, time, LittleHelperNavigator(activity))
    }

    override fun openRecharge(context: Context, source: Int, payFirst: Boolean, amount: Float) {
        PayManager2.INSTANCE.showBuyDialog(context, amount, source)
    }

    override fun sendBackpackGift(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?) {
        likeIfNeeded { realSendGiftFromBackPack(gift, count, callback) }
    }

    private fun realSendGiftFromBackPack(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?) {
        getView()?.showLoading()
        Logger2.companion.debug(
            "about_chat",
            "\u53d1\u9001\u80cc\u5305\u793c\u7269 \u793c\u7269id:" + gift.id + ", \u6570\u91cf:" + count
        )
        if (inRecommendFlow && historyEmpty)
            ChatEventTracker.trackRecommendGift(2)
        GiftManager.sendBackpackGift(
            userId, targetUserId(), gift.id, count, gift.name, false, "",
            heat, SendBackpackGiftCallback(this, gift, count, callback)
        )
    }

    override fun requestGift(giftId: Int, count: Int, callback: GiftManager.GiftCallback?) {
        likeIfNeeded { realRequestGift(giftId, count, callback) }
    }

    private fun realRequestGift(giftId: Int, count: Int, callback: GiftManager.GiftCallback?) {
        // Refused while gifts are locked or a guide gift is pending; the request carries the
        // current heat.
        if (!giftLocked && !guideGiftPending) {
            getView()?.showLoading()
            GiftManager.requestGift(targetId.toString(), giftId, count, heat, RequestGiftCallback(this, callback))
        } else {
            Toast.makeText(activity, "Reply the message before receiving gifts", Toast.LENGTH_SHORT)
                .show()
            getView()?.hideLoading()
        }
    }

    override fun replyGift(message: CustomMessage) {
        // A gift request is refused only while a call is running; otherwise nothing happens.
        if (CallState.isCalling()) {
            GiftManager.refuseGiftRequest(targetId.toString(), message.inst_gift_id, message.inst_gift_sum, heat, null)
        }
    }

    override fun reportUser(reason: Int, content: String, type: Int) {
        getModel()?.report(targetUserId(), reason, content, type)
    }

    fun onHeatLoaded(relation: BigDecimal) {
        // Only "friend" heat is taken and shown.
        if (friendType != "friend") return
        heat = relation
        getView()?.updateHeat(heat)
    }

    fun onCallSettings(voiceEnabled: Boolean, videoEnabled: Boolean, voicePrice: Float, videoPrice: Float) {
        // Replaces the initial PriceManager prices and switches, then lets the view redraw its
        // call controls.
        this.voiceEnabled = voiceEnabled
        this.videoEnabled = videoEnabled
        this.voicePrice = voicePrice
        this.videoPrice = videoPrice
        Logger2.companion.debug(
            "agore",
            "\u5bf9\u65b9\u7684\u58f0\u7f51\u5f00\u5173 \u8bed\u97f3\u72b6\u6001" + this.voiceEnabled
                    + "  \u89c6\u9891\u72b6\u6001" + this.videoEnabled
                    + " \u8bed\u97f3\u4ef7\u683c" + this.voicePrice
                    + "  \u89c6\u9891\u4ef7\u683c" + this.videoPrice
        )
        getView()?.onCallSettingsChanged()
    }

    override fun checkSameGender(callBack: (Boolean) -> Unit) {
        // callBack is passed to the model only when the cached target has the same gender as the
        // user; otherwise it is never invoked here.
        val info = UserCache.find(targetId.toString())
        if (info != null && info.gender == UserInfo.Companion.getInstance().getGender()) {
            getModel()?.callConfig(targetUserId(), callBack)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Passed to AcceptGiftCallback by acceptGift, which reports whether the gift was accepted.
     */
    interface GiftAcceptCallback {
        fun onAccept(accept: Boolean)
    }

    companion object {

        @JvmStatic
        fun onNoMoreHistory(presenter: ChatPresenter) {
            presenter.getView()?.onNoMoreHistory()
            presenter.noMoreHistory = true
            Logger2.companion.debug("about_chat", "\u6ca1\u6709\u66f4\u591a\u5386\u53f2\u8bb0\u5f55\u4e86")
        }

        /**
         * 历史记录加载完后判断好友关系、通知栏提示和搭讪状态
         */
        @JvmStatic
        fun onHistoryLoaded(presenter: ChatPresenter) {
            // replyRequired is set by any own non-custom message other than the match notice, or
            // by an own custom gift with firstGift 0 and inst not 1.
            for (message in presenter.historyMessages) {
                if (message is TextMessage && message.text == "「User Matched!」") continue
                if (message is CustomMessage || !message.isSelf) {
                    if (message !is CustomMessage || !message.isSelf) continue
                    val gift = message.gift
                    if (gift == null || gift.firstGift != 0 || message.inst == 1) continue
                }
                presenter.replyRequired = true
                break
            }
            // When every message is status 3, the match notice or inst 9 (or the list is empty),
            // the chat is marked not started.
            val iterator = presenter.historyMessages.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    presenter.getView()?.setChatStarted(false)
                    break
                }
                val message = iterator.next()
                val skipped = message.status == 3
                        || message.messageType == 0 && (message as TextMessage).text == "「User Matched!」"
                        || message.messageType == 8 && (message as CustomMessage).inst == 9
                if (!skipped) break
            }

            if (presenter.friendType == "friend") {
                // In the recommend flow, any message outside those three kinds clears
                // historyEmpty, and the target becomes a friend.
                if (presenter.inRecommendFlow) {
                    for (message in presenter.historyMessages) {
                        if (message.status != 3
                            && !(message is TextMessage && message.text == "「User Matched!」")
                            && !(message is CustomMessage && message.inst == 9)
                        ) {
                            presenter.historyEmpty = false
                            break
                        }
                    }
                    presenter.updateFriendStatus(true)
                    Logger2.companion.error(
                        "about_chat",
                        "\u901a\u8fc7\u5916\u90e8\u6807\u5fd7\u4f4d\u5224\u65ad\uff0c\u8be5\u597d\u53cb\u662f\u63a8\u8350\u597d\u53cb\uff08\u6b64\u65f6\u597d\u53cb\u72b6\u6001 "
                                + presenter.friendStatus
                                + "\uff09 \u662f\u5426\u9700\u8981\u5e2e\u4ed6\u81ea\u52a8\u53d1\u9001\u6d88\u606f "
                                + presenter.autoSend + "  " + "\u6b64\u65f6\u6d88\u606f\u8bb0\u5f55 "
                                + presenter.historyEmpty
                                + " \u5982\u679c\u4e3atrue\u7b2c\u4e00\u6761\u6d88\u606f\u4e0d\u7ba1\u662f\u793c\u7269\u8fd8\u662f\u6587\u5b57\u90fd\u53d8\u6210\u6253\u62db\u547c\u793c\u7269"
                    )
                    presenter.getView()?.updateChatState()
                } else {
                    val list = presenter.historyMessages
                    // hasNormal means a message that is not status 3 and not a custom message with
                    // firstGift 1.
                    if (list.isNotEmpty()) {
                        var hasNormal = false
                        for (message in list) {
                            if (message.status == 3) continue
                            if (message is CustomMessage) {
                                val gift = message.gift
                                if (gift != null && gift.firstGift == 1) continue
                            }
                            hasNormal = true
                            break
                        }
                        if (hasNormal) {
                            run check@{
                                // The target is a friend if the match notice or any own message
                                // appears. Otherwise a first message of inst 9 blocks gifts and
                                // makes it a non-friend, and any other first message makes it a
                                // friend.
                                for (message in list) {
                                    if (message is TextMessage && message.text == "「User Matched!」") {
                                        presenter.updateFriendStatus(true)
                                        presenter.getView()?.updateChatState()
                                        Logger2.companion.error(
                                            "about_chat",
                                            "\u901a\u8fc7IM\u4fe1\u606f\u5224\u65ad\u5bf9\u65b9\u662f\u597d\u53cb(\u5b58\u5728\u5339\u914d\u6210\u529f\u901a\u77e5)"
                                        )
                                        return@check
                                    }
                                    if (message.isSelf) {
                                        presenter.updateFriendStatus(true)
                                        presenter.getView()?.updateChatState()
                                        Logger2.companion.error(
                                            "about_chat",
                                            "\u901a\u8fc7IM\u4fe1\u606f\u5224\u65ad\u5bf9\u65b9\u662f\u597d\u53cb(\u6211\u56de\u590d\u8fc7)"
                                        )
                                        return@check
                                    }
                                }
                                val first = list[0]
                                if (first is CustomMessage && first.inst == 9) {
                                    presenter.blockGifts = true
                                    presenter.updateFriendStatus(false)
                                    presenter.getView()?.updateChatState()
                                    Logger2.companion.error(
                                        "about_chat",
                                        "\u901a\u8fc7IM\u5224\u65ad\u6765\u6e90\u662f\u7537\u6027\u6536\u5230\u4e18\u6bd4\u7279\u7684\ud83d\udde1"
                                    )
                                    return@check
                                }
                                presenter.updateFriendStatus(true)
                                presenter.getView()?.updateChatState()
                                Logger2.companion.error(
                                    "about_chat",
                                    "\u901a\u8fc7IM\u4fe1\u606f\u5224\u65ad\u5bf9\u65b9\u662f\u597d\u53cb(\u6211\u6ca1\u6709\u56de\u590d\u4f46\u662f\u4e0d\u662f\u6253\u62db\u547c\u793c\u7269)"
                                )
                            }
                        } else {
                            // An own greeting gift means waiting for a reply. Any other message
                            // makes the target a non-friend and stores the first custom message as
                            // the pending gift. Gifts are then locked and verified, except when
                            // the early return fires.
                            run verify@{
                                for (message in list) {
                                    if (message.status == 3) continue
                                    if (message is CustomMessage) {
                                        val gift = message.gift
                                        if (gift != null && gift.firstGift == 1 && message.isSelf) {
                                            presenter.updateFriendStatus(false)
                                            presenter.getView()?.setWaitingReply(true)
                                            Logger2.companion.error(
                                                "about_chat",
                                                "\u901a\u8fc7IM\u4fe1\u606f\u5224\u65ad\u662f\u53d1\u9001\u7684\u6253\u62db\u547c\u4fe1\u606f\uff08\u8981\u7b49\u5f85\u56de\u590d\uff09"
                                            )
                                            return@verify
                                        }
                                    }
                                    presenter.updateFriendStatus(false)
                                    if (message is CustomMessage && presenter.pendingGiftMessage == null) {
                                        presenter.pendingGiftMessage = message
                                        presenter.pendingGiftId = Integer.parseInt(message.gift!!.giftID)
                                    }
                                }
                                presenter.giftLocked = true
                                Logger2.companion.error(
                                    "about_chat",
                                    "\u901a\u8fc7IM\u5224\u65ad\u6765\u6e90\u662f\u666e\u901a\u597d\u53cb\uff0c\u9700\u8981\u9a8c\u8bc1\u793c\u7269"
                                )
                                presenter.verifyGift()
                            }
                        }
                    } else {
                        // An empty history counts as a friend only if the target is cached.
                        if (UserCache.find(presenter.targetId ?: "") != null) {
                            Logger2.companion.error(
                                "about_chat",
                                "\u901a\u8fc7IM\u5224\u65ad\u6d88\u606f\u4e3a\u7a7a\uff0c\u52a0\u5916\u90e8\u5339\u914d\u5224\u65ad\uff0c\u5e94\u8be5\u957f\u671f\u4e0d\u804a\u5929\u7684\u597d\u53cb"
                            )
                            presenter.updateFriendStatus(true)
                        } else {
                            Logger2.companion.error(
                                "about_chat",
                                "\u901a\u8fc7IM\u5224\u65ad\u6d88\u606f\u4e3a\u7a7a,\u52a0\u5916\u90e8\u5339\u914d\u5224\u65ad\uff0c\u53ef\u80fd\u662f\u70b9\u51fbchat\u8fdb\u6765\u7684\uff0c\u65e0\u5173\u7cfb\u597d\u53cb\u6216\u8005like me\u597d\u53cb"
                            )
                            presenter.updateFriendStatus(false)
                        }
                        presenter.getView()?.updateChatState()
                    }
                }
            }

            run guide@{
                if (presenter.friendType == "guider_test") {
                    val list = ArrayList<IMMessage>()
                    for (message in presenter.historyMessages) {
                        if (message.status != 3) {
                            list.add(message)
                        }
                    }
                    // A single incoming inst 4 gift starts guide-gift verification and skips the
                    // rest of this block.
                    if (list.size == 1 && !list[0].isSelf && list[0] is CustomMessage) {
                        val first = list[0] as CustomMessage
                        if (first.inst == 4) {
                            Logger2.companion.error(
                                "about_chat",
                                "\u5973\u6027\u5f15\u5bfc\u5f53\u524d\u72b6\u6001\u4e0d\u662f\u597d\u53cb(\u8fd8\u9700\u9a8c\u8bc1\u793c\u7269\u72b6\u6001)"
                            )
                            presenter.lastCustomMessage = first
                            presenter.currentText = first.gift!!.giftID
                            presenter.updateFriendStatus(false)
                            presenter.verifyGuideGift()
                            presenter.guideGiftPending = true
                            return@guide
                        }
                    }
                    // Scans non-custom messages until an own status 2 message; an incoming paid
                    // one raises needReplyNotice.
                    for (message in presenter.historyMessages) {
                        if (message is CustomMessage) continue
                        if (message.isSelf && message.status == 2) break
                        if (!message.isSelf && message.paid) {
                            presenter.needReplyNotice = true
                            break
                        }
                    }
                    presenter.updateFriendStatus(true)
                    presenter.getView()?.updateChatState()
                    Logger2.companion.error(
                        "about_chat",
                        "\u5973\u6027\u5f15\u5bfc\u5f53\u524d\u72b6\u6001\u662f\u597d\u53cb,\u662f\u5426\u8fd8\u5b58\u5728\u4e00\u53e5\u6709\u4ef7\u503c\u7684\u8bdd\u6ca1\u6709\u6536\uff0c"
                                + presenter.needReplyNotice
                    )
                }
            }

            // Customer service is always treated as a friend.
            if (presenter.friendType == "customer_service") {
                presenter.updateFriendStatus(true)
                presenter.getView()?.updateChatState()
                Logger2.companion.debug("about_chat", "\u901a\u8fc7\u804a\u5929\u8bb0\u5f55\u5224\u65ad\u662f\u5ba2\u670d\u8d26\u53f7")
            }

            // 判断是否需要提示开启通知栏权限
            run notify@{
                for (message in presenter.historyMessages) {
                    if (presenter.liveFriend || message !is CustomMessage) continue
                    // && binds before ||. An inst 5 message with cancel_call or
                    // cancel_call_time_out shows guide 1, but only when liveFriend is false.
                    if (message.inst != 5 || message.inst_agore_inst != "cancel_call"
                        && message.inst_agore_inst != "cancel_call_time_out"
                    ) continue
                    Logger2.companion.debug(
                        "about_chat",
                        "\u6700\u8fd140\u6761\u5b58\u5728\u672a\u63a5\u542c\u7684\u6765\u7535\uff0c\u5982\u679c\u6ca1\u6709\u901a\u77e5\u680f\u6743\u9650\u9700\u8981\u5f00\u542f"
                    )
                    presenter.getView()?.showNotificationGuide(1)
                    return@notify
                }
                var unread = 0
                // Counts incoming unread messages until the first incoming read one. At least 3
                // show guide 2.
                for (message in presenter.historyMessages) {
                    if (!message.isSelf && !message.isRead) {
                        unread++
                    }
                    if (!message.isSelf && message.isRead) {
                        break
                    }
                }
                if (unread >= 3) {
                    Logger2.companion.debug(
                        "about_chat",
                        "\u5b58\u5728\u4e09\u6761\u672a\u8bfb\u6d88\u606f\uff0c\u5982\u679c\u6ca1\u6709\u901a\u77e5\u680f\u6743\u9650\u9700\u8981\u5f00\u542f"
                    )
                    presenter.getView()?.showNotificationGuide(2)
                } else {
                    // Otherwise the first message outside inst 6, 1, 5, 2, 3 and the match notice
                    // decides: if it is the user's own, guide 3 is shown.
                    for (message in presenter.historyMessages) {
                        if (message is CustomMessage) {
                            if (message.inst == 6 || message.inst == 1 || message.inst == 5
                                || message.inst == 2 || message.inst == 3
                            ) continue
                        }
                        if (message is TextMessage && message.text == "「User Matched!」") continue
                        if (message.isSelf) {
                            Logger2.companion.debug(
                                "about_chat",
                                "\u6700\u65b0\u4e00\u6761\u662f\u81ea\u5df1\u7684\uff0c\u5982\u679c\u6ca1\u6709\u901a\u77e5\u680f\u6743\u9650\u9700\u8981\u5f00\u542f"
                            )
                            presenter.getView()?.showNotificationGuide(3)
                        }
                        break
                    }
                }
            }

            val session = presenter.pointsSession
            // When there is no session or strike-up is on, the first incoming message that is not
            // inst 9, a Cupid gift or the match notice ends strike-up and returns.
            if (session == null || session.isStrikeUp) {
                for (message in presenter.historyMessages) {
                    if (!message.isSelf) {
                        if (message is CustomMessage && message.inst == 9) continue
                        if (message is CustomMessage && message.gift?.isCupid == true) continue
                        if (message is TextMessage && message.text == "「User Matched!」") continue
                        presenter.pointsSession?.updateStrikeUp(false)
                        Logger2.companion.error("about_chat", "\u642d\u8baa\u72b6\u6001\u4e2d\u65ad\uff01\uff01\uff01")
                        return
                    }
                }
            }
        }
    }
}
