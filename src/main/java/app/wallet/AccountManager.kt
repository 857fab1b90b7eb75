package app.wallet

/** Whether the signed-in account may open its wallet screens. */
object AccountManager {
    @JvmStatic
    fun canOpenBalance(): Boolean = UserInfo.Companion.getInstance().getUserId() != 0
}
