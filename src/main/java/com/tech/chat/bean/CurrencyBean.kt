/*
 * Gson model holding a name with its count, serialized under the same keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CurrencyBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("count")
    var count: Int,
)
