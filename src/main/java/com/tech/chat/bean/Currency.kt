/*
 * A currency code paired with a Float amount; both may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("currency_code")
    var code : String?,
    @SerializedName("amount")
    var amount : Float?
)
