package app.base.main.chat.manager

import app.im.ImManager
import app.im.callback.MessageCallbacks
import com.tech.im.message.bean.IMMessage

/** Sends a chat message through the IM service. */
object MessageSender {
    @JvmStatic
    fun send(message: IMMessage, userId: String?, groupId: String?, priority: Int,
             callback: MessageCallbacks.MessageSendCallback?) {
        ImManager.messageManager.sendMessage(message, userId, groupId, priority, null, null, callback, "")
    }
}

/** Whether the female greeting guide still waits for the user's reply. */
class GuideManager private constructor() {
    var replied = false
        private set

    fun markReplied() {
        replied = true
    }

    companion object {
        private val instance = GuideManager()

        @JvmStatic
        fun get(): GuideManager = instance
    }
}
