package app.base.main.chat.support

import app.gift.send.GiftManager
import com.tech.chat.bean.GiftGivingRecordVo
import com.tech.chat.bean.GiftVo
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.IMMessage

/** The first history page (newest first): shown oldest first, then the messages that came meanwhile. */
class OnFirstHistoryLoaded(val presenter: ChatPresenter, val list: List<IMMessage>) : Runnable {
    override fun run() {
        presenter.historyMessages.clear()
        presenter.historyMessages.addAll(list)
        val valid = presenter.filterDeleted(list)
        presenter.messages.clear()
        presenter.messages.addAll(valid.reversed())
        presenter.messages.addAll(presenter.pendingMessages)
        presenter.pendingMessages.clear()
        presenter.historyLoaded = true
        if (list.size < presenter.pageSize || presenter.reachedDeletedHistory) {
            ChatPresenter.onNoMoreHistory(presenter)
        }
        presenter.getView()?.setMessages(presenter.messages, true)
        ChatPresenter.onHistoryLoaded(presenter)
        presenter.trackUnreadMessages(list)
        presenter.sendReadIfVisible()
    }
}

/** An older page: put in front of the shown messages. */
class OnMoreHistoryLoaded(val presenter: ChatPresenter, val list: List<IMMessage>) : Runnable {
    override fun run() {
        val valid = presenter.filterDeleted(list)
        presenter.messages.addAll(0, valid.reversed())
        if (list.size < presenter.pageSize || presenter.reachedDeletedHistory) {
            ChatPresenter.onNoMoreHistory(presenter)
        }
        presenter.getView()?.insertMessages(presenter.messages, valid.size)
    }
}

/** A further page searched for the strike-up state. */
class OnStrikeUpHistoryLoaded(val presenter: ChatPresenter, val list: List<IMMessage>) : Runnable {
    override fun run() {
        presenter.searchMessages.addAll(list)
        for (message in list) {
            if (message.isSelf) {
                presenter.pointsSession?.updateStrikeUp(false)
                return
            }
        }
    }
}

/** The gifts given between the two users. */
class OnGiftRecordsLoaded(val presenter: ChatPresenter, val gifts: List<GiftGivingRecordVo>) : Runnable {
    override fun run() {
        presenter.giftGivingRecords = ArrayList(gifts)
        presenter.getView()?.refreshList()
    }
}

/** A sent gift: shown in the list and its heat added, then handed on. */
class SendGiftCallback(
    val presenter: ChatPresenter, val gift: GiftVo, val count: Int, val callback: GiftManager.GiftCallback?
) : GiftManager.GiftCallback {
    override fun onResult(status: Int, msg: CustomMessage?, price: Float) {
        presenter.activity.runOnUiThread {
            presenter.getView()?.hideLoading()
            if (status == 1 && msg != null) {
                presenter.messages.add(msg)
                presenter.getView()?.setMessages(presenter.messages, true)
                presenter.addHeat(GiftManager.getGiftDegree(gift.id).multiply(java.math.BigDecimal(count)))
            }
            callback?.onResult(status, msg, price)
        }
    }
}

/** A gift sent from the backpack. */
class SendBackpackGiftCallback(
    val presenter: ChatPresenter, val gift: GiftVo, val count: Int, val callback: GiftManager.GiftCallback?
) : GiftManager.GiftCallback {
    override fun onResult(status: Int, msg: CustomMessage?, price: Float) {
        SendGiftCallback(presenter, gift, count, callback).onResult(status, msg, price)
    }
}

/** A gift request sent to the peer. */
class RequestGiftCallback(val presenter: ChatPresenter, val callback: GiftManager.GiftCallback?) :
    GiftManager.GiftCallback {
    override fun onResult(status: Int, msg: CustomMessage?, price: Float) {
        presenter.activity.runOnUiThread {
            presenter.getView()?.hideLoading()
            if (status == 1 && msg != null) {
                presenter.messages.add(msg)
                presenter.getView()?.setMessages(presenter.messages, true)
            }
            callback?.onResult(status, msg, price)
        }
    }
}

/** A received gift claimed: the message is marked and the screen told. */
class AcceptGiftCallback(
    val presenter: ChatPresenter, val message: CustomMessage, val callBack: ChatPresenter.GiftAcceptCallback
) : GiftManager.GiftCallback {
    override fun onResult(status: Int, msg: CustomMessage?, price: Float) {
        presenter.activity.runOnUiThread {
            presenter.getView()?.hideLoading()
            if (status == 1) {
                presenter.loadGiftRecords()
            }
            presenter.getView()?.refreshList()
            callBack.onAccept(status == 1)
        }
    }
}

/**
 * The points system of one chat: the initiator pays for messages (diamonds or chat cards), the
 * responder collects points for the paid messages it receives; counts are settled on exit.
 */
class PointsSystem(val presenter: ChatPresenter) {
    var isSettled = false
    val isInitiator: Boolean = presenter.liveFriend
    var pendingCount = 0
    var chatCardCount = 0
    var isStrikeUp = true
    var peerSupportsPoints = false
    val loadingDiamondMessages = ArrayList<String>()
    val loadingChatCardMessages = ArrayList<String>()
    val chargedMessages = ArrayList<String>()
    val receivedMessages = ArrayList<String>()
    val receivedPointMessages = ArrayList<String>()

    fun onMessageSent(message: IMMessage) {
        if (!isInitiator) return
        if (message.paid) loadingDiamondMessages.add(message.msgID)
        else if (message.from == 1) loadingChatCardMessages.add(message.msgID)
    }

    fun onMessageReceived(message: IMMessage) {
        receivedMessages.add(message.msgID)
        if (!isInitiator && presenter.isPaidIncoming(message)) {
            pendingCount++
            receivedPointMessages.add(message.msgID)
        }
    }

    /** The responder's in-flight messages count as received. */
    fun settleLoadingMessages() {
        pendingCount += loadingDiamondMessages.size
        receivedPointMessages.addAll(loadingDiamondMessages)
        loadingDiamondMessages.clear()
    }

    fun updateStrikeUp(strikeUp: Boolean) {
        isStrikeUp = strikeUp
    }
}
