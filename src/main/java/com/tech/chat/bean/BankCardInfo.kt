/*
 * Nullable bank card fields bound to snake_case JSON keys and defaulting to empty strings; country
 * has no SerializedName, so its property name is its key, and it defaults to US.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class BankCardInfo(
    @SerializedName("bank_code")
    var bank_code: String? = "",
    @SerializedName("bank_name")
    var bank_name: String? = "",
    @SerializedName("card_number")
    var card_number: String? = "",
    @SerializedName("account_name")
    var account_name: String? = "",
    var country: String? = "US"
)
