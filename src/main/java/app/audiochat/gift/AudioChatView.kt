package app.audiochat.gift

import app.login.LoginView
import com.tech.im.message.bean.CustomMessage

/**
 * Screen callbacks the audio chat presenter drives for call state, duration and gifts.
 */
interface AudioChatView : LoginView {

    /**
     * The time is in milliseconds.
     */
    fun updateElapsedTime(time: Long)

    fun onCallAccepted()

    fun onCallConnected()

    fun onCallEnded()

    fun onCallRefused()

    fun onLineBusy()

    fun onNoAnswer()

    fun isGiftSendable(): Boolean

    fun showGiftAnimation(resId: Int, count: Int, isSelf: Boolean, isFromMessage: Boolean = true)

    fun enqueueRequestGift(message: CustomMessage)

    fun addGiftMessage(msg: CustomMessage)
}
