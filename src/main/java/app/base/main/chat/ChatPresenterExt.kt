package app.base.main.chat

import app.gift.send.GiftManager
import app.im.ImManager
import app.im.callback.MessageCallbacks
import chat.view.ChatListView
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.IMMessage
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A page of the one-to-one history with id, older than lastMessage (newest first). */
fun MessageCallbacks.getHistoryMessages(
    id: String, count: Int, lastMessage: IMMessage? = null,
    callback: MessageCallbacks.ValueCallback2<List<IMMessage>>?
) {
    getHistoryMessages(id, count, 1, lastMessage, callback)
}

/**
 * Builds the message of the given type (0 text, 2 voice, 4 photo or video from the extras map), shows it and
 * sends it (resendMessage decides how it is paid).
 */
fun ChatPresenter.doSendMessage(type: Int, message: Any) {
    val manager = ImManager.messageManager
    val imMessage: IMMessage = when (type) {
        0 -> manager.createTextMessage(message as String)
        2 -> {
            val extra = message as Map<*, *>
            manager.createSoundMessage(extra["sound"] as String, extra["during"] as Int)
        }
        else -> {
            val extra = message as Map<*, *>
            val zip = extra["zip"] as String
            manager.createFileMessage(
                zip, File(zip).name, (extra["type"] as? String) ?: "1",
                (extra["private"] as? Boolean) ?: false, (extra["paid"] as? Boolean) ?: false,
                (extra["giftId"] as? String) ?: "0", (extra["sum"] as? String) ?: "0", 0, 0, 0L
            )
        }
    }
    imMessage.userID = targetId
    imMessage.isSelf = true
    messages.add(imMessage)
    historyEmpty = false
    getView()?.setMessages(messages, true)
    getView()?.setChatStarted(true)
    resendMessage(imMessage)
}

/** Claims a gift the peer sent; auto tells whether it was claimed without the user's tap. */
fun ChatPresenter.receiveGift(message: CustomMessage, auto: Boolean) {
    val gift = message.gift ?: return
    // the records are loaded once the claim has answered, so that they hold its status
    GiftManager.addGiftAssets(userId, gift.giftID.toInt(), gift.id, friendType, object : GiftManager.GiftCallback {
        override fun onResult(status: Int, msg: CustomMessage?, price: Float) = loadGiftRecords()
    })
}

/** Brings the read state of the shown messages up to date and redraws them. */
fun ChatPresenter.refreshMessageFlags(scroll: Boolean) {
    updatePhotoReadStatus()
    if (scroll) getView()?.scrollToBottom()
}

/** A message sent from outside the screen (a gift panel, a call) to this peer. */
fun ChatPresenter.showExternalMessage(message: IMMessage) {
    if (!messages.contains(message)) messages.add(message)
    getView()?.setMessages(messages, true)
}

/** The peer may not get the gift yet: the history is checked for the gift the peer asked for. */
fun ChatPresenter.verifyGift() {
    loadGiftRecords()
}

/** The guide gift waits for the user's reply before it can be claimed. */
fun ChatPresenter.verifyGuideGift() {
    giftLocked = true
    loadGiftRecords()
}

fun ChatListView.showTips(text: String) {
    showNotice(text, 0, 0)
}

/** A gift that starts a call: shown with its count. */
fun ChatListView.startGiftCall(giftId: Int, sum: Int, isMale: Boolean) {
    showGift(GiftManager.getGiftById(giftId), sum, true)
}

/** Adds file (or a folder's files) under base to the zip. */
fun zipFile(out: ZipOutputStream, file: File, base: String) {
    if (file.isDirectory) {
        for (child in file.listFiles() ?: arrayOf()) {
            zipFile(out, child, base + file.name + File.separator)
        }
        return
    }
    out.putNextEntry(ZipEntry(base + file.name))
    FileInputStream(file).use { it.copyTo(out) }
    out.closeEntry()
}
