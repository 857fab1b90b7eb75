/*
 * Pairs a price with a currency code; built without arguments, it holds 0 and "diamond".
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class PriceVo(
    @SerializedName("price") var price: Float = 0F,
    @SerializedName("currency_code") var currencyCode: String = "diamond"
)
