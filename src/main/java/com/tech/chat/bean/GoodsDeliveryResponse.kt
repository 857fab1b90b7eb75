/*
 * Gson-mapped delivery reply: first-charge flag, goods list from goods_details, and purchase_times
 * count.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GoodsDeliveryResponse(
    @SerializedName("first_charge") var hasFirstCharge: Boolean,
    @SerializedName("goods_details") var goodsList: List<GoodsResponse>,
    @SerializedName("purchase_times") var times: Int
)
