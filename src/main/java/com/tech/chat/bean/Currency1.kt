/*
 * Gson model mapping goods_id to code and app_purchase_type to amount, both defaulted.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Currency1(
    @SerializedName("goods_id")
    var code: String = "com.e.todate.seven",
    @SerializedName("app_purchase_type")
    var amount: Int = 0,
)
