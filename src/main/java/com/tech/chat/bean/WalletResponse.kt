package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * The user's wallet: one entry per currency, the gifts and props held, and today's points. Every field has a
 * default, so a missing key keeps it.
 */
data class WalletResponse(
    @SerializedName("wallet")
    var wallet: ArrayList<Wallet>? = null,
    @SerializedName("gift")
    var gift: ArrayList<UserGiftVo>? = null,
    @SerializedName("item")
    var item: ArrayList<Props>? = null,
    @SerializedName("today_integral")
    var today_integral: Float = 0f,
    @SerializedName("withdrawable_balance")
    var withdrawable_balance: Float = 0f,
    @SerializedName("today_voice_integral")
    var todayVoiceIntegral: Float = 0f,
    @SerializedName("today_video_integral")
    var todayVideoIntegral: Float = 0f
)
