/*
 * Gson-mapped mission entry carrying completion and reward flags plus the reward's currency code,
 * amount, item and currency details.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MissionsResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("done")
    var done: Boolean = true,
    @SerializedName("reward")
    var reward: Boolean = true,

    @SerializedName("currency_code")
    var code: String = "diamond",
    @SerializedName("amount")
    var amount: Float = 0f,
    @SerializedName("item_info")
    var pro: Props? = null,
    @SerializedName("reward_info")

    var currency: CurrencyCode? = null,
    var hasMission: Boolean = true
)
