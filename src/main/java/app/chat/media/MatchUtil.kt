/*
 * Sends a greeting text to one user and, at most once per 30 minutes, asks the server to greet on
 * the current user's behalf. sendGreeting marks the message paid when gender2 is 0 and reports the
 * outcome to an optional SendListener. autoGreet keeps its last run time in the key-value table,
 * keyed by the USER_ID preference.
 */
package app.chat.media

import app.capture.LogFile
import app.capture.Preference
import app.chat.api.ChatApi
import app.chat.db.UserRelated
import app.chat.listener.subscribeBaseResponse
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.network.RetrofitClient
import app.wallet.ChatRelevel
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.wallet.PriceManager
import com.tech.chat.db.UsersDatabase
import com.tech.im.message.bean.IMMessage
import com.tech.mvpframework.network.entity.BaseRequest
import im.message.manager.MessageManager
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MatchUtil {

    interface SendListener {
        fun onSuccess()
        fun onFailure()
    }
    /**
     * Adapts the IM send callback to SendListener. Progress is ignored and the error code and text
     * are dropped, so callers only learn whether the send succeeded or failed.
     */
    internal class SendCallback(private val listener: SendListener?) : MessageCallbacks.MessageSendCallback {
        override fun onProgress(progress: Int) {}
        override fun onSent(msg: IMMessage) { listener?.onSuccess() }
        override fun onError(i: Int, error: String) { listener?.onFailure() }
    }


    /**
     * On the paid branch the id goes through Integer.parseInt, so it must then be a decimal
     * integer string or a NumberFormatException is thrown before anything is sent.
     */
    fun sendGreeting(id: String, context: String, listener: SendListener?) {
        val imMessage = ImManager.messageManager.createTextMessage(context)

        if (UserInfo.getInstance().getGender2() == 0) {
            ChatRelevel.INSTANCE.addRelevel(imMessage, BigDecimal(0.0), Integer.parseInt(id), true, PriceManager.getInstance().priceSend2)
            imMessage.paid = true
        }

        ImManager.messageManager.sendMessage(imMessage, id, null, 0, null, null, SendCallback(listener), "")

    }

    fun autoGreet() {
        GlobalScope.launch(Dispatchers.IO) {
            val last =
                UsersDatabase.getDatabase().otherUserInfoDao().findByKeySuspend("keyAutoGreetTime_$userId")
            var lastTime  = 0L
            if (!last.isNullOrEmpty()) {
                lastTime = last[0].value.toLong()
            }
            LogFile.logToFile("autoGreet", "自动帮女性打招呼,上次打招呼时间${lastTime}")
            // The window is 30 * 60 * 1000 = 1,800,000 ms, and a missing row leaves lastTime at 0.
            // For example, last 1,000,000 and now 2,900,000 gives 1,900,000, which greets.
            if (ServerTimeSync.getInstance().currentServerTime() - lastTime > 30 * 60 * 1000) {
                LogFile.logToFile("autoGreet", "自动帮女性打招呼，时间间隔大于30分钟")
                chatApi.autoGreet(BaseRequest(), userId).subscribeBaseResponse(null, false, success = {
                    LogFile.logToFile("autoGreet", "自动帮女性打招呼成功")
                }, failFun = {i, s ->
                    LogFile.logToFile("autoGreet", "自动帮女性打招呼失败 i：$i s:$s")
                })
                // The new time is stored right after subscribing rather than on success, so a
                // failed request still starts a new 30-minute window.
                UsersDatabase.getDatabase().otherUserInfoDao().insertSuspend(
                UserRelated("keyAutoGreetTime_$userId",
                    ServerTimeSync.getInstance().currentServerTime().toString()
                ))

            }
        }

    }



    private val userId by Preference("USER_ID", 0)

    private val chatApi by lazy { RetrofitClient.createService(ChatApi::class.java) }

}
