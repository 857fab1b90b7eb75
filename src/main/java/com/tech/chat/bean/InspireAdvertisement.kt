/*
 * Wraps a single nullable reward_amount integer read from the JSON payload.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class InspireAdvertisement(
    @SerializedName("reward_amount")
    var reward_amount: Int?,
)
