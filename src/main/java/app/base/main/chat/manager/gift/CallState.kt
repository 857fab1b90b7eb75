package app.base.main.chat.manager.gift

/** The call in progress, if any: whether one runs and with whom. */
object CallState {
    @JvmStatic
    var calling = false

    @JvmStatic
    var peer: String? = null

    @JvmStatic
    fun isCalling(): Boolean = calling

    @JvmStatic
    fun peerId(): String? = peer
}
