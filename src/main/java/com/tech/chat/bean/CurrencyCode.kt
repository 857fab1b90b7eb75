/*
 * Gson model pairing a currency_code with an amount, either of which may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CurrencyCode(
    @SerializedName("currency_code")
    var currencyCode: String?,
    @SerializedName("amount")
    var amount:Float?
)
