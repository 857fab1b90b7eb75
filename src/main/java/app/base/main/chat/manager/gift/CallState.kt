package app.base.main.chat.manager.gift

import app.call.AgoreCallManager

/** The call in progress, if any: whether one runs and with whom. */
object CallState {
    @JvmStatic
    fun isCalling(): Boolean = AgoreCallManager.getInstance().callState.let { it == 7 || it == 8 }

    @JvmStatic
    fun peerId(): String? = AgoreCallManager.getInstance().peerAimId
}
