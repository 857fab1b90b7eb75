/*
 * Gson model of one redeem record with its id, goods id, state, date and paypal.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class RedeemRecordItem(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("redeem_goods_id")
    var good_id: String = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("date")
    var date: Long = 0,
    @SerializedName("paypal")
    var paypal: String = "0"
)
