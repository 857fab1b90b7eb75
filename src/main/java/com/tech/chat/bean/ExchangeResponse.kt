/*
 * Gson-mapped reply pairing a currency and target currency with a float exchange rate.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ExchangeResponse(
    @SerializedName("currency")
    var currency: String,
    @SerializedName("target_currency")
    var targetCurrency: String,
    @SerializedName("exchange")
    var exchange: Float,
)
