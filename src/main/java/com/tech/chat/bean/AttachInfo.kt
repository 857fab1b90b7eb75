/*
 * Carries a user id and zone, plus a nullable goods id read from the current_first_charge_goods
 * key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class AttachInfo(
    @SerializedName("user_id")
    var userId: String,
    @SerializedName("zone")
    var zone: String,
    @SerializedName("current_first_charge_goods")
    var firstChargeId: String?
)
