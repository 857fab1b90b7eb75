/*
 * Pairs a gift count with its id, which is read from the gift_id key; both are nullable.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class UserGiftVo(
    @SerializedName("gift_id")
    var id: Int?,
    @SerializedName("num")
    var num:Int?
)
