/*
 * Adapts the Tencent IM SDK message manager to the app's MessageCallbacks interface, translating
 * between app message beans and V2TIMMessage through MessageConverter in both directions. The
 * create methods only fill beans. sendMessage converts a bean, checks the target and sends it with
 * offline push info. The same object is an SDK advanced message listener: after registerListener,
 * incoming messages, revocations and C2C read receipts are converted and passed to every entry in
 * the shared listeners list. Each call that reaches the SDK first checks ImManager.isInitialized
 * and reports error code 0 if it is not ready.
 */
package im.message.manager

import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.MessageReceipt
import com.tech.im.message.bean.SoundMessage
import com.tech.im.message.bean.TextMessage
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.im.callback.ResultCallbacks
import app.device.core.util.log.Logger2
import app.message.converter.MessageConverter

class MessageManager : V2TIMAdvancedMsgListener(), MessageCallbacks {


    companion object {
        /**
         * The lazy delegate builds the shared instance on first access, with the default
         * synchronized initialization, so concurrent first calls get one object.
         */
        val instance:MessageManager by lazy {
          MessageManager()
        }
    }


    /**
     * Shared by the receipt, revoke and new-message callbacks below. ArrayList allows duplicates,
     * so a listener added twice gets each event twice, and removeListener drops only its first
     * occurrence.
     */
    val listeners: MutableList<MessageCallbacks.MessageReceiptListener> by lazy {
        ArrayList()
    }

    /**
     * 创建消息的部分
     */
    override fun createTextMessage(text: String): TextMessage {
        val textMessage = TextMessage()
        textMessage.text = text
        return textMessage

    }

    override fun createCustomMessage(data: ByteArray): CustomMessage {
        val customMessage = CustomMessage()
        customMessage.data = data
        return customMessage
    }

    override fun createImageMessage(imagePath: String): ImageMessage {
        val imageMessage = ImageMessage()
        imageMessage.originPath = imagePath
        return imageMessage
    }

    override fun createSoundMessage(soundPath: String, duration: Int): SoundMessage {
        val soundMessage = SoundMessage()
        soundMessage.originPath = soundPath
        soundMessage.duration = duration
        return soundMessage
    }

    /**
     * Copies every argument onto the bean, then calls extToJson as the last step, after all ten
     * fields have been assigned.
     */
    override fun createFileMessage(filePath: String,filename: String, type: String, isPrivate: Boolean, filePaid: Boolean,giftId: String,giftSum: String,width: Int, height: Int,duration: Long): FileMessage {
        val fileMessage = FileMessage()
        fileMessage.originPath = filePath

        fileMessage.filename = filename

        fileMessage.fileType = type

        fileMessage.isPrivate = isPrivate

        fileMessage.filePaid = filePaid

        fileMessage.giftId = giftId

        fileMessage.giftSum = giftSum

        fileMessage.width = width

        fileMessage.height = height

        fileMessage.duration = duration

        fileMessage.extToJson();

         return fileMessage;

    }

    /**
     * The onRecv overrides in this class only fire after this has added the instance to the SDK's
     * message manager.
     */
    fun registerListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this)
    }


    override fun addListener(listener: MessageCallbacks.MessageReceiptListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MessageCallbacks.MessageReceiptListener) {
        listeners.remove(listener)
    }

    /**
     * Exactly one of userID or groupID must be non-null. For example, userID "a" with a null
     * groupID passes both checks, while two nulls or two values stop with error code 0 before
     * anything is sent.
     */
    override fun sendMessage(
        message: IMMessage, userID: String?,
        groupID: String?,
        priority: Int, title: String?, desc: String?,
        callback: MessageCallbacks.MessageSendCallback?, pushSound: String
    ) {
        if (!ImManager.isInitialized()) {
            callback?.onError(0, "im no init")
            return
        }
        if (userID == null && groupID == null) {
            callback?.onError(0, "Cannot send individuals and groups at the same time");
            return
        }
        if (userID != null && groupID != null) {
            callback?.onError(0, "Cannot send individuals and groups at the same time");
            return
        }
        // The converted SDK message is cached on the bean, so sending the same bean again reuses
        // the earlier V2TIMMessage and does not convert it again.
        if (message.originMessage == null) {
            message.originMessage = MessageConverter.toV2Message(message)
        }
        val originMessage = message.originMessage
        // The conversion may return null, and that case is reported instead of being passed to the
        // SDK.
        if (originMessage == null) {
            callback?.onError(0, "message cant empty")
            return
        }
        val pushInfo = V2TIMOfflinePushInfo()
        pushInfo.title = title
        pushInfo.desc = desc
        pushInfo.iOSSound = pushSound
        // The false argument is the SDK's online-only flag, so the message is not limited to
        // receivers who are online, and pushInfo supplies the title, description and iOS sound for
        // offline push.
        V2TIMManager.getMessageManager().sendMessage(
            originMessage,
            userID,
            groupID,
            priority,
            false,
            pushInfo,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onError(code: Int, desc: String?) {
                    callback?.onError(code, desc ?: "")
                }

                override fun onProgress(progress: Int) {
                    callback?.onProgress(progress)
                }

                // The SDK's returned message is converted back to a bean. If the SDK gives null,
                // onSent receives null.
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    val m = v2TIMMessage?.let { MessageConverter.toIMMessage(it) }
                    callback?.onSent(m)
                }

            })


    }

    /**
     * 以下是高级回调方法
     */
    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
        // A null receiptList still notifies listeners, with an empty list. Each SDK receipt keeps
        // only its timestamp and userID.
        super.onRecvC2CReadReceipt(receiptList)
        val re: MutableList<MessageReceipt> = ArrayList()
        receiptList?.forEach {
            val imReceipt = MessageReceipt()
            imReceipt.timestamp = it.timestamp
            imReceipt.userID = it.userID
            re.add(imReceipt)
        }
        listeners.forEach {
            it.onReceiptsReceived(re)
        }
    }




    /**
     * The revoked message ID is forwarded unchanged, including null.
     */
    override fun onRecvMessageRevoked(msgID: String?) {
        super.onRecvMessageRevoked(msgID)
        listeners.forEach {
            it.onMessageRevoked(msgID)
        }
    }

    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        super.onRecvNewMessage(msg)
        // Safe calls keep the log from throwing when msg is null, so that case logs the text null
        // for each field.
        Logger2.companion.log(
            "xx",
            StringBuilder("信息id：").append(msg?.userID)
                .append(",消息状态：")
                .append(msg?.status)
                .append(",消息内容：")
                .append(msg?.elemType).toString()
        )
        // Listeners are only notified for a non-null SDK message.
        if (msg != null) {
            var m = MessageConverter.toIMMessage(msg)
            listeners.forEach {
                it.onMessageReceived(m)
            }
        }
    }

    override fun markC2CAsRead(userID: String, callback: ResultCallbacks.ResultCallback?) {
        if (!ImManager.isInitialized()) {
            callback?.onError(0, "im no init")
            return
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                callback?.onError(code, desc ?: "")
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    override fun getHistoryMessages(
        id: String,
        count: Int,
        chatType: Int,
        message: IMMessage?,
        callback: MessageCallbacks.ValueCallback2<List<IMMessage>>?
    ) {
        if (!ImManager.isInitialized()) {
            callback?.onError(0, "im no init")
            return
        }
        // chatType 1 为单聊，其余按群聊处理
        if (chatType == 1) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                id,
                count,
                if (message?.originMessage is V2TIMMessage) message?.originMessage else null,
                object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
                    override fun onError(code: Int, desc: String?) {
                        callback?.onError(code, desc ?: "")
                    }

                    override fun onSuccess(v2TIMMessageList: MutableList<V2TIMMessage>?) {
                        val list: MutableList<IMMessage> = java.util.ArrayList<IMMessage>()
                        if (v2TIMMessageList != null) {
                            for (v2TIMMessage in v2TIMMessageList) {
                                // Messages that convert to null are skipped, so the list can hold
                                // fewer than count entries even when the SDK returned count
                                // messages.
                                val chatMessage = MessageConverter.toIMMessage(v2TIMMessage)
                                if (chatMessage != null) {
                                    list.add(chatMessage)
                                }
                            }

                        }
                        // A null list from the SDK still produces onSuccess, with an empty list.
                        callback?.onSuccess(list)

                    }

                })
        } else {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(
                id,
                count,
                message?.originMessage,
                object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
                    override fun onError(code: Int, desc: String?) {
                        callback?.onError(code, desc ?: "")
                    }

                    override fun onSuccess(v2TIMMessageList: MutableList<V2TIMMessage>?) {
                        val list: MutableList<IMMessage> = java.util.ArrayList<IMMessage>()
                        if (v2TIMMessageList != null) {
                            for (v2TIMMessage in v2TIMMessageList) {
                                // Same filtering as the C2C branch: entries that convert to null
                                // are dropped before the list is returned.
                                val chatMessage = MessageConverter.toIMMessage(v2TIMMessage)
                                if (chatMessage != null) {
                                    list.add(chatMessage)
                                }
                            }
                        }
                        callback?.onSuccess(list)
                    }

                })
        }
    }
}
