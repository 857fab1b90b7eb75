/*
 * Gson model for one currency record with an id, an optional target username, a type code, an
 * amount and a datetime.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CurrencyDetail(
    @SerializedName("id")
    var id: Long,
    @SerializedName("target_username")
    var targetUsername: String?,
    @SerializedName("type")
    var type: Int,
    @SerializedName("amount")
    var amount: Float,
    @SerializedName("datetime")
    var datetime: Long
) : Comparable<CurrencyDetail> {
    /** Newest first. */
    override fun compareTo(other: CurrencyDetail): Int = other.datetime.compareTo(datetime)
}
