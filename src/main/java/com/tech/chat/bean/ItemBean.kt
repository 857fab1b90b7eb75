/*
 * One named entry with a count, as listed in GoodsGroup.items.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ItemBean (
    @SerializedName("name")
    var name: String,

    @SerializedName("count")
    var count: Int
)
