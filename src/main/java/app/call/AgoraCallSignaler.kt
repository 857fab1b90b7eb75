/*
 * Sends voice and video call signals to a peer as IM custom messages, each carrying a small JSON
 * payload with type "kAgore" and an "inst" string that names the signal. Every send method follows
 * the same path: build the payload, pass it to the IM message manager with a short text summary
 * and a callback, then fill local fields on that same message object and post it on EventBus as
 * ExternalImSend. The callbacks only write log lines, so nothing here reacts to a failed send. The
 * object holds no mutable state, so the methods can be called in any order.
 */
package app.call

import app.event.bean.ExternalImSend
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.capture.LogFile
import app.wallet.UserInfo
import com.tech.im.message.bean.IMMessage
import org.greenrobot.eventbus.EventBus

/**
 * 通过IM发送语音和视频通话的信令
 */
object AgoraCallSignaler {
    /**
     * The call type that the cancel summary calls "voice"; any other agoreType is named "video"
     * there, e.g. 0 gives "voice" and 1 gives "video".
     */
    const val VOICE_TYPE = 0

    /**
     * This is the only signal whose payload has no channel_name or token, just the call type, e.g.
     * agoreType 1 yields {"type":"kAgore","inst":"request","agore_type":1}.
     */
    fun sendRequest(animId: String, name: String, agoreType: Int) {
        LogFile.log("agore", "发送语音和视频邀请,类型为${agoreType}")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"request\",\"agore_type\":${agoreType}}"
                .toByteArray()
        ).run {
            // The local fields below are assigned only after sendMessage returns, so whatever
            // sendMessage reads from the message does not yet include them.
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Request call.",
                RequestCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            // Each send method sets inst to the same value 5 and sets inst_agore_inst to the same
            // string as the payload's "inst".
            inst = 5
            inst_agore_inst = "request"
            inst_agore_invite_type = agoreType
            // The event is posted unconditionally right after the send call, so listeners receive
            // it whether the send later succeeds or fails.
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    /**
     * The account argument becomes the payload's channel_name. callFromSelf is fixed to false
     * here, as it is for refuse and busy, while both cancel signals fix it to true.
     */
    fun sendAnswer(animId: String, name: String, account: String, token: String, agoreType: Int) {
        LogFile.log("agore", "发送IM接通")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"answer\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"callFromSelf\":false}"
                .toByteArray()
        ).run {
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Call connected.",
                AnswerCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "answer"
            inst_agore_invite_type = agoreType
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }
    /**
     * Only logs the outcome. onProgress is left empty, and the error code and text are not written
     * to the log.
     */
    class AnswerCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送IM接通成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送IM接通失败")
        }
    }

    /**
     * This has the same payload as sendAnswer, with inst "cancel_call" and callFromSelf fixed to
     * true.
     */
    fun sendCancel(animId: String, name: String, account: String, token: String, agoreType: Int) {
        LogFile.log("agore", "发送IM取消呼叫")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"cancel_call\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"callFromSelf\":true}"
                .toByteArray()
        ).run {
            // Unlike the other signals, the summary names the sender and the call type, e.g.
            // "<nickName> cancel voice call.".
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "${UserInfo.Companion.getInstance().getNickName()} cancel ${ (if (agoreType == VOICE_TYPE) { "voice" } else { "video" }) } call.",
                CancelCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "cancel_call"
            inst_agore_invite_type = agoreType
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    class CancelCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送IM取消呼叫成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送IM取消呼叫失败")
        }
    }

    /**
     * This differs from sendCancel only in the inst string "cancel_call_time_out", the fixed
     * summary "Cancel call." and its callback class.
     */
    fun sendCancelTimeout(animId: String, name: String, account: String, token: String, agoreType: Int) {
        LogFile.log("agore", "发送IM取消呼叫（超时）")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"cancel_call_time_out\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"callFromSelf\":true}"
                .toByteArray()
        ).run {
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Cancel call.",
                CancelTimeoutCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "cancel_call_time_out"
            inst_agore_invite_type = agoreType
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    /**
     * It writes the same log text as CancelCallback, so the log cannot tell a timeout cancel from
     * a normal cancel.
     */
    class CancelTimeoutCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送IM取消呼叫成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送IM取消呼叫失败")
        }
    }

    /**
     * The payload matches the answer signal except for inst "refuse", with callFromSelf fixed to
     * false.
     */
    fun sendRefuse(animId: String, name: String, account: String, token: String, agoreType: Int) {
        LogFile.log("agore", "发送im拒接")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"refuse\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"callFromSelf\":false}"
                .toByteArray()
        ).run {
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Call refused.",
                RefuseCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "refuse"
            inst_agore_invite_type = agoreType
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    /**
     * Only logs the outcome of the refuse send.
     */
    class RefuseCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送im拒接成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送im拒接失败")
        }
    }

    /**
     * The payload matches the answer signal except for inst "busy", with callFromSelf fixed to
     * false.
     */
    fun sendBusy(animId: String, name: String, account: String, token: String, agoreType: Int) {
        LogFile.log("agore", "IM发送占线通知")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"busy\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"callFromSelf\":false}"
                .toByteArray()
        ).run {
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Busy Line.",
                BusyCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "busy"
            inst_agore_invite_type = agoreType
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    /**
     * Only logs the outcome of the busy send.
     */
    class BusyCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送占线通知成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送占线通知失败")
        }
    }

    /**
     * Only logs the outcome of the invitation send started by sendRequest.
     */
    class RequestCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送语音和视频邀请成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送语音和视频邀请失败")
        }
    }

    /**
     * This is the only signal that carries call_time and a caller-chosen callFromSelf. For
     * example, callTime 65 and callFromSelf true put "call_time":65,"callFromSelf":true into the
     * payload. Both values are also copied to the local fields before the event is posted.
     */
    fun sendEndCall(animId: String, name: String, account: String, token: String, agoreType: Int, callTime: Long, callFromSelf: Boolean) {
        LogFile.log("agore", "发送IM挂断语音（语音和视频） 通话时长${callTime}")
        ImManager.messageManager.createCustomMessage(
            "{\"type\":\"kAgore\",\"inst\":\"end_call\",\"channel_name\":\"${account}\",\"token\":\"${token}\",\"agore_type\":${agoreType},\"call_time\":${callTime},\"callFromSelf\":${callFromSelf}}"
                .toByteArray()
        ).run {
            ImManager.messageManager.sendMessage(
                this,
                animId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "Hang up.",
                EndCallCallback(), "",
            )
            this.userID = animId
            this.nickname = name
            inst = 5
            inst_agore_inst = "end_call"
            inst_agore_invite_type = agoreType
            // The duration is stored in inst_agore_end_time, so listeners of ExternalImSend read
            // it from there.
            inst_agore_end_time = callTime
            inst_agore_call_form_self = callFromSelf
            EventBus.getDefault().post(ExternalImSend(this))
        }
    }

    /**
     * Only logs the outcome of the hang-up send.
     */
    class EndCallCallback : MessageCallbacks.MessageSendCallback {
        override fun onSent(msg: IMMessage?) {
            LogFile.log("agore", "IM发送IM挂断语音（语音和视频）成功")
        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(code: Int, error: String) {
            LogFile.log("agore", "IM发送IM挂断语音（语音和视频）失败")
        }
    }
}
