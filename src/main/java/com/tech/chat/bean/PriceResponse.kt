package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @param price 通话价格标准
 * @param gain 零钱兑换规则
 */
data class PriceResponse constructor(
    @SerializedName("price") var price: Price?,
    @SerializedName("gain") var gain: Gain?
)
