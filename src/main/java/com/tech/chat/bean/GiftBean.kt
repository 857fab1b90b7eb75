/*
 * Gson model pairing an integer id with an integer count.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftBean(
    @SerializedName("id")
    var id:Int,
    @SerializedName("count")
    var count:Int
)
