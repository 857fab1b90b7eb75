package app.base.main.config

import app.wallet.PriceManager
import com.tech.chat.bean.UserPreviewInfo

/** Heat (relationship degree) rules of the chat screen. */
object HeatConfig {
    /** Above this heat a friend's messages are free. */
    @JvmStatic
    fun freeThreshold(): Double = 10.0

    /** The heat one paid message adds: its price, as a positive amount. */
    @JvmStatic
    fun heatOfPrice(price: Float): java.math.BigDecimal = java.math.BigDecimal(Math.abs(price).toDouble())
}

/** Profiles of the peers the user is friends with, kept for the session. */
object UserCache {
    private val users = HashMap<String, UserPreviewInfo>()

    @JvmStatic
    fun find(userId: String): UserPreviewInfo? = users[userId]

    @JvmStatic
    fun save(userId: Int, info: UserPreviewInfo) {
        users[userId.toString()] = info
    }
}
