/*
 * Keeps the per-chat counts of paid and chat-card messages and settles them through the
 * presenter's model, with every branch chosen by isInitiator. On the sending side, trackSending
 * records a message id and charges the local wallet or backpack ahead of time. onSendSuccess then
 * removes that id, counts the message and settles once a threshold is reached, while onSendFailure
 * removes the id and reverses the charge. On the receiving side, paid incoming messages collect in
 * messages and paidCount until the responder's next tracked successful send settles them all at
 * once.
 */
package app.chat.gift.callback

import app.backpack.BackpackManager
import app.capture.LogFile
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.wallet.WalletManager
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.im.message.bean.IMMessage
import com.tencent.imsdk.v2.V2TIMMessage

class PointsTracker(val presenter: ChatPresenter) {
    /**
     * For the initiator, this counts paid sends that succeeded but are not yet deducted; for the
     * responder, it counts paid messages received but not yet settled, and both reset to 0 after
     * settlement.
     */
    var paidCount = 0
    /**
     * Changed only in the initiator branch, where it counts successful unpaid sends with getFrom()
     * of 1 until deductChatCard resets it.
     */
    var responderCount = 0
    var friendFlag = false
    var disabled = false
    var debugEnabled = false
    /**
     * Set once in init from presenter.liveFriend; every public method branches on it.
     */
    val isInitiator: Boolean
    var messages: ArrayList<IMMessage> = ArrayList()
    /**
     * A message id goes into friendMessageIds only when both this and friendFlag are true.
     */
    private var trackFriend = true
    var strikeUpIds: ArrayList<String> = ArrayList()
    var friendMessageIds: ArrayList<String> = ArrayList()
    val chatCardMsgIds: ArrayList<String> = ArrayList()
    /**
     * Holds the ids of sends still in flight; onSendSuccess acts only on ids found here or in
     * chatCardMsgIds, so the same id must reach both calls.
     */
    val paidMsgIds: ArrayList<String> = ArrayList()
    var isSettled = false
    var isStrikeUp = true
    var peerSupportsPoints = false
    init {
        isInitiator = presenter.liveFriend
    }
    companion object {
        fun getValidSeconds(): Int = 86400
        fun getValidWindow(): Int {
            // The window is 1 × 86400 = 86400 seconds.
            return 1 * getValidSeconds()
        }
    }
    // Marks messages younger than one day as finished; older ones as expired
    fun markRecentMessages() {
        if (!isInitiator) {
            var countable = 0
            // Server time arrives in milliseconds, so it is divided by 1000 to compare with
            // message timestamps in seconds. For example, a message 3600 s old is counted and gets
            // status 1, while one 90000 s old gets status 2.
            val nowSeconds = ServerTimeSync.Companion.getInstance().currentServerTime() / 1000
            val oneDaySeconds = getValidWindow()
            for (message in messages) {
                val diffSeconds = (nowSeconds - message.getTimestamp()).toLong()
                if (diffSeconds <= oneDaySeconds) {
                    countable++
                    if (message.strikeup) {
                        strikeUpIds.add(message.getMsgID())
                    }
                    message.setFamalefinishStatus(1)
                } else {
                    message.setFamalefinishStatus(2)
                }
            }
            // This replaces the count rather than adding to it, so out-of-window messages stop
            // counting even though they stay in messages.
            paidCount = countable
            LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 判断真正满足").append(24).append("小时有效的期消息有").append(paidCount).append('条').toString())
        }
    }
    /**
     * Unlike onMessageReceived, this ignores disabled and turns on the tip for every message, but
     * only paid messages are stored and counted.
     */
    fun recordMessage(message: IMMessage) {
        if (isInitiator) {
            return
        }
        message.setShowFamaleTip(true)
        if (message.paid) {
            messages.add(message)
            paidCount++
        }
    }
    fun trackSending(message: IMMessage) {
        if (disabled) {
            return
        }
        var messageId = message.getMsgID()
        // When the wrapper has an empty id, the id falls back to the underlying V2TIMMessage's
        // msgID.
        if ("" == messageId) {
            val raw = message.getOriginMessage()
            if (raw is V2TIMMessage) {
                messageId = raw.msgID
            }
        }
        if (debugEnabled) {
            LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息id：").append(messageId).toString())
        }
        // Paid takes precedence, so a paid message with getFrom() of 1 is tracked and charged only
        // as paid; the +1 charges here are undone with -1 in onSendFailure.
        if (isInitiator) {
            if (message.paid) {
                paidMsgIds.add(messageId)
            } else if (message.getFrom() == 1) {
                chatCardMsgIds.add(messageId)
            }
            if (message.paid) {
                WalletManager.Companion.getInstance().addCoins(1)
            } else if (message.getFrom() == 1) {
                BackpackManager.INSTANCE.addUsedProp("chat_card", 1)
            }
        } else {
            // The responder tracks every sent id, whatever its type, so that any of its successful
            // sends can trigger settlement.
            paidMsgIds.add(messageId)
        }
    }
    fun onSendSuccess(message: IMMessage) {
        if (disabled) {
            return
        }
        // Each remove returns whether the id was present, so an untracked id, or a second success
        // for the same id, returns here without counting again.
        val isPaidSuccess = paidMsgIds.remove(message.getMsgID())
        if (!isPaidSuccess && !chatCardMsgIds.remove(message.getMsgID())) {
            return
        }
        if (debugEnabled) {
            LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息id（成功）：").append(message.getMsgID()).toString())
        }
        if (isInitiator) {
            // The logged value is 1 + paidCount because the increment happens further below.
            if (message.paid) {
                LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息成功").append("扣费消息数:").append(1 + paidCount).append(" 聊天卡消耗为:").append(responderCount).toString())
            } else if (message.getFrom() == 1) {
                LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息成功").append("扣费消息数:").append(paidCount).append(" 聊天卡消耗为:").append(1 + responderCount).toString())
            } else {
                LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息成功").append("扣费消息数:").append(paidCount).append(" 聊天卡消耗为:").append(responderCount).toString())
            }
        } else {
            LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息成功").append("含有积分消息数:").append(paidCount).toString())
        }
        if (isInitiator) {
            if (!message.paid && message.getFrom() == 0) {
                LogFile.Companion.logInfo("about_chat", "*积分系统* 发起者发送的消息为免费消息")
                return
            }
            if (message.paid) {
                paidCount++
                if (trackFriend && friendFlag) {
                    friendMessageIds.add(message.getMsgID())
                }
                // Paid sends are deducted in batches: successes 1 to 4 only accumulate, and the
                // fifth calls deductDiamond with 5, then clears paidCount and friendMessageIds.
                if (paidCount > 4) {
                    LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发起者结账扣费消息 数量").append(paidCount).toString())
                    val model = presenter.getModel()
                    if (model != null) {
                        model.deductDiamond(presenter.targetUserId(), paidCount)
                    }
                    // The collected friend message ids are uploaded only for the "friend" type,
                    // and they are cleared after each batch either way.
                    if ("friend" == presenter.friendType) {
                        val model2 = presenter.getModel()
                        if (model2 != null) {
                            model2.uploadSendMsg(presenter.targetUserId(), friendMessageIds)
                        }
                    }
                    paidCount = 0
                    friendMessageIds.clear()
                    val model3 = presenter.getModel()
                    if (model3 != null) {
                        model3.upDataMaleChat(0, presenter.targetUserId())
                    }
                }
            } else if (message.getFrom() == 1) {
                responderCount++
                if (BackpackManager.INSTANCE.hasValidChatCard()) {
                    LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发起者结算聊天卡(聊天存在快过期的情况) 数量").append(responderCount).toString())
                    val model4 = presenter.getModel()
                    if (model4 != null) {
                        model4.deductChatCard(presenter.targetUserId(), responderCount)
                    }
                    responderCount = 0
                    val model5 = presenter.getModel()
                    if (model5 != null) {
                        model5.upDataMaleChatCard(0, presenter.targetUserId())
                    }
                    BackpackManager.INSTANCE.resetChatCardExpire()
                } else if (responderCount > 4) {
                    LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发起者结账结算聊天卡 数量").append(responderCount).toString())
                    val model6 = presenter.getModel()
                    if (model6 != null) {
                        model6.deductChatCard(presenter.targetUserId(), responderCount)
                    }
                    responderCount = 0
                    val model7 = presenter.getModel()
                    if (model7 != null) {
                        model7.upDataMaleChatCard(0, presenter.targetUserId())
                    }
                }
            }
        } else {
            // Any tracked successful responder send settles all paid received messages. addPoints
            // runs only when gender2 is 1, but the counters and lists are cleared in both cases.
            if (paidCount > 0) {
                if (UserInfo.Companion.getInstance().gender2 == 1) {
                    LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 响应者结算含有积分的消息 数量").append(paidCount).toString())
                    val model8 = presenter.getModel()
                    if (model8 != null) {
                        model8.addPoints(presenter.targetUserId(), paidCount)
                    }
                } else {
                    LogFile.Companion.logInfo("about_chat", "*积分系统* 男作为回复方不加积分，不加积分不结算")
                }
                if ("friend" == presenter.friendType) {
                    val model9 = presenter.getModel()
                    if (model9 != null) {
                        model9.uploadReplyMsg(presenter.targetUserId(), strikeUpIds)
                    }
                }
                paidCount = 0
                messages.clear()
                strikeUpIds.clear()
            }
            val model10 = presenter.getModel()
            if (model10 != null) {
                // This runs on every tracked responder success, even when nothing was settled, and
                // the !! throws if targetId is null.
                model10.loadingMessages(presenter.targetId!!, ArrayList())
            }
        }
    }
    fun onSendFailure(message: IMMessage) {
        if (disabled) {
            return
        }
        var messageId = message.getMsgID()
        // Unlike trackSending, this always prefers the underlying V2TIMMessage id when one exists.
        val raw = message.getOriginMessage()
        if (raw is V2TIMMessage) {
            messageId = raw.msgID
        }
        if (debugEnabled) {
            LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 发送消息id（失败）：").append(messageId).toString())
        }
        if (isInitiator) {
            if (message.paid) {
                // Removing the id means a later success callback for it finds nothing and counts
                // nothing.
                paidMsgIds.remove(messageId)
            } else if (message.getFrom() == 1) {
                chatCardMsgIds.remove(messageId)
            }
            if (message.paid) {
                WalletManager.Companion.getInstance().addCoins(-1)
            } else if (message.getFrom() == 1) {
                BackpackManager.INSTANCE.addUsedProp("chat_card", -1)
            }
        } else {
            paidMsgIds.remove(messageId)
        }
    }
    /** The responder's in-flight replies were reported on exit: they are settled. */
    fun settleLoadingMessages() {
        // Only paidMsgIds is cleared; chatCardMsgIds keeps its entries.
        paidMsgIds.clear()
    }
    fun updateStrikeUp(strikeUp: Boolean) {
        isStrikeUp = strikeUp
    }
    fun setTrackFriend(track: Boolean) {
        trackFriend = track
    }
    fun onMessageReceived(message: IMMessage) {
        if (disabled) {
            return
        }
        if (!isInitiator) {
            // The tip shows for paid messages and for those with getFrom() of 1, but only paid
            // messages are stored and counted.
            if (message.paid || message.getFrom() == 1) {
                message.setShowFamaleTip(true)
            }
            if (message.paid) {
                messages.add(message)
                paidCount++
            } else {
                LogFile.Companion.logInfo("about_chat", "*积分系统* 响应者接受消息，该条消息不是扣费消息 不增加含积分消息数量")
            }
        }
        // This log runs for both roles; for the initiator, paidCount is not changed here.
        LogFile.Companion.logInfo("about_chat", StringBuilder().append("*积分系统* 接受消息 是否发起者").append(isInitiator).append(" 消息数").append(paidCount).append("(发起者为待扣费，响应者为含积分消息)").toString())
    }
}
