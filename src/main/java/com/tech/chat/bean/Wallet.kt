/*
 * Maps wallet JSON whose keys differ from the field names: total_charge fills charge and
 * total_spend fills spend.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("currency_code")
    var code: String,
    @SerializedName("balance")
    var balance: Float,
    @SerializedName("total_charge")
    var charge: Float,
    @SerializedName("total_spend")
    var spend: Float
)
