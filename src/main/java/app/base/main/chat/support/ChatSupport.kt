package app.base.main.chat.support

import app.broadcast.queue.BroadcastManager
import app.chat.listener.updateGiftStatus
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
        // Opened with the peer's messages in it: they are reported read, so the conversation's count goes
        if (list.any { !it.isSelf }) presenter.pendingReadSync = true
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
        updateGiftStatus(presenter)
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
                val peer = presenter.userPreviewInfo
                BroadcastManager.INSTANCE.sendGiftBroadcast((GiftManager.getGiftPrice(gift.id) * count).toInt(),
                    peer?.nickName ?: "", presenter.targetUserId(), peer?.gender ?: 0, count, gift.id)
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

/** A received gift claimed (or already claimed, status 4): the message is marked received and stored, the sender told of a paid gift, the screen told. */
class AcceptGiftCallback(
    val presenter: ChatPresenter, val message: CustomMessage, val callBack: ChatPresenter.GiftAcceptCallback
) : GiftManager.GiftCallback {
    override fun onResult(status: Int, msg: CustomMessage?, price: Float) {
        presenter.activity.runOnUiThread {
            presenter.getView()?.hideLoading()
            if (status == 1 || status == 4) {
                message.upDataGiftStatus(1)
                presenter.updateMessage(message)
            }
            if (status == 1) {
                presenter.loadGiftRecords()
                val gift = message.gift!!
                // addGiftAssets gives no price: the gift's own, times the count; free and pack gifts are not reported
                if (!GiftManager.getFreeGiftIds().contains(gift.id) && !GiftManager.getPackGiftIds().contains(gift.id)) {
                    GiftManager.notifyGiftReceived(message.userID.toString(), gift.giftID.toInt(), presenter.heat,
                        GiftManager.getGiftPrice(gift.id) * gift.sum, gift.id, gift.sum, null)
                }
            }
            presenter.getView()?.refreshList()
            callBack.onAccept(status == 1)
        }
    }
}

