/*
 * Gson model whose goods_id property is read from the JSON key redeem_item_goods_id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class RedeemItemGoodsResponse(
    @SerializedName("redeem_item_goods_id")
    var goods_id: String
)
