/*
 * Gson-mapped holder for a single gift pack id, read from gift_packs_id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftPacks(
    @SerializedName("gift_packs_id")
    var gitPackId:Int
)
