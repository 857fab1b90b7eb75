/*
 * Gson-mapped payload for giving a gift to a target user; every field is nullable except from,
 * which defaults to 1.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftGiving(
    @SerializedName("gift_id")
    var giftId: Int?,
    @SerializedName("num")
    var num: Int?,
    @SerializedName("target_user_id")
    var targetId: Int?,
    @SerializedName("source")
    var source: Int ?,
    @SerializedName("from")
    var from:Int = 1,
)
